// Stand-in of the app's REST server (written from the app's callers): the catalogue it serves,
// read from a JSON data file (default stubs/server/catalog.json). Books, chapters, channels,
// classes, modules, rankings, topics, products, tasks and the rest stay as loaded; counters that
// readers change while the server runs (reads, votes) live on the Book objects.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final class Chapter {
        int id, bookId, seq, vip, price, words;
        String title, text;
        long pubTime;
    }

    static final class Book {
        int id, section, authorId, classId, status, votes;
        long reads, created, freeUntil;
        double score;
        boolean free;
        /** Sold whole: the reader's subscribe sheet offers the whole book (type 4). */
        boolean whole;
        String name, author, intro, shortIntro, subclass, label, color, age;
        List<String> tags = new ArrayList<>();
        final List<Chapter> chapters = new ArrayList<>();

        Chapter last() {
            return chapters.get(chapters.size() - 1);
        }

        int words() {
            return chapters.stream().mapToInt(c -> c.words).sum();
        }

        long updated() {
            return last().pubTime;
        }

        /** Free to read now: a free book, or a limited-free one whose window is still open. */
        boolean freeNow(long now) {
            return free || freeUntil > now;
        }
    }

    final Map<String, Object> root;
    final List<Book> books = new ArrayList<>();
    final Map<Integer, Book> bookById = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapterById = new LinkedHashMap<>();
    final Map<Integer, String> classNames = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    static Catalog load(Path path) {
        try {
            Object parsed = StubServer.JSON.fromJson(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
            return new Catalog((Map<String, Object>) normalise(parsed));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue " + path.toAbsolutePath(), e);
        }
    }

    /** Moshi reads every number as Double; whole numbers become Integer/Long so they go out as ints. */
    @SuppressWarnings("unchecked")
    private static Object normalise(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d)) return Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : (Object) (long) d;
            return d;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, normalise(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : (List<Object>) o) l.add(normalise(v));
            return l;
        }
        return o;
    }

    private Catalog(Map<String, Object> root) {
        this.root = root;
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> c : list("classes")) classNames.put(num(c, "id"), str(c, "name"));
        for (Map<String, Object> m : list("books")) {
            Book b = new Book();
            b.id = num(m, "id");
            b.section = num(m, "section");
            b.name = str(m, "name");
            b.author = str(m, "author");
            b.authorId = num(m, "author_id");
            b.classId = num(m, "class_id");
            b.subclass = str(m, "subclass");
            b.status = num(m, "status");
            b.label = str(m, "label");
            b.intro = str(m, "intro");
            b.shortIntro = str(m, "short_intro");
            b.score = ((Number) m.getOrDefault("score", 0)).doubleValue();
            b.votes = num(m, "votes");
            b.reads = num(m, "reads");
            b.color = str(m, "color");
            b.age = str(m, "age");
            b.free = Boolean.TRUE.equals(m.get("free"));
            b.whole = Boolean.TRUE.equals(m.get("whole"));
            b.freeUntil = num(m, "free_days") > 0 ? now + num(m, "free_days") * 86400L : 0;
            b.created = now - num(m, "created_days_ago") * 86400L;
            for (Object t : (List<?>) m.getOrDefault("tags", List.of())) b.tags.add(String.valueOf(t));
            List<Map<String, Object>> chapters = maps(m.get("chapters"));
            long lastPub = now - num(m, "updated_days_ago") * 86400L;
            for (int i = 0; i < chapters.size(); i++) {
                Map<String, Object> cm = chapters.get(i);
                Chapter c = new Chapter();
                c.seq = i + 1;
                c.id = b.id * 100 + c.seq;
                c.bookId = b.id;
                c.title = str(cm, "title");
                c.vip = num(cm, "vip");
                c.price = c.vip == 1 ? num(cm, "price") : 0;
                c.text = str(cm, "text");
                c.words = c.text.split("\\s+").length;
                c.pubTime = lastPub - (chapters.size() - 1 - i) * 86400L;
                b.chapters.add(c);
                chapterById.put(c.id, c);
            }
            books.add(b);
            bookById.put(b.id, b);
        }
    }

    List<Map<String, Object>> list(String key) {
        return maps(root.get(key));
    }

    Map<String, Object> map(String key) {
        return maps(List.of(root.getOrDefault(key, Map.of()))).get(0);
    }

    Map<String, Object> find(String key, Object id) {
        for (Map<String, Object> m : list(key)) if (String.valueOf(m.get("id")).equals(String.valueOf(id))) return m;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) for (Object v : (List<Object>) o) if (v instanceof Map) out.add((Map<String, Object>) v);
        return out;
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static List<Integer> ints(Object o) {
        List<Integer> out = new ArrayList<>();
        if (o instanceof List) for (Object v : (List<?>) o) {
            if (v instanceof Number) out.add(((Number) v).intValue());
            else if (v != null && String.valueOf(v).matches("-?\\d+(\\.0)?")) out.add((int) Double.parseDouble(String.valueOf(v)));
        }
        return out;
    }
}
