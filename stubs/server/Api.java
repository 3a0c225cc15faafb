// Stand-in of the app's REST server (written from the app's callers: ApiService, the request
// models, the Moshi *JsonAdapter classes, RemoteProvider and the repositories). Every answer is
// computed from the catalogue and the state kept here while the server runs: users and tokens,
// shelves, history, comments and likes, coin balances and costs, orders, check-in days, tasks,
// coupons, read messages, feedback.
//
// Field names: models whose *JsonAdapter is in the tree are answered with exactly those names.
// Models with no adapter or class in the tree (BookModel, PaginationModel, SimpleBookCatalogModel,
// UserBadgeModel, BenefitsModel, DLMessageDataModel, RankingTabListModel, ...) get snake_case
// names after the Kotlin properties their callers read and after the sibling adapters
// (book_id, book_name, book_cover {"vert"}, ...); wrapper lists go out under "data" and "list".
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.Catalog.Book;
import server.Catalog.Chapter;
import server.StubServer.Req;

final class Api {

    static final class ApiError extends RuntimeException {
        final int http, code;
        final String desc;

        ApiError(int http, int code, String desc) {
            super(desc);
            this.http = http;
            this.code = code;
            this.desc = desc;
        }
    }

    /** A non-JSON answer (HTML page, image). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---- state -------------------------------------------------------------------------------

    static final class Cost {
        int id, bookId, chapterId, coin, premium, reduction, batch;
        long time;
    }

    static final class Grant {
        int id, amount, remain;
        long time;
        String type, desc;
    }

    static final class Coupon {
        int id, reward, status;
        long start, expiry;
        String title, shortTitle, desc;
    }

    static final class ShelfItem {
        int bookId, top;
        double order, orderFile;
        String folder = "";
        long added;
    }

    static final class ReadLog {
        int bookId, chapterId, position;
        long time;
    }

    static final class Msg {
        int id, type;
        String title, content;
        long time;
    }

    static final class Order {
        String id, productId, channel;
        int userId, coins, bonus, price, status;
        long created, paid;
    }

    static final class User {
        int id, coins, premium, votesToday, discountPct;
        String nick, email = "", password = "", passCode, votesDay = "";
        long regTime, discountUntil;
        boolean firstLogin = true, shelfEver;
        byte[] avatar;
        int avatarVersion;
        final Map<String, String> sns = new LinkedHashMap<>();
        final LinkedHashMap<Integer, ShelfItem> shelf = new LinkedHashMap<>();
        final Set<Integer> dislikes = new HashSet<>();
        final LinkedHashMap<Integer, ReadLog> history = new LinkedHashMap<>();
        final Map<Integer, Set<Integer>> owned = new HashMap<>();
        final List<Cost> costs = new ArrayList<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        final List<Grant> grants = new ArrayList<>();
        final Set<String> signDays = new HashSet<>();
        final Map<String, Integer> done = new HashMap<>();
        final Map<String, Integer> received = new HashMap<>();
        final Map<String, Integer> readSeconds = new HashMap<>();
        final Set<Integer> readMsgs = new HashSet<>(), deletedMsgs = new HashSet<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();

        int balance() {
            return coins + premium;
        }

        boolean owns(int bookId, int chapterId) {
            return owned.getOrDefault(bookId, Set.of()).contains(chapterId);
        }
    }

    static final class Comment {
        int id, bookId, chapterId, parentId, userId;
        String content;
        long time;
        boolean deleted;
        final Set<Integer> likes = new HashSet<>(), reports = new HashSet<>();
    }

    static final class Feedback {
        int id, userId, parentId, cls;
        boolean staff;
        String content, system;
        long time;
        final List<String> images = new ArrayList<>();
    }

    static final class Code {
        String code;
        long time;
        boolean verified;
    }

    final Catalog cat;
    volatile String baseUrl = "http://127.0.0.1/";
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> snsAccounts = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUser = 1001, nextId = 1;

    Api(Catalog cat) {
        this.cat = cat;
        routes();
    }

    // ---- helpers -----------------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Map<String, Object> ok(String desc) {
        return m("code", 200, "desc", desc);
    }

    static ApiError bad(int code, String desc) {
        return new ApiError(400, code, desc);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String date(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(java.time.Instant.ofEpochSecond(seconds));
    }

    private int id() {
        return nextId++;
    }

    private void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private User user(Req r) {
        if (r.token == null || r.token.isEmpty()) throw new ApiError(401, 4001, "Please sign in first");
        Integer uid = tokens.get(r.token);
        if (uid == null) throw new ApiError(401, 5003, "Your sign-in has expired, please sign in again");
        return users.get(uid);
    }

    private User optUser(Req r) {
        Integer uid = r.token == null ? null : tokens.get(r.token);
        return uid == null ? null : users.get(uid);
    }

    private Book book(int id) {
        Book b = cat.bookById.get(id);
        if (b == null) throw new ApiError(404, 1004, "Book not found");
        return b;
    }

    private Chapter chapter(Book b, int id) {
        Chapter c = cat.chapterById.get(id);
        if (c == null || c.bookId != b.id) throw new ApiError(404, 1005, "Chapter not found");
        return c;
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    private Map<String, Object> pagination(List<?> all, int offset, int limit) {
        List<?> p = page(all, offset, limit);
        int next = offset + p.size();
        // next: the offset of the next page, -1 on the last (the history list stops paging on -1).
        // next_id: the next offset as text, also on the last page (the genre list reads it as a number
        // and ends on an empty page).
        return m("data", p, "list", p, "total", all.size(), "next", next < all.size() ? next : -1, "next_id", String.valueOf(next));
    }

    private String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    private Map<String, Object> cover(Book b) {
        return m("vert", img("book-" + b.id));
    }

    private String avatarUrl(User u) {
        return u.avatar != null ? baseUrl + "avatar/" + u.id + ".png?v=" + u.avatarVersion : img("avatar-" + u.id);
    }

    private String link(String path) {
        return path.contains("://") ? path : baseUrl + path;
    }

    private boolean paidBook(Book b) {
        return b.chapters.stream().anyMatch(c -> c.vip == 1) && !b.freeNow(now());
    }

    /** One book in every list: a superset of the book-like models' names (BookModel, SearchBookModel, RankBookModel, ...). */
    private Map<String, Object> bookJson(Book b) {
        Chapter last = b.last();
        return m("book_id", b.id, "section_id", b.section, "author_id", b.authorId, "book_name", b.name,
                "author_name", b.author, "book_label", b.label, "book_intro", b.intro, "book_short_intro", b.shortIntro,
                "book_tags", String.join(",", b.tags), "book_tag", b.tags.isEmpty() ? "" : b.tags.get(0),
                "book_update", b.updated(), "book_chapters", b.chapters.size(), "last_chapter_id", last.id,
                "last_chapter_title", last.title, "book_words", b.words(), "book_status", b.status,
                "class_id", b.classId, "class_name", cat.classNames.getOrDefault(b.classId, ""), "subclass_id", b.classId,
                "subclass_name", b.subclass, "whole_subscribe", 0, "vote_num", b.votes, "read_num", (int) b.reads,
                "book_cover", cover(b), "book_score", b.score, "vip_book_label", paidBook(b) ? 1 : 0, "trace_id", "",
                "book_create_time", b.created, "age_class", b.age, "copyright", "", "is_original", 1,
                "total_pv", String.valueOf(b.reads), "free_limit_time", b.freeUntil);
    }

    private List<Object> books(List<Book> list) {
        return list.stream().map(this::bookJson).collect(Collectors.toList());
    }

    private List<Book> inSection(int section) {
        return cat.books.stream().filter(b -> section <= 0 || b.section == section).collect(Collectors.toList());
    }

    private static List<Book> sorted(List<Book> list, Comparator<Book> order) {
        List<Book> out = new ArrayList<>(list);
        out.sort(order);
        return out;
    }

    static final Comparator<Book> BY_READS = Comparator.comparingLong((Book b) -> b.reads).reversed();
    static final Comparator<Book> BY_UPDATE = Comparator.comparingLong(Book::updated).reversed();

    private Map<String, Object> balanceJson(User u) {
        return m("coin", u.coins, "premium", u.premium, "dedicated_premium", 0, "gold_total", 0, "gold_remain", 0,
                "cash_total", 0, "cash_remain", 0);
    }

    private Map<String, Object> userJson(User u) {
        return m("user_id", u.id, "user_nick", u.nick, "user_avatar", avatarUrl(u), "user_mobile", "",
                "user_email", u.email, "user_email_verify", u.email.isEmpty() ? 0 : 1, "user_reg_time", (int) u.regTime,
                "user_vip_level", 0, "user_vip_time", 0, "user_vip_expiry", 0, "user_coin", u.coins,
                "user_premium", u.premium, "dedicated_premium", 0, "sign_in", u.signDays.contains(today()),
                "vip_state", false, "follow_author_number", 0, "first_login", u.firstLogin, "user_identity", 0);
    }

    private Map<String, Object> auth(User u) {
        byte[] t = new byte[16];
        random.nextBytes(t);
        String token = String.format("%032x", new java.math.BigInteger(1, t));
        tokens.put(token, u.id);
        Map<String, Object> out = m("user", userJson(u), "token", token);
        u.firstLogin = false;
        return out;
    }

    private User newUser(String nick) {
        User u = new User();
        u.id = nextUser++;
        u.nick = nick;
        u.regTime = now();
        for (Map<String, Object> c : cat.list("new_user_coupons")) {
            Coupon k = new Coupon();
            k.id = id();
            k.title = Catalog.str(c, "title");
            k.shortTitle = Catalog.str(c, "short_title");
            k.desc = Catalog.str(c, "desc");
            k.reward = Catalog.num(c, "reward");
            k.start = now();
            k.expiry = now() + Catalog.num(c, "days") * 86400L;
            u.coupons.add(k);
        }
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private void grant(User u, int amount, String type, String desc) {
        if (amount <= 0) return;
        Grant g = new Grant();
        g.id = id();
        g.amount = g.remain = amount;
        g.time = now();
        g.type = type;
        g.desc = desc;
        u.grants.add(g);
        u.premium += amount;
    }

    /** Takes bonus coins first (oldest grant first), then paid coins. Returns {coins, bonus} taken. */
    private int[] debit(User u, int amount) {
        if (u.balance() < amount) throw bad(3002, "Not enough coins: " + amount + " needed, " + u.balance() + " held");
        int bonus = Math.min(u.premium, amount);
        u.premium -= bonus;
        int left = bonus;
        for (Grant g : u.grants) {
            int take = Math.min(g.remain, left);
            g.remain -= take;
            left -= take;
        }
        u.coins -= amount - bonus;
        return new int[]{amount - bonus, bonus};
    }

    private void message(User u, int type, String title, String content) {
        Msg msg = new Msg();
        msg.id = 1000 + id();
        msg.type = type;
        msg.title = title;
        msg.content = content;
        msg.time = now();
        u.msgs.add(msg);
    }

    private int price(User u, Chapter c) {
        return u != null && u.discountUntil > now() ? c.price * (100 - u.discountPct) / 100 : c.price;
    }

    private boolean open(User u, Book b, Chapter c) {
        return c.vip == 0 || b.freeNow(now()) || (u != null && u.owns(b.id, c.id));
    }

    private void own(User u, Chapter c, int[] paid, int reduction, int batch) {
        u.owned.computeIfAbsent(c.bookId, k -> new HashSet<>()).add(c.id);
        Cost cost = new Cost();
        cost.id = id();
        cost.bookId = c.bookId;
        cost.chapterId = c.id;
        cost.coin = paid[0];
        cost.premium = paid[1];
        cost.reduction = reduction;
        cost.batch = batch;
        cost.time = now();
        u.costs.add(cost);
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The token is derived here from the order and product ids. Google Play and Huawei issue
     * purchase tokens themselves, so a token from a real store purchase never equals this value.
     */
    static String purchaseToken(String orderId, String productId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest(("stand-in-play|" + orderId + "|" + productId).getBytes(StandardCharsets.UTF_8));
            return "play-" + String.format("%064x", new java.math.BigInteger(1, d)).substring(0, 40);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String mailedCode(String email) {
        return email == null ? null : outbox.get(email.toLowerCase());
    }

    /** Ends the sessions of the account with this email: the server no longer knows their tokens. */
    synchronized void expireSessions(String email) {
        User u = byEmail(email);
        if (u != null) tokens.values().removeIf(id -> id == u.id);
    }

    synchronized List<Map<String, Object>> reports(String kind) {
        return reports.stream().filter(x -> kind.equals(x.get("kind"))).collect(Collectors.toList());
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private static final Pattern CHAPTER = Pattern.compile("v1/chapter2/(\\d+)/(\\d+)");
    private static final Pattern CATALOGUE = Pattern.compile("v1/book/(\\d+)/simple_chapters");

    Object handle(Req r) {
        Matcher mc = CHAPTER.matcher(r.path);
        if (mc.matches()) return chapterDetail(r, Integer.parseInt(mc.group(1)), Integer.parseInt(mc.group(2)));
        Matcher mk = CATALOGUE.matcher(r.path);
        if (mk.matches()) return simpleChapters(r, Integer.parseInt(mk.group(1)));
        Function<Req, Object> h = routes.get(r.path);
        if (h != null) return h.apply(r);
        if (r.path.startsWith("img/")) return image(r.path.substring(4).replace(".png", ""));
        if (r.path.startsWith("avatar/")) {
            User u = users.get(Integer.parseInt(r.path.replaceAll("\\D", "")));
            if (u == null || u.avatar == null) throw new ApiError(404, 1006, "No avatar");
            return new Raw(u.avatar.length > 1 && (u.avatar[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", u.avatar);
        }
        if (r.path.startsWith("upload/") && uploads.containsKey(r.path)) return new Raw("application/octet-stream", uploads.get(r.path));
        Object page = h5(r);
        if (page != null) return page;
        throw new ApiError(404, 1000, "No such endpoint: " + r.method + " /" + r.path);
    }

    private void routes() {
        // --- system, reports, versions, ads
        on("v1/recommend.splash", r -> {
            int s = r.i("section", 1);
            Map<String, Object> bn = cat.list("banners").stream().filter(x -> Catalog.num(x, "section") == s).findFirst()
                    .orElse(cat.list("banners").get(0));
            Book b = book(Catalog.num(bn, "book_id"));
            return m("title", b.name, "type", "book", "book_id", b.id, "url", "ylsyapp://navigator/book/" + b.id,
                    "desc", Catalog.str(bn, "desc"), "start_time", (int) (now() - 86400), "end_time", (int) (now() + 7 * 86400),
                    "image", img("banner-" + b.id));
        });
        on("v1/report.error_submit", r -> report(r, "error", m("content", r.s("content", ""), "page_url", r.s("page_url", ""),
                "file_bytes", r.files.values().stream().mapToInt(f -> f.length).sum())));
        on("v1/report.app_id", r -> report(r, "app_id", m("gaid", r.s("gaid", ""), "oaid", r.s("oaid", ""),
                "distinct_id", r.s("distinct_id", ""), "from_channel", r.s("from_channel", ""))));
        on("v1/firebase.upload_id", r -> report(r, "push_firebase", m("push_id", r.s("push_id", ""))));
        on("v1/huawei.upload_id", r -> report(r, "push_huawei", m("push_id", r.s("push_id", ""))));
        on("v1/report.installReferrer", r -> report(r, "install_referrer", m("referrer", r.s("referrer", ""), "type", r.s("type", ""))));
        on("v1/report.ad_convert", r -> report(r, "ad_convert", m("body", r.json)));
        on("v1/report.reading", this::reportReading);
        on("v1/report.install", r -> report(r, "install", m()));
        on("v1/report.active", r -> report(r, "active", m()));
        on("v1/report.sync", r -> report(r, "sync", m()));
        on("v1/version.tips", r -> {
            Map<String, Object> a = cat.map("app");
            return m("content", a.get("content"), "version_code", a.get("version_code"), "version", a.get("version"), "title", a.get("title"));
        });
        on("v1/version.update_tips", r -> {
            Map<String, Object> a = cat.map("app");
            String have = r.headers.getOrDefault("x-app-version", "");
            int update = !have.isEmpty() && compareVersions(have, Catalog.str(a, "version")) < 0 ? 1 : 0;
            return m("content", a.get(update == 1 ? "update_content" : "content"), "download_url", a.get("download_url"),
                    "forced_update", update == 1 ? a.get("forced_update") : 0, "site_name", a.get("site_name"),
                    "title", a.get(update == 1 ? "update_title" : "title"), "update_version", update,
                    "version", a.get("version"), "version_code", a.get("version_code"));
        });
        on("v1/ads.list_new", r -> adsList(optUser(r), true));
        on("v1/ads.unlogin_list_new", r -> adsList(null, false));
        on("v1/ads.config", r -> m("update_time", (int) now(), "ads", cat.list("ads").stream().map(a -> m("id", a.get("id"),
                "display", 1, "refresh_time", Catalog.num(a, "refresh"), "ad_id", a.get("ad_id"), "type", a.get("type")))
                .collect(Collectors.toList())));
        on("v1/ads.finish_new", this::adFinished);
        on("v1/mn/getInfo", r -> m("md5", Integer.toHexString(cat.root.hashCode()), "interval_time", 3600, "cycle_time", 86400,
                "block_network_image", false, "list", List.of(), "data", List.of()));

        // --- accounts
        on("v1/user.send_email", r -> sendCode(r, false));
        on("v1/user.send_email_login", r -> sendCode(r, true));
        on("v1/user.check_email", r -> m("exists", byEmail(r.s("email", "")) != null, "code", 200, "desc", ""));
        on("v1/user.check_emailcode", this::checkCode);
        on("v1/user.check_emailcode_login", this::checkCode);
        on("v1/user.email_set_pass", this::setPassword);
        // Phone accounts: the stand-in's readers have no phone numbers (user_mobile is ""), so no
        // account matches a phone and both answer as the server does for an unknown number.
        on("v1/user.send_sms", r -> { throw new ApiError(404, 2121, "No account uses this phone number"); });
        on("v1/user.sms_set_pass", r -> { throw new ApiError(404, 2121, "No account uses this phone number"); });
        on("v1/user.password_check", r -> {
            User u = user(r);
            if (u.password.isEmpty() || !u.password.equals(r.s("password", ""))) throw bad(2104, "Wrong password");
            u.passCode = String.valueOf(100000 + random.nextInt(900000));
            return ok(u.passCode);
        });
        on("v1/user.email_login", this::emailLogin);
        on("v1/user.email_register", this::emailRegister);
        on("v1/user.info", r -> userJson(user(r)));
        on("v1/user.sns", this::snsLogin);
        on("v1/user.bindsns", r -> {
            User u = user(r);
            String[] acc = snsAccount(r);
            Integer other = snsAccounts.get(acc[0] + ":" + acc[1]);
            if (other != null && other != u.id) throw bad(2110, "This account is already linked to another reader");
            snsAccounts.put(acc[0] + ":" + acc[1], u.id);
            u.sns.put(acc[0], acc[1]);
            return ok("Account linked");
        });
        on("v1/user.snscancel", r -> {
            User u = user(r);
            String p = r.s("sns_platform", "");
            if (!u.sns.containsKey(p)) throw bad(2112, "This account is not linked");
            if (u.sns.size() == 1 && u.email.isEmpty()) throw bad(2111, "Link an email or another account before unlinking the last one");
            snsAccounts.remove(p + ":" + u.sns.remove(p));
            return ok("Account unlinked");
        });
        on("v1/user.snsdetail", r -> {
            User u = user(r);
            List<Object> acc = new ArrayList<>();
            for (String p : List.of("google", "facebook", "line")) {
                acc.add(m("sns_platform", p, "platform", p, "status", u.sns.containsKey(p) ? 1 : 0, "is_bind", u.sns.containsKey(p)));
            }
            return m("accounts", acc);
        });
        on("v1/user.nick", r -> {
            User u = user(r);
            String nick = r.s("nickname", "").trim();
            if (nick.isEmpty() || nick.length() > 20) throw bad(2120, "A nickname has 1 to 20 characters");
            u.nick = nick;
            return m("code", 200, "desc", "Nickname saved", "user_nick", nick);
        });
        on("v1/user.upload_avatar", r -> {
            User u = user(r);
            byte[] file = r.files.values().stream().findFirst().orElse(null);
            if (file == null || file.length == 0) throw bad(2121, "No picture received");
            u.avatar = file;
            u.avatarVersion++;
            return m("code", 200, "desc", "Picture saved", "data", m("avatar", avatarUrl(u), "user_avatar", avatarUrl(u)));
        });
        on("v1/user.userCenterMotionMenu", r -> cat.list("menus").stream().map(x -> m("deep_link", x.get("deep_link"),
                "icon", img("menu-" + x.get("id")), "id", x.get("id"), "title", x.get("title"), "position", x.get("position"),
                "show_type", 0, "show_value", "", "show_color", "")).collect(Collectors.toList()));
        on("v1/notification.usercenterV3", r -> badges(user(r)));
        on("v1/user.surplus", r -> balanceJson(user(r)));

        // --- store
        on("v1/index.channelList", r -> {
            int s = r.i("section", 0);
            List<Object> list = cat.list("channels").stream().filter(c -> s <= 0 || Catalog.num(c, "section") == 0 || Catalog.num(c, "section") == s)
                    .map(c -> m("channel_id", c.get("id"), "name", c.get("name"), "channel_name", c.get("name"), "img", img("channel-" + c.get("id"))))
                    .collect(Collectors.toList());
            return m("list", list, "data", list);
        });
        on("v1/hotsearch.book", r -> m("books", books(page(sorted(inSection(r.i("section", 0)), BY_READS), 0, r.i("limit", 6))), "pos_id", 0));
        on("v1/recommend.index2", r -> {
            boolean newUser = r.i("new_user", 0) == 1;
            int s = r.i("section", 0);
            List<Map<String, Object>> out = cat.list("modules").stream().filter(md -> Catalog.num(md, "section") == 0 || Catalog.num(md, "section") == s)
                    .filter(md -> newUser || !Boolean.TRUE.equals(md.get("new_user")))
                    .map(md -> module(md, Catalog.num(md, "limit"))).collect(Collectors.toList());
            // The page's first module carries the section's banners and the navigator.
            if (!out.isEmpty()) out.get(0).putAll(m("banners", cat.list("banners").stream().filter(x -> Catalog.num(x, "section") == s)
                    .map(x -> m("id", String.valueOf(x.get("book_id")), "data_type", "book", "title", x.get("desc"), "desc", x.get("desc"),
                            "app_link", "ylsyapp://navigator/book/" + x.get("book_id"), "img", img("banner-" + x.get("book_id")))).collect(Collectors.toList()),
                    "navigations", cat.list("navigations").stream().map(n -> m("title", n.get("title"), "url", "", "icon", img("nav-" + n.get("path")),
                            "app_link", "ylsyapp://navigator/" + n.get("path"), "app_param", "section=" + s, "action", n.get("path"))).collect(Collectors.toList())));
            return out;
        });
        // tj_id is a module id (a module's "More") or a channel id (the channel's exclusive page).
        on("v1/recommend.get_more", r -> {
            Map<String, Object> md = cat.find("modules", r.s("tj_id", ""));
            Map<String, Object> ch = md == null ? cat.find("channels", r.s("tj_id", "")) : null;
            if (md == null && ch == null) throw new ApiError(404, 1007, "No such list");
            return module(md != null ? md : m("id", ch.get("id"), "name", ch.get("name"), "type", 2, "section", ch.get("section"),
                    "rule", Boolean.TRUE.equals(ch.get("free")) ? "free" : "popular"), 0);
        });
        // The boutique ("Selected") page, asked through ApiCdnService.getSelected/getYLSelected: the
        // section's modules, paged, each with its books as entries and as books.
        on("v1/recommend.featured", r -> {
            int s = r.i("section", 0);
            List<Map<String, Object>> mods = cat.list("modules").stream().filter(md -> !Boolean.TRUE.equals(md.get("new_user")))
                    .filter(md -> s <= 0 || Catalog.num(md, "section") == 0 || Catalog.num(md, "section") == s).collect(Collectors.toList());
            return page(mods, r.i("offset", 0), r.i("limit", 10)).stream().map(md -> {
                List<Book> list = page(moduleBooks(md), 0, Catalog.num(md, "limit"));
                return m("type", md.get("type"), "name", md.get("name"), "recs", books(list), "books", list.stream().map(b -> m("type", "book",
                        "book_id", b.id, "desc", b.shortIntro, "title", b.name, "section_type", 1, "cover", img("book-" + b.id), "width", 90,
                        "height", 120, "subclass_name", b.subclass, "ad_type", "", "ad_link", "", "read_num", (int) b.reads, "like", b.votes,
                        "book_cover", cover(b), "book_status", b.status, "book_words", b.words(), "vip_book_label", paidBook(b) ? 1 : 0,
                        "trace_id", "")).collect(Collectors.toList()));
            }).collect(Collectors.toList());
        });
        on("v1/channel.index", r -> {
            Map<String, Object> ch = cat.find("channels", r.s("channel_id", ""));
            if (ch == null) throw new ApiError(404, 1008, "No such channel");
            int s = Catalog.num(ch, "section");
            boolean free = Boolean.TRUE.equals(ch.get("free"));
            List<Object> mods = cat.list("modules").stream().filter(md -> free ? Catalog.num(md, "section") == 0 && !Boolean.TRUE.equals(md.get("new_user"))
                    : Catalog.num(md, "section") == s).map(md -> module(md, Catalog.num(md, "limit"))).collect(Collectors.toList());
            return m("title", ch.get("name"), "data", mods);
        });
        on("v1/index.navigation", r -> cat.list("navigations").stream().map(n -> m("title", n.get("title"), "url", "",
                "icon", img("nav-" + n.get("path")), "app_link", "ylsyapp://navigator/" + n.get("path"),
                "app_param", "section=" + r.i("section_id", 0), "action", n.get("path"))).collect(Collectors.toList()));
        on("v1/banner.indexV2", r -> cat.list("banners").stream().filter(x -> Catalog.num(x, "section") == r.i("section", 0))
                .map(x -> m("cover", img("banner-" + x.get("book_id")), "type", "book", "book_id", x.get("book_id"),
                        "url", "ylsyapp://navigator/book/" + x.get("book_id"), "desc", x.get("desc"))).collect(Collectors.toList()));
        on("v1/index.updateBookList", r -> m("title", "Just updated", "list",
                books(page(sorted(inChannel(r.s("channel_id", ""), r.i("section", 0)), BY_UPDATE), r.i("offset", 0), r.i("limit", 10)))));
        on("v1/index.guessyoulike", r -> books(page(guess(optUser(r), inChannel(r.s("channel_id", ""), r.i("section", 0))), r.i("offset", 0), r.i("limit", 10))));
        on("v1/recommend.get", r -> recommend(optUser(r), r.s("app_page", ""), r.i("section", 0), r.i("num", 0)));
        on("v1/book.hot_list", r -> {
            Book b = book(r.i("book_id", 0));
            List<Book> list = sorted(inSection(b.section), BY_READS);
            list.remove(b);
            return m("name", "hot", "title", "Popular with readers", "data", books(list), "type", 1, "limit_time", 0, "pos_id", 0);
        });
        on("v1/recommend.get_with_content", this::endPage);
        on("v1/hotsearch.words", r -> m("words", hotWords(r.i("limit", 10))));
        on("v1/search.hot_keyword", r -> hotWords(10));
        on("v1/search.multi", this::search);
        on("v1/search.book_name", r -> {
            String name = r.s("book_name", "").toLowerCase();
            count(name);
            List<Integer> sections = Catalog.ints(r.json instanceof Map ? ((Map<?, ?>) r.json).get("section_filter") : null);
            List<Book> hits = cat.books.stream().filter(b -> b.name.toLowerCase().contains(name))
                    .filter(b -> sections.isEmpty() ? r.i("section", 0) <= 0 || b.section == r.i("section", 0) : sections.contains(b.section))
                    .collect(Collectors.toList());
            return pagination(books(hits), r.i("offset", 0), r.i("limit", 20));
        });
        // The filters of a search: tags of the books the keyword finds. The app adds its own "All" entries.
        on("v1/search.filters", r -> {
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (Book b : searchHits(r)) for (String t : b.tags) tags.merge(t, 1, Integer::sum);
            List<Object> tagList = new ArrayList<>();
            tags.forEach((t, n) -> tagList.add(m("id", tagList.size() + 1, "name", t, "tag_name", t, "count", n)));
            return m("book_tags", tagList,
                    "book_status", List.of(m("id", 1, "name", "Ongoing"), m("id", 2, "name", "Completed")),
                    "book_filter", List.of(m("id", 1, "code", "popular", "name", "Most popular"), m("id", 2, "code", "update", "name", "Recently updated"),
                            m("id", 3, "code", "score", "name", "Top rated"), m("id", 4, "code", "words", "name", "Most words")));
        });
        on("v1/search.same_author", r -> {
            Book b = book(r.i("book_id", 0));
            return books(cat.books.stream().filter(x -> x.authorId == b.authorId && x.id != b.id).collect(Collectors.toList()));
        });
        on("v1/book.list", r -> {
            String type = r.s("class_type", "1"), target = r.s("target_class_id", "");
            List<Book> hits = inSection(r.i("section", 0)).stream().filter(b -> "3".equals(type) ? b.tags.contains(target)
                    : "2".equals(type) ? b.subclass.equals(target) : String.valueOf(b.classId).equals(target))
                    .filter(b -> r.i("status", 0) <= 0 || b.status == r.i("status", 0)).collect(Collectors.toList());
            return pagination(books(sorted(hits, order(r.i("order", 1)))), r.i("offset", 0), r.i("limit", 20));
        });
        on("v1/recommend.tag_group_list", r -> {
            int s = r.i("section", 0);
            List<Object> classes = cat.list("classes").stream().filter(c -> s <= 0 || Catalog.num(c, "section") == s)
                    .map(c -> genre(String.valueOf(c.get("id")), Catalog.str(c, "name"), 1, Catalog.num(c, "section"))).collect(Collectors.toList());
            Set<String> tags = new java.util.TreeSet<>();
            inSection(s).forEach(b -> tags.addAll(b.tags));
            List<Object> tagItems = tags.stream().map(t -> genre(t, t, 3, s)).collect(Collectors.toList());
            List<Object> groups = List.of(m("title", "Genres", "item", classes), m("title", "Tags", "item", tagItems));
            return m("list", groups, "data", groups);
        });
        on("v1/bookRank.list", r -> {
            List<Object> tabs = cat.list("rank_types").stream().map(t -> m("icon_url", img("rank-" + t.get("id")),
                    "icon_url_active", img("rank-active-" + t.get("id")), "item", Catalog.maps(t.get("items")).stream()
                            .map(i -> m("rank_id", i.get("id"), "rank_name", i.get("name"), "name", i.get("name"))).collect(Collectors.toList()),
                    "rank_type_id", t.get("id"), "rank_type_title", t.get("title"))).collect(Collectors.toList());
            return m("list", tabs, "data", tabs);
        });
        on("v1/bookRank.book_list", r -> {
            String id = r.s("rank_id", "1");
            String rank = cat.list("rank_types").stream().flatMap(t -> Catalog.maps(t.get("items")).stream())
                    .filter(i -> id.equals(String.valueOf(i.get("id")))).map(i -> Catalog.str(i, "key")).findFirst().orElse("read");
            List<Book> list = inSection(r.i("section", 0));
            if ("complete".equals(rank)) list.removeIf(b -> b.status != 2);
            Comparator<Book> order = "vote".equals(rank) ? Comparator.comparingInt((Book b) -> b.votes).reversed()
                    : "score".equals(rank) ? Comparator.comparingDouble((Book b) -> b.score).reversed()
                    : "words".equals(rank) ? Comparator.comparingInt(Book::words).reversed()
                    : "new".equals(rank) ? Comparator.comparingLong((Book b) -> b.created).reversed() : BY_READS;
            String title = cat.list("rank_types").stream().flatMap(t -> Catalog.maps(t.get("items")).stream())
                    .filter(i -> rank.equals(i.get("key"))).map(i -> Catalog.str(i, "name")).findFirst().orElse("Ranking");
            int limit = r.i("limit", 20);
            return m("title", title, "list", books(page(sorted(list, order), (Math.max(1, r.i("page", 1)) - 1) * limit, limit)));
        });
        on("v1/topic.list", r -> page(topics(r.i("section", 0), 0), r.i("offset", 0), 10).stream().map(t -> m("id", t.get("id"),
                "topic_name", t.get("name"), "short_name", t.get("short_name"), "intro", t.get("intro"), "short_intro", t.get("intro"),
                "add_time", date(now() - 30 * 86400, "yyyy-MM-dd"), "section_id", t.get("section"), "topic_cover", img("topic-" + t.get("id"))))
                .collect(Collectors.toList()));
        on("v1/topic.book", r -> {
            Map<String, Object> t = topic(r.i("id", 0));
            return m("topic_info", m("id", t.get("id"), "topic_name", t.get("name"), "short_name", t.get("short_name"), "intro", t.get("intro"),
                    "short_intro", t.get("intro"), "add_time", date(now() - 30 * 86400, "yyyy-MM-dd"), "section_id", t.get("section"),
                    "update_time", date(now(), "yyyy-MM-dd"), "top_cover", img("topic-" + t.get("id"))), "book_list", topicBooks(t));
        });
        on("v1/topic.get_book_list", r -> {
            Map<String, Object> t = topic(r.i("id", 0));
            return m("topic_info", bookTopic(t), "book_list", topicBooks(t));
        });
        on("v1/topic.topic_book_list", r -> page(topics(r.i("section", 0), r.i("topic_type", 0)), r.i("offset", 0), r.i("limit", 10))
                .stream().map(this::bookTopic).collect(Collectors.toList()));
        on("v1/topic.relevant_list", r -> {
            int id = book(r.i("book_id", 0)).id;
            return topics(0, 0).stream().filter(t -> Catalog.ints(t.get("books")).contains(id)).map(this::bookTopic).collect(Collectors.toList());
        });

        // --- books and chapters
        on("v1/book.show", r -> bookJson(book(r.i("book_id", 0))));
        on("v1/book.batch", r -> Catalog.ints(r.json instanceof Map ? ((Map<?, ?>) r.json).get("book_id") : null).stream()
                .filter(cat.bookById::containsKey).map(id -> bookJson(cat.bookById.get(id))).collect(Collectors.toList()));
        on("v1/book.free_info", r -> {
            Book b = book(r.i("book_id", 0));
            return m("book_id", b.id, "is_free", b.freeNow(now()) ? 1 : 0, "free_limit_time", b.freeUntil,
                    "limit_time", (int) Math.max(0, b.freeUntil - now()));
        });
        on("v1/chapter.ordered", r -> {
            Book b = book(r.i("book_id", 0));
            User u = optUser(r);
            List<Integer> ids = new ArrayList<>(u == null ? Set.of() : u.owned.getOrDefault(b.id, Set.of()));
            ids.sort(null);
            return m("chapter_ids", ids, "free_limit_time", b.freeUntil, "whole_subscribe", false);
        });
        on("v1/chapter.subscribe_tips", r -> {
            Book b = book(r.i("book_id", 0));
            Chapter c = chapter(b, r.i("chapter_id", 0));
            User u = optUser(r);
            int real = b.whole ? wholePrice(u, b) : price(u, c);
            return m("id", c.id, "title", b.whole ? b.name : c.title, "price", real, "real_price", real, "origin_price", b.whole ? real : c.price, "discount_price", real,
                    "content", c.text.split("\n")[0], "read_tips", tips(u, real), "type", b.whole ? 4 : 1, "is_new_book", false,
                    "dedicated_premium", 0, "discount", real < c.price ? (100 - u.discountPct) / 100f : 1f,
                    "discount_relief", real < c.price ? u.discountPct + "% off with your discount card" : "",
                    "coin", u == null ? 0 : u.coins, "premium", u == null ? 0 : u.premium, "unlocked", open(u, b, c));
        });
        on("v1/chapter.batch_list", r -> {
            List<Object> opts = cat.list("batch_options").stream().map(o -> m("count", o.get("count"), "discount", o.get("discount"),
                    "discount_desc", (100 - Catalog.num(o, "discount")) + "% off")).collect(Collectors.toList());
            return m("data", opts, "list", opts, "total", opts.size());
        });
        on("v1/chapter.batch_tips", r -> batch(r, false));
        on("v1/chapter.batch", r -> batch(r, true));
        on("v1/book.vote", r -> {
            User u = user(r);
            Book b = book(r.i("book_id", 0));
            int n = r.i("vote_num", 1);
            if (!u.votesDay.equals(today())) {
                u.votesDay = today();
                u.votesToday = 0;
            }
            if (n <= 0 || u.votesToday + n > 10) throw bad(2130, "You have " + (10 - u.votesToday) + " votes left today");
            u.votesToday += n;
            b.votes += n;
            return m("code", 200, "desc", "Thank you for voting", "vote_num", b.votes);
        });
        on("v1/book.reward2", r -> {
            User u = user(r);
            Book b = book(r.i("book_id", 0));
            Map<String, Object> prize = cat.find("reward_prizes", r.i("prize_id", 0));
            if (prize == null) throw bad(2131, "Unknown gift");
            int[] paid = debit(u, Catalog.num(prize, "coins"));
            u.rewards.add(m("id", id(), "cost_time", (int) now(), "cost_coin", paid[0], "cost_premium", paid[1], "book_id", b.id,
                    "book_name", b.name, "prize_desc", prize.get("name")));
            return m("code", 200, "desc", "You sent a " + prize.get("name") + " to " + b.author, "balance", balanceJson(u));
        });

        // --- shelf and history
        on("v1/bookshelf.pull", r -> shelfList(user(r)));
        on("v1/bookshelf.sync", this::shelfPush);
        on("v1/bookshelf.save", r -> {
            User u = user(r);
            Book b = book(r.i("tid", 0));
            if (r.i("status", 1) == 0) {
                u.shelf.remove(b.id);
                return ok("Removed from library");
            }
            ShelfItem it = shelfAdd(u, b.id);
            it.top = r.i("top", 0);
            it.order = Double.parseDouble(r.s("order", "0"));
            it.orderFile = Double.parseDouble(r.s("order_file", "0"));
            it.folder = r.s("parent_tid", "");
            return ok("Saved to library");
        });
        on("v1/shelf.sync", r -> {
            User u = user(r);
            Map<?, ?> body = r.json instanceof Map ? (Map<?, ?>) r.json : Map.of();
            for (int id : Catalog.ints(body.get("save"))) if (cat.bookById.containsKey(id)) shelfAdd(u, id);
            for (int id : Catalog.ints(body.get("del"))) u.shelf.remove(id);
            return u.shelf.values().stream().map(it -> cloudShelf(it)).collect(Collectors.toList());
        });
        on("v1/bookshelf.gradeBook", r -> {
            User u = optUser(r);
            List<Book> list = sorted(inSection(r.i("section", 0)), BY_READS);
            if (u != null) list.removeIf(b -> u.shelf.containsKey(b.id) || u.dislikes.contains(b.id));
            return m("data", list.stream().map(b -> m("book_id", b.id, "book_name", b.name, "section_id", b.section, "book_cover", cover(b),
                    "group_id", 1, "badge_color", b.freeNow(now()) ? "#27ae60" : "#e67e22", "badge_text", b.freeNow(now()) ? "Free" : "Popular"))
                    .collect(Collectors.toList()));
        });
        on("v1/bookshelf.gradeDislike", r -> {
            user(r).dislikes.add(book(r.i("book_id", 0)).id);
            return ok("We will show fewer books like this");
        });
        on("v1/readlog.pull", r -> {
            User u = user(r);
            List<Object> logs = u.history.values().stream().sorted(Comparator.comparingLong((ReadLog l) -> l.time).reversed())
                    .map(this::readLogItem).collect(Collectors.toList());
            return pagination(logs, r.i("next_id", 0), r.i("limit", 15));
        });
        on("v1/readlog.batchsave", r -> {
            User u = user(r);
            int n = 0;
            for (Object o : firstList(r.json)) {
                Map<String, Object> e = entry(o);
                Book b = cat.bookById.get(Catalog.num(e, "book_id"));
                if (b == null) continue;
                Chapter c = cat.chapterById.get(Catalog.num(e, "chapter_id"));
                long time = e.containsKey("readtime") ? Catalog.num(e, "readtime") : Catalog.num(e, "read_time");
                ReadLog old = u.history.get(b.id);
                if (old != null && old.time > time) continue;
                ReadLog l = log(u, b, c != null && c.bookId == b.id ? c : b.chapters.get(0));
                l.position = Catalog.num(e, "position");
                l.time = time > 0 ? time : now();
                n++;
            }
            return ok(n + " entries saved");
        });
        on("v1/readlog.delete", r -> {
            User u = user(r);
            int n = 0;
            for (Object o : firstList(r.json)) if (u.history.remove(Catalog.num(entry(o), "book_id")) != null) n++;
            return ok(n + " entries removed");
        });
        on("v1/readlog.get", r -> {
            User u = user(r);
            Book b = book(r.i("book_id", 0));
            ReadLog l = u.history.get(b.id);
            if (l == null) return m("book_id", b.id, "chapter_id", 0, "chapter_title", "", "position", 0, "readtime", 0);
            return m("book_id", b.id, "chapter_id", l.chapterId, "chapter_title", cat.chapterById.get(l.chapterId).title,
                    "position", l.position, "readtime", (int) l.time);
        });

        // --- comments
        on("v1/comment.list", this::commentList);
        on("v1/comment.post", r -> {
            User u = user(r);
            Book b = book(r.i("book_id", 0));
            String content = firstNonNull(r.s("comment_content"), r.s("content"), "").trim();
            if (content.isEmpty()) throw bad(2140, "Write something first");
            if (content.length() > 1000) throw bad(2141, "A comment has at most 1000 characters");
            Comment c = new Comment();
            c.id = id();
            c.bookId = b.id;
            c.chapterId = r.i("chapter_id", 0);
            if (c.chapterId != 0) chapter(b, c.chapterId);
            c.parentId = r.i("parent_id", 0);
            Comment parent = c.parentId == 0 ? null : comment(c.parentId);
            c.userId = u.id;
            c.content = content;
            c.time = now();
            comments.add(c);
            if (parent != null && parent.userId != u.id) {
                message(users.get(parent.userId), 3, u.nick + " replied to your comment", content);
            }
            return m("code", 200, "desc", "Comment posted", "comment_id", c.id);
        });
        on("v1/comment.vote", r -> {
            User u = user(r);
            Comment c = comment(r.i("comment_id", 0));
            boolean liked = c.likes.add(u.id);
            if (!liked) c.likes.remove(u.id);
            return m("code", 200, "desc", liked ? "Liked" : "Like removed", "vote_num", c.likes.size());
        });
        on("v1/comment.del", r -> {
            User u = user(r);
            Comment c = comment(r.i("comment_id", 0));
            if (c.userId != u.id) throw new ApiError(403, 2142, "You can only delete your own comments");
            c.deleted = true;
            return ok("Comment deleted");
        });
        on("v1/comment.complaint_save", r -> {
            User u = user(r);
            Comment c = comment(r.i("comment_id", 0));
            boolean added = c.reports.add(u.id);
            reports.add(m("kind", "comment", "comment_id", c.id, "type", r.i("complaint_type", 0), "user_id", u.id, "time", now()));
            return m("code", 200, "desc", added ? "Thank you, we will look into it" : "You already reported this comment",
                    "data", m("number", c.reports.size(), "is_shield", c.reports.size() >= 3 ? 1 : 0, "status", added));
        });

        // --- payment, orders, records
        on("v1/channel.list", r -> {
            List<Object> ch = payChannels();
            return m("channels", ch, "channel_list", ch, "data", ch);
        });
        on("v1/charge.list", r -> {
            User u = optUser(r);
            return m("data", products(u, r.s("currency", "USD")), "banner", m("url", baseUrl + "h5/activity/first-top-up", "image", img("banner-top-up")));
        });
        on("v1/charge.channel_pay_list", r -> {
            User u = optUser(r);
            return m("channel_list", payChannels(), "charge_list", products(u, r.s("currency", "USD")), "is_review", false,
                    "user_prize_number", u == null ? 0 : usableCoupons(u).size());
        });
        on("v1/charge.info_by_product_id", r -> {
            Map<String, Object> p = cat.find("products", r.s("product_id", ""));
            if (p == null) throw new ApiError(404, 3003, "No such product");
            return product(p, r.s("currency", "USD"));
        });
        on("v1/order.create", r -> {
            User u = user(r);
            Map<String, Object> p = cat.find("products", r.s("product_id", ""));
            if (p == null) throw new ApiError(404, 3003, "No such product");
            if (Boolean.TRUE.equals(p.get("first")) && hasPaid(u)) throw bad(3005, "This offer is for a first top-up only");
            Order o = new Order();
            o.id = "SO" + date(now(), "yyyyMMdd") + (10000 + id());
            o.userId = u.id;
            o.productId = Catalog.str(p, "id");
            o.channel = r.s("channel_code", "googleplay");
            o.coins = Catalog.num(p, "coins");
            o.bonus = Catalog.num(p, "bonus");
            o.price = Catalog.num(p, "price");
            o.created = now();
            orders.put(o.id, o);
            return orderJson(o);
        });
        on("v1/charge.google", r -> verifyPurchase(r, "googleplay"));
        on("v1/charge.huawei", r -> verifyPurchase(r, "huawei"));
        on("v1/order.repair", this::repairOrders);
        on("v1/product.discount2", r -> {
            Map<String, Object> p = discountProduct();
            return m("sku_id", p.get("id"), "product_id", p.get("id"), "currency_code", r.s("currency", "USD"), "coin_name", "coins",
                    "price", p.get("price"), "average_reduction", averageReduction(), "rule_desc", discountRule(p),
                    "discount_rank", discountRank(), "image_url", img("discount-card"), "privileges", privileges(p), "images", List.of(img("discount-card")));
        });
        on("v1/user.charge", r -> page(orders.values().stream().filter(o -> o.userId == user(r).id && o.status == 1)
                .sorted(Comparator.comparingLong((Order o) -> o.paid).reversed()).map(o -> m("order_fee", o.price / 100.0,
                        "order_coin", o.coins, "order_premium", o.bonus, "order_modify", (int) o.paid,
                        "product_name", Catalog.str(cat.find("products", o.productId), "name"), "channel_name", o.channel, "currency_code", "USD"))
                .collect(Collectors.toList()), r.i("offset", 0), r.i("limit", 20)));
        on("v1/user.cost_list", r -> {
            User u = user(r);
            Map<Integer, List<Cost>> byBook = u.costs.stream().collect(Collectors.groupingBy(c -> c.bookId, LinkedHashMap::new, Collectors.toList()));
            List<Object> out = new ArrayList<>();
            byBook.forEach((id, list) -> {
                Book b = cat.bookById.get(id);
                out.add(m("coin", list.stream().mapToInt(c -> c.coin).sum(), "premium", list.stream().mapToInt(c -> c.premium).sum(),
                        "cost_num", list.size(), "book_id", id, "book_name", b.name, "author_name", b.author,
                        "is_discount", list.stream().anyMatch(c -> c.reduction > 0), "book_cover", cover(b), "whole_subscribe", false,
                        "entire_subscription", false, "cost_time", list.stream().mapToLong(c -> c.time).max().orElse(0), "vip_book_label", paidBook(b) ? 1 : 0));
            });
            return page(out, r.i("offset", 0), r.i("limit", 20));
        });
        on("v1/user.cost_detail", r -> {
            User u = user(r);
            int bookId = r.i("book_id", 0);
            List<Object> out = new ArrayList<>();
            Map<Integer, List<Cost>> batches = new LinkedHashMap<>();
            for (Cost c : u.costs) {
                if (c.bookId != bookId) continue;
                if (c.batch > 0) {
                    batches.computeIfAbsent(c.batch, k -> new ArrayList<>()).add(c);
                    if (batches.get(c.batch).size() > 1) continue;
                }
                out.add(c);
            }
            return page(out.stream().map(o -> {
                Cost c = (Cost) o;
                List<Cost> group = c.batch > 0 ? batches.get(c.batch) : List.of(c);
                return m("id", c.batch > 0 ? c.batch : c.id, "book_id", c.bookId, "chapter_id", c.chapterId,
                        "coin", group.stream().mapToInt(x -> x.coin).sum(), "premium", group.stream().mapToInt(x -> x.premium).sum(),
                        "cost_time", (int) c.time, "chapter_title", c.batch > 0 ? group.size() + " chapters" : cat.chapterById.get(c.chapterId).title,
                        "reduction_coin", group.stream().mapToInt(x -> x.reduction).sum(), "is_batch", c.batch > 0 ? 1 : 0);
            }).collect(Collectors.toList()), r.i("offset", 0), r.i("limit", 20));
        });
        on("v1/user.batch_detail", r -> page(user(r).costs.stream().filter(c -> c.bookId == r.i("book_id", 0) && c.batch == r.i("parent_id", -1))
                .map(c -> m("book_id", c.bookId, "chapter_id", c.chapterId, "time", (int) c.time, "cost_time", (int) c.time,
                        "chapter_title", cat.chapterById.get(c.chapterId).title)).collect(Collectors.toList()), r.i("offset", 0), 20));
        on("v1/user.reward", r -> {
            List<Map<String, Object>> list = new ArrayList<>(user(r).rewards);
            java.util.Collections.reverse(list);
            return page(list, r.i("offset", 0), r.i("limit", 20));
        });
        on("v1/user.premium", r -> page(grants(user(r), true), r.i("offset", 0), r.i("limit", 20)));
        on("v1/user.premium_more", r -> page(grants(user(r), false), r.i("offset", 0), r.i("limit", 20)));

        // --- coupons and discount card
        on("v1/prize.use_prize_list", r -> {
            User u = user(r);
            int want = r.i("user_status", 1);
            List<Object> list = u.coupons.stream().filter(k -> couponState(k) == (want <= 1 ? 1 : want)).map(k -> couponJson(u, k))
                    .collect(Collectors.toList());
            Map<String, Object> out = pagination(list, r.i("offset", 0), r.i("limit", 0));
            out.put("total", list.size());
            return out;
        });
        on("v1/prize.use_prize", r -> {
            User u = user(r);
            Coupon k = u.coupons.stream().filter(x -> x.id == r.i("id", 0)).findFirst().orElseThrow(() -> new ApiError(404, 2150, "No such coupon"));
            if (couponState(k) != 1) throw bad(2151, couponState(k) == 2 ? "This coupon was already used" : "This coupon has expired");
            k.status = 1;
            grant(u, k.reward, "coupon", k.title);
            Map<String, Object> info = m("title", k.title, "prize_desc", k.reward + " bonus coins added", "prize_end_time", (int) k.expiry,
                    "action_name", "Read now", "action", "ylsyapp://navigator/boutique");
            Map<String, Object> out = m("code", 200, "desc", k.reward + " bonus coins added", "data", info);
            out.putAll(info);
            return out;
        });
        on("v1/mydiscount.simple", r -> {
            User u = user(r);
            boolean active = u.discountUntil > now();
            return m("discount", active ? u.discountPct : Catalog.num(discountProduct(), "discount"), "is_bought", u.discountUntil > 0 ? 1 : 0,
                    "is_expiry", u.discountUntil > 0 && !active ? 1 : 0, "desc", active ? u.discountPct + "% off every chapter until " + date(u.discountUntil, "yyyy-MM-dd")
                            : discountRule(discountProduct()), "expiry_time", (int) u.discountUntil);
        });
        on("v1/mydiscount.detail", r -> {
            User u = user(r);
            Map<String, Object> p = discountProduct();
            int saved = u.costs.stream().mapToInt(c -> c.reduction).sum();
            Map<String, Object> md = cat.list("modules").stream().filter(x -> Catalog.num(x, "section") == r.i("section", 0)).findFirst()
                    .orElse(cat.list("modules").get(0));
            return m("product_id", p.get("id"), "price", p.get("price"), "currency", "USD", "discount", p.get("discount"),
                    "discount_desc", p.get("discount") + "% off every chapter", "is_bought", u.discountUntil > now(), "expiry_time", (int) u.discountUntil,
                    "average_reduction", averageReduction(), "total_reduction_coin", saved, "total_reduction_replace_text", "You saved " + saved + " coins",
                    "buy_image_url", img("discount-buy"), "bought_image_url", img("discount-bought"), "rule_desc", discountRule(p),
                    "discount_rank", discountRank(), "privileges", privileges(p),
                    "banner", m("url", baseUrl + "h5/activity/discount-card", "title", Catalog.str(p, "name"), "image_url", img("discount-card")),
                    "tj", module(md, Catalog.num(md, "limit")));
        });
        on("v1/user.cost_reduction", r -> {
            User u = user(r);
            int saved = u.costs.stream().mapToInt(c -> c.reduction).sum();
            int chapters = (int) u.costs.stream().filter(c -> c.reduction > 0).count();
            int paid = u.costs.stream().mapToInt(c -> c.coin + c.premium).sum();
            return m("total_reduction_coin", saved, "total_reduction_chapter", chapters, "total", paid, "discount_rank", discountRank());
        });

        // --- welfare, check-in, tasks, activities
        on("v1/welfare.daily_new_reuse", r -> {
            User u = optUser(r);
            Function<String, List<Object>> kind = k -> cat.list("tasks").stream().filter(t -> k.equals(t.get("kind")))
                    .map(t -> taskJson(u, t)).collect(Collectors.toList());
            return m("welfare_list", kind.apply("daily"), "daily_list", kind.apply("daily"), "once_list", kind.apply("once"),
                    "reuse_list", kind.apply("reuse"), "banner", m("url", baseUrl + "h5/activity/spring", "image", img("banner-welfare")));
        });
        on("v1/sign.continued_list", r -> signList(user(r)));
        on("v1/sign.continued2", r -> {
            User u = optUser(r);
            // The app's check-in button calls this: a signed-in user not yet checked in today is checked in.
            if (u != null && !u.signDays.contains(today()))
                cat.list("tasks").stream().filter(t -> "checkin".equals(t.get("check"))).findFirst()
                        .ifPresent(t -> finishTask(u, Catalog.num(t, "id")));
            int streak = u == null ? 0 : streak(u);
            Map<String, Object> md = cat.list("modules").stream().filter(x -> Catalog.num(x, "section") == r.i("section", 0)).findFirst()
                    .orElse(cat.list("modules").get(0));
            return m("message", m("code", 200, "desc", u == null ? "Sign in to check in every day"
                    : streak + (streak == 1 ? " day" : " days") + " in a row"), "recommend", module(md, Catalog.num(md, "limit")));
        });
        on("v1/welfare.receive", r -> receive(r, false));
        on("v1/welfare.receive_reuse", r -> receive(r, true));
        on("v1/task.finish", r -> finishTask(user(r), r.i("id", 0)));
        on("v1/task.finish_reuse", r -> finishTask(user(r), r.i("id", 0)));
        on("v1/charge.task_list", r -> {
            User u = optUser(r);
            List<Object> events = cat.list("events").stream().map(e -> m("event_id", e.get("id"), "event_name", e.get("name"),
                    "event_desc", e.get("desc"), "active_time", (int) (now() - 86400), "expiry_time", (int) (now() + Catalog.num(e, "days") * 86400L),
                    "event_status", 1, "fire_status", u != null && Catalog.num(e, "id") == 2 && hasPaid(u) ? 1 : 0,
                    "is_need_login", e.get("login"), "url", link(Catalog.str(e, "url")), "img", img("event-" + e.get("id")))).collect(Collectors.toList());
            return pagination(events, r.i("next_id", 0), r.i("limit", 10));
        });

        // --- messages
        on("v1/siteMessage.getList", r -> {
            User u = optUser(r);
            int type = r.i("type", 0);
            List<Msg> all = messages(u).stream().filter(x -> type <= 0 || x.type == type).collect(Collectors.toList());
            List<Object> list = all.stream().map(x -> m("id", x.id, "title", x.title, "content", x.content,
                    "status_code", u != null && u.readMsgs.contains(x.id) ? "1" : "0", "add_time", (int) x.time, "type", x.type))
                    .collect(Collectors.toList());
            Map<String, Object> out = pagination(list, r.i("offset", 0), r.i("limit", 20));
            out.put("unread", all.stream().filter(x -> u == null || !u.readMsgs.contains(x.id)).count());
            return out;
        });
        on("v1/siteMessage.batchRead", r -> {
            User u = user(r);
            List<Integer> ids = messageIds(r);
            u.readMsgs.addAll(ids);
            return ok(ids.size() + " messages marked as read");
        });
        on("v1/siteMessage.allRead", r -> {
            User u = user(r);
            int type = r.i("type", 0);
            List<Integer> ids = messages(u).stream().filter(x -> type <= 0 || x.type == type).map(x -> x.id).collect(Collectors.toList());
            u.readMsgs.addAll(ids);
            return ok(ids.size() + " messages marked as read");
        });
        on("v1/siteMessage.batchDelete", r -> {
            User u = user(r);
            List<Integer> ids = messageIds(r);
            u.deletedMsgs.addAll(ids);
            return ok(ids.size() + " messages deleted");
        });

        // --- popups
        on("v1/popup.adsense", r -> {
            List<Object> list = popups(r.i("pop_position", 0)).stream().map(this::operation).collect(Collectors.toList());
            return m("data", list, "total", list.size());
        });
        on("v1/popup.list", r -> {
            List<Object> list = popups(0).stream().map(p -> m("id", p.get("id"), "title", p.get("title"), "desc", p.get("desc"),
                    "image", img("popup-" + p.get("id")), "url", link(Catalog.str(p, "url")), "start_time", now() - 86400,
                    "end_time", now() + Catalog.num(p, "days") * 86400L, "pop_position", p.get("position"), "icon", img("popup-icon-" + p.get("id")),
                    // The picture's close mark (top right) and its button (bottom band), as fractions of its size.
                    "cancel_rect", List.of(0.85, 0.0, 1.0, 0.12), "confirm_rect", List.of(0.15, 0.75, 0.85, 0.95), "display_time", 5)).collect(Collectors.toList());
            return m("list", list, "data", list);
        });
        on("v1/popup.all", r -> {
            Map<String, Object> pops = new LinkedHashMap<>();
            // By the page the popup shows on, then by the event (enter, exit, foreground) that shows it.
            for (Map<String, Object> p : popups(0)) {
                if (p.get("page") == null) continue;
                @SuppressWarnings("unchecked")
                Map<String, Object> pos = (Map<String, Object>) pops.computeIfAbsent(Catalog.str(p, "page"),
                        k -> m("runtime", false, "actions", new LinkedHashMap<String, Object>()));
                @SuppressWarnings("unchecked")
                Map<String, Object> actions = (Map<String, Object>) pos.get("actions");
                actions.put(Catalog.str(p, "event"), actionDetail(p));
            }
            return m("expire_time", (int) (now() + 3600), "pops", pops);
        });
        on("v1/popup.report", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> p : popups(0)) {
                if (r.s("pop_position", "").equals(p.get("page"))) out.put(Catalog.str(p, "event"), actionDetail(p));
            }
            return out;
        });

        // --- feedback
        on("v1/feedback.add", r -> {
            User u = user(r);
            Feedback f = new Feedback();
            f.id = id();
            f.userId = u.id;
            f.parentId = r.i("parent_id", 0);
            f.cls = r.i("feed_class", 0);
            f.system = r.s("system", "");
            f.content = r.s("feed_content", "").trim();
            f.time = now();
            if (f.content.isEmpty()) throw bad(2160, "Tell us what happened first");
            if (f.parentId != 0 && feedbacks.stream().noneMatch(x -> x.id == f.parentId && x.userId == u.id)) throw new ApiError(404, 2161, "No such feedback");
            r.files.forEach((k, v) -> {
                String key = "upload/" + f.id + "-" + uploads.size();
                uploads.put(key, v);
                f.images.add(baseUrl + key);
            });
            feedbacks.add(f);
            return ok("Thank you for your feedback");
        });
        on("v1/feedback.my_feedback_list", r -> {
            User u = user(r);
            return page(feedbacks.stream().filter(f -> f.userId == u.id && f.parentId == 0).sorted(Comparator.comparingLong((Feedback f) -> f.time).reversed())
                    .map(f -> m("id", f.id, "user_nick", u.nick, "user_avatar", avatarUrl(u), "feed_content", f.content, "add_time", (int) f.time,
                            "likes", 0, "link", baseUrl + "v1/feedback/show_list", "images", f.images,
                            "count", feedbacks.stream().filter(x -> x.parentId == f.id).count(), "liked", false)).collect(Collectors.toList()),
                    r.i("offset", 0), r.i("limit", 20));
        });
        on("v1/feedback.detail", r -> {
            User u = user(r);
            int id = r.i("feed_id", 0);
            return feedbacks.stream().filter(f -> f.userId == u.id && (f.id == id || f.parentId == id))
                    .map(f -> m("id", f.id, "feed_content", f.content, "add_time", (int) f.time, "is_reply", f.staff ? 1 : 0,
                            "user_nick", f.staff ? "Support" : u.nick, "images", f.images)).collect(Collectors.toList());
        });
    }

    // ---- endpoint bodies ---------------------------------------------------------------------

    private Object report(Req r, String kind, Map<String, Object> data) {
        User u = optUser(r);
        data.put("kind", kind);
        data.put("user_id", u == null ? 0 : u.id);
        data.put("time", now());
        reports.add(data);
        return ok("Received");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Object reportReading(Req r) {
        User u = optUser(r);
        int during = Math.max(0, Math.min(r.i("during", 0), 3600));
        if (u == null) return m("next_time", 0, "premium", 0, "message", "", "new_remind", false, "finish_ids", List.of());
        List<Map<String, Object>> readTasks = cat.list("tasks").stream().filter(t -> "read".equals(t.get("check"))).collect(Collectors.toList());
        List<Integer> before = readTasks.stream().filter(t -> taskDone(u, t)).map(t -> Catalog.num(t, "id")).collect(Collectors.toList());
        int total = u.readSeconds.merge(today(), during, Integer::sum);
        List<Integer> finished = new ArrayList<>();
        int premium = 0, next = 0;
        for (Map<String, Object> t : readTasks) {
            int id = Catalog.num(t, "id");
            if (taskDone(u, t) && !before.contains(id)) {
                finished.add(id);
                premium += Catalog.num(t, "reward");
            }
            if (!taskDone(u, t) && (next == 0 || Catalog.num(t, "seconds") - total < next)) next = Catalog.num(t, "seconds") - total;
        }
        return m("next_time", next, "premium", premium, "message", finished.isEmpty() ? "" : "Reading task done: collect " + premium + " bonus coins in Rewards",
                "new_remind", !finished.isEmpty(), "finish_ids", finished);
    }

    private Object adsList(User u, boolean all) {
        Map<String, Object> list = new LinkedHashMap<>();
        for (Map<String, Object> a : cat.list("ads")) {
            if (!all && Boolean.TRUE.equals(a.get("login"))) continue;
            int seen = u == null ? 0 : u.done.getOrDefault(today() + "|ad|" + a.get("id"), 0);
            list.put(Catalog.str(a, "id"), m("id", a.get("id"), "bill_no", a.get("bill"), "ad_id", a.get("ad_id"), "type", a.get("type"), "display", 1,
                    "refresh_time", a.get("refresh"), "reward", Catalog.num(a, "reward"), "daily", Catalog.num(a, "daily"),
                    "remain", Math.max(0, Catalog.num(a, "daily") - seen), "title", Catalog.str(a, "title")));
        }
        return m("update_time", (int) now(), "list", list);
    }

    private Object adFinished(Req r) {
        User u = user(r);
        return adView(u, cat.list("ads").stream().filter(a -> Catalog.num(a, "bill") == r.i("id", -1)).findFirst()
                .orElseThrow(() -> new ApiError(404, 2170, "No such ad placement")));
    }

    /** One watched rewarded video: counts toward the placement's daily limit and grants its reward. */
    private Map<String, Object> adView(User u, Map<String, Object> ad) {
        String key = today() + "|ad|" + ad.get("id");
        int seen = u.done.getOrDefault(key, 0);
        if (Catalog.num(ad, "reward") <= 0 || seen >= Catalog.num(ad, "daily")) throw bad(2171, "No more rewards from videos today");
        u.done.put(key, seen + 1);
        grant(u, Catalog.num(ad, "reward"), "ad", "Video reward");
        return m("code", 200, "desc", "Reward added", "reward", Catalog.num(ad, "reward"), "props_reward", 0,
                "msg", Catalog.num(ad, "reward") + " bonus coins added", "is_update_version", false, "advertis_page", "");
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private String email(Req r) {
        String email = r.s("email", "").trim();
        if (!EMAIL.matcher(email).matches()) throw bad(2100, "Enter a valid email address");
        return email;
    }

    private Object sendCode(Req r, boolean signedIn) {
        String email = email(r), type = r.s("send_type", "login");
        User owner = byEmail(email);
        if ("register".equals(type) && owner != null) throw bad(2101, "This email is already registered");
        if ("retrieve_pass".equals(type) && owner == null) throw new ApiError(404, 2102, "No account uses this email");
        if (signedIn && !"login".equals(type)) {
            User u = user(r);
            if ("reset_email".equals(type) && (u.passCode == null || !u.passCode.equals(r.s("code", ""))))
                throw bad(2106, "Confirm your password first");
            if (("reset_email".equals(type) || "bind".equals(type)) && owner != null && owner != u)
                throw bad(2101, "This email is already used by another account");
            if ("reset_pass".equals(type) && !email.equalsIgnoreCase(u.email)) throw bad(2107, "This is not the email of your account");
        }
        Code c = new Code();
        c.code = String.valueOf(100000 + random.nextInt(900000));
        c.time = now();
        codes.put(email.toLowerCase() + "|" + type, c);
        outbox.put(email.toLowerCase(), c.code);
        // The code is printed to standard output and kept in outbox, where mailedCode and the
        // dev/mail page read it back, instead of being sent by email.
        System.out.println("[stand-in mail] to " + email + " (" + type + "): your code is " + c.code);
        return ok("A code was sent to " + email);
    }

    /** The code sent for this email and purpose, if it matches and is under 30 minutes old. */
    private Code code(String email, String type, String given) {
        Code c = codes.get(email.toLowerCase() + "|" + type);
        if (c == null || given == null || !c.code.equals(given.trim()) || now() - c.time > 1800)
            throw bad(2103, "The code is wrong or has expired");
        return c;
    }

    private Object checkCode(Req r) {
        code(email(r), r.s("send_type", "login"), r.s("email_code")).verified = true;
        return ok("Code confirmed");
    }

    private static String password(Req r) {
        String p = r.s("password", "");
        if (p.length() < 6) throw bad(2105, "A password has at least 6 characters");
        return p;
    }

    private Object setPassword(Req r) {
        String email = email(r), type = r.s("send_type", "retrieve_pass");
        Code c = code(email, type, r.s("email_code"));
        String pass = password(r);
        User u;
        if ("retrieve_pass".equals(type)) {
            u = byEmail(email);
            if (u == null) throw new ApiError(404, 2102, "No account uses this email");
        } else {
            u = user(r);
            User owner = byEmail(email);
            if (owner != null && owner != u) throw bad(2101, "This email is already used by another account");
            if ("reset_pass".equals(type) && !email.equalsIgnoreCase(u.email)) throw bad(2107, "This is not the email of your account");
            u.email = email;
        }
        u.password = pass;
        codes.values().remove(c);
        return auth(u);
    }

    private Object emailLogin(Req r) {
        String email = email(r), pass = r.s("password", ""), code = r.s("email_code", "");
        User u = byEmail(email);
        if (!pass.isEmpty()) {
            if (u == null || !u.password.equals(pass)) throw bad(2104, "Wrong email or password");
            return auth(u);
        }
        Code c = code(email, "login", code);
        codes.values().remove(c);
        if (u == null) {
            u = newUser(email.substring(0, email.indexOf('@')));
            u.email = email;
        }
        return auth(u);
    }

    private Object emailRegister(Req r) {
        String email = email(r);
        if (byEmail(email) != null) throw bad(2101, "This email is already registered");
        Code c = codes.get(email.toLowerCase() + "|register");
        if (c == null || now() - c.time > 1800 || !(c.verified || c.code.equals(r.s("email_code", ""))))
            throw bad(2108, "Confirm the code sent to your email first");
        String pass = password(r);
        String nick = firstNonNull(r.s("nickname"), r.s("nick"), r.s("user_nick"), email.substring(0, email.indexOf('@'))).trim();
        User u = newUser(nick.isEmpty() ? email.substring(0, email.indexOf('@')) : nick);
        u.email = email;
        u.password = pass;
        codes.values().remove(c);
        return auth(u);
    }

    private static final List<String> PLATFORMS = List.of("google", "facebook", "line", "weixin", "twitter");

    /** {platform, subject}: the stand-in sign-in SDKs hand out tokens that name the account. */
    private static String[] snsAccount(Req r) {
        String p = r.s("sns_platform", "");
        if (!PLATFORMS.contains(p)) throw bad(2109, "Unknown sign-in service");
        String token = firstNonNull(r.s("access_token"), r.s("id_token"), r.s("code"), r.s("token"), "").trim();
        if (token.isEmpty()) throw bad(2109, "The sign-in service gave no token");
        return new String[]{p, token};
    }

    private Object snsLogin(Req r) {
        String[] acc = snsAccount(r);
        Integer uid = snsAccounts.get(acc[0] + ":" + acc[1]);
        User u = uid == null ? null : users.get(uid);
        if (u == null) {
            u = newUser(Character.toUpperCase(acc[0].charAt(0)) + acc[0].substring(1) + " reader " + nextUser);
            u.sns.put(acc[0], acc[1]);
            snsAccounts.put(acc[0] + ":" + acc[1], u.id);
        }
        return auth(u);
    }

    private Map<String, Object> badge(boolean show, String message, int unread) {
        return m("show", show, "message", message, "multiparty", false, "unread_num", unread);
    }

    private Object badges(User u) {
        long unread = messages(u).stream().filter(x -> !u.readMsgs.contains(x.id)).count();
        int coupons = usableCoupons(u).size();
        boolean signed = u.signDays.contains(today());
        long claimable = cat.list("tasks").stream().filter(t -> "receive".equals(taskStatus(u, t))).count();
        return m("message", badge(unread > 0, unread + " unread", (int) unread), "welfare", badge(!signed || claimable > 0,
                        signed ? claimable + " rewards to collect" : "Check in today", (int) claimable),
                "coupon", badge(coupons > 0, coupons + " coupons", coupons), "feedback", badge(false, "", 0),
                "activity", badge(!cat.list("events").isEmpty(), cat.list("events").size() + " events", 0));
    }

    private List<Book> inChannel(String channel, int section) {
        Map<String, Object> ch = cat.find("channels", channel);
        if (ch == null) return inSection(section);
        if (Boolean.TRUE.equals(ch.get("free"))) return cat.books.stream().filter(b -> b.freeNow(now())).collect(Collectors.toList());
        return inSection(Catalog.num(ch, "section"));
    }

    private List<Book> moduleBooks(Map<String, Object> md) {
        int s = Catalog.num(md, "section");
        switch (Catalog.str(md, "rule")) {
            case "picks":
                return Catalog.ints(md.get("books")).stream().filter(cat.bookById::containsKey).map(cat.bookById::get).collect(Collectors.toList());
            case "updated":
                return sorted(inSection(s), BY_UPDATE);
            case "free":
                return sorted(cat.books.stream().filter(b -> b.freeNow(now())).collect(Collectors.toList()), BY_READS);
            case "complete":
                return sorted(cat.books.stream().filter(b -> b.status == 2).collect(Collectors.toList()), BY_READS);
            default:
                return sorted(inSection(s), BY_READS);
        }
    }

    private Map<String, Object> module(Map<String, Object> md, int limit) {
        List<Book> list = moduleBooks(md);
        long freeEnd = "free".equals(md.get("rule")) ? list.stream().mapToLong(b -> b.freeUntil).filter(t -> t > 0).min().orElse(0) : 0;
        return m("name", md.get("name"), "title", md.get("name"), "books", books(page(list, 0, limit)), "topics", List.of(),
                "banners", List.of(), "type", md.get("type"), "limit_time", (int) Math.max(0, freeEnd - now()), "pos_id", md.get("id") instanceof String ? 0 : md.get("id"),
                "bookclass", List.of(), "action_name", "More", "action", "ylsyapp://navigator/more/" + md.get("id"),
                "discount_time", 0, "next_id", 0, "channels", List.of(), "top_tags", List.of(), "navigations", List.of());
    }

    /** Books not on the reader's shelf, those sharing tags with the shelf and history first. */
    private List<Book> guess(User u, List<Book> pool) {
        Map<String, Integer> taste = new HashMap<>();
        if (u != null) {
            Set<Integer> seen = new HashSet<>(u.shelf.keySet());
            seen.addAll(u.history.keySet());
            for (int id : seen) for (String t : cat.bookById.get(id).tags) taste.merge(t, 1, Integer::sum);
        }
        List<Book> out = new ArrayList<>(pool);
        if (u != null) out.removeIf(b -> u.shelf.containsKey(b.id) || u.dislikes.contains(b.id));
        out.sort(Comparator.comparingInt((Book b) -> b.tags.stream().mapToInt(t -> taste.getOrDefault(t, 0)).sum()).reversed().thenComparing(BY_READS));
        return out;
    }

    private Object recommend(User u, String page, int section, int num) {
        List<Book> list;
        String title;
        long limit = 0;
        if ("init_bookshelf".equals(page)) {
            list = sorted(inSection(section), BY_READS);
            title = "Start your library";
            num = num > 0 ? num : 3;
        } else if (page.contains("free")) {
            list = sorted(cat.books.stream().filter(b -> b.freeNow(now())).collect(Collectors.toList()), BY_READS);
            title = "Free to read";
            limit = list.stream().mapToLong(b -> b.freeUntil).filter(t -> t > 0).min().orElse(0);
        } else {
            list = guess(u, inSection(section));
            title = "Recommended for you";
        }
        return m("name", page, "title", title, "data", books(page(list, 0, num)), "type", 1,
                "limit_time", (int) Math.max(0, limit - now()), "pos_id", 0);
    }

    private Object endPage(Req r) {
        Book b = book(r.i("book_id", 0));
        User u = optUser(r);
        List<Book> pool = new ArrayList<>(cat.books);
        pool.remove(b);
        pool.sort(Comparator.comparingLong((Book x) -> x.tags.stream().filter(b.tags::contains).count()).reversed().thenComparing(BY_READS));
        Book pick = pool.get(Math.floorMod(r.i("offset", 0), pool.size()));
        ReadLog log = u == null ? null : u.history.get(pick.id);
        Chapter first = pick.chapters.get(0);
        Map<String, Object> out = bookJson(pick);
        out.putAll(m("book_addon_icon", "", "total_rows", pool.size(), "pos_id", 0, "continue_chapter_id", log == null ? first.id : log.chapterId,
                "badge_text", pick.freeNow(now()) ? "Free" : "", "recommend_text", "Readers of " + b.name + " also liked this",
                "chapters", List.of(m("chapter_id", first.id, "chapter_title", first.title, "content", first.text))));
        return out;
    }

    private void count(String keyword) {
        if (keyword != null && !keyword.isBlank()) searchCounts.merge(keyword.trim().toLowerCase(), 1, Integer::sum);
    }

    private List<String> hotWords(int limit) {
        Map<String, Integer> all = new HashMap<>(searchCounts);
        for (Object w : (List<?>) cat.root.getOrDefault("hot_words", List.of())) all.merge(String.valueOf(w), 1, Integer::sum);
        List<String> words = new ArrayList<>(all.keySet());
        words.sort(Comparator.comparingInt((String w) -> all.get(w)).reversed().thenComparing(Comparator.naturalOrder()));
        return page(words, 0, limit <= 0 ? 10 : limit);
    }

    private static Comparator<Book> order(int order) {
        switch (order) {
            case 2:
                return BY_UPDATE;
            case 3:
                return Comparator.comparingDouble((Book b) -> b.score).reversed();
            case 4:
                return Comparator.comparingInt(Book::words).reversed();
            default:
                return BY_READS;
        }
    }

    private Object search(Req r) {
        count(r.s("keyword", "").trim().toLowerCase());
        return pagination(books(sorted(searchHits(r), order(r.i("order", 1)))), r.i("offset", 0), r.i("limit", 20));
    }

    private List<Book> searchHits(Req r) {
        String kw = r.s("keyword", "").trim().toLowerCase();
        int section = r.i("section", 0), status = r.i("status", 0), cls = r.i("class_id", 0), sub = r.i("subclass_id", 0);
        int update = r.i("update", 0), words = r.i("words", 0);
        String tag = r.s("book_tag", "");
        List<Integer> sections = Catalog.ints(r.json instanceof Map ? ((Map<?, ?>) r.json).get("section_filter") : null);
        List<Book> hits = cat.books.stream()
                .filter(b -> kw.isEmpty() || b.name.toLowerCase().contains(kw) || b.author.toLowerCase().contains(kw)
                        || b.tags.stream().anyMatch(t -> t.toLowerCase().contains(kw)) || b.intro.toLowerCase().contains(kw))
                .filter(b -> sections.isEmpty() ? section <= 0 || b.section == section : sections.contains(b.section))
                .filter(b -> status <= 0 || b.status == status).filter(b -> cls <= 0 || b.classId == cls).filter(b -> sub <= 0 || b.classId == sub)
                .filter(b -> tag.isEmpty() || b.tags.contains(tag)).filter(b -> r.i("free", 0) != 1 || b.freeNow(now()))
                .filter(b -> update <= 0 || now() - b.updated() <= update * 86400L)
                .filter(b -> words <= 0 || (words == 1 ? b.words() < 300 : words == 2 ? b.words() < 600 : b.words() >= 600))
                .collect(Collectors.toList());
        return hits;
    }

    private Map<String, Object> genre(String target, String name, int type, int section) {
        return m("target_class_id", target, "class_id", target, "name", name, "class_type", type, "image_url", img("genre-" + name.toLowerCase()),
                "section", String.valueOf(section));
    }

    private List<Map<String, Object>> topics(int section, int type) {
        return cat.list("topics").stream().filter(t -> section <= 0 || Catalog.num(t, "section") == section)
                .filter(t -> type <= 0 || Catalog.num(t, "type") == type).collect(Collectors.toList());
    }

    private Map<String, Object> topic(int id) {
        Map<String, Object> t = cat.find("topics", id);
        if (t == null) throw new ApiError(404, 1009, "No such topic");
        return t;
    }

    private Map<String, Object> bookTopic(Map<String, Object> t) {
        List<Book> list = topicBookList(t);
        return m("id", t.get("id"), "topic_name", t.get("name"), "short_name", t.get("short_name"), "intro", t.get("intro"),
                "add_time", date(now() - 30 * 86400, "yyyy-MM-dd"), "add_time_seconds", (int) (now() - 30 * 86400), "topic_cover", img("topic-" + t.get("id")),
                "book_num", list.size(), "read_num", (int) list.stream().mapToLong(b -> b.reads).sum(), "user_num", users.size());
    }

    private List<Book> topicBookList(Map<String, Object> t) {
        return Catalog.ints(t.get("books")).stream().filter(cat.bookById::containsKey).map(cat.bookById::get).collect(Collectors.toList());
    }

    private List<Object> topicBooks(Map<String, Object> t) {
        List<Object> out = new ArrayList<>();
        for (Book b : topicBookList(t)) {
            Map<String, Object> j = bookJson(b);
            j.putAll(m("id", b.id, "topic_id", t.get("id"), "topic_book_name", b.name, "topic_book_intro", b.intro,
                    "topic_book_short_intro", b.shortIntro, "topic_label", b.label, "sequence", out.size() + 1, "user_num", 0));
            out.add(j);
        }
        return out;
    }

    private Object simpleChapters(Req r, int bookId) {
        Book b = book(bookId);
        List<Chapter> list = new ArrayList<>(b.chapters);
        if (r.i("sort", 0) == 1) java.util.Collections.reverse(list);
        List<Object> out = page(list, r.i("offset", 0), r.i("limit", 0)).stream().map(c -> m("id", c.id, "title", c.title,
                "vip", b.freeNow(now()) ? 0 : c.vip, "price", c.price)).collect(Collectors.toList());
        return m("chapters", out, "data", out, "total", b.chapters.size(), "book_id", b.id, "timestamp", b.updated());
    }

    private Map<String, Object> chapterRef(Chapter c) {
        return c == null ? null : m("id", c.id, "name", c.title, "vip", c.vip, "content", "", "hash", 0, "chapter_code", c.seq);
    }

    private ReadLog log(User u, Book b, Chapter c) {
        ReadLog l = u.history.get(b.id);
        if (l == null || l.chapterId != c.id) {
            l = new ReadLog();
            l.bookId = b.id;
            l.chapterId = c.id;
            u.history.remove(b.id);
            u.history.put(b.id, l);
        }
        l.time = now();
        return l;
    }

    private String tips(User u, int price) {
        if (u == null) return "Sign in to unlock this chapter for " + price + " coins";
        return "Unlock for " + price + " coins. You have " + u.coins + " coins and " + u.premium + " bonus coins.";
    }

    private Object chapterDetail(Req r, int bookId, int chapterId) {
        Book b = book(bookId);
        Chapter c = chapter(b, chapterId);
        User u = optUser(r);
        boolean open = open(u, b, c);
        int code = 200, paidNow = 0, subscribed = 0;
        String desc = "";
        if (!open && r.i("auto_subscribe", 0) == 1) {
            if (u == null) {
                code = 4001;
                desc = "Sign in to unlock this chapter";
            } else {
                int price = price(u, c);
                if (u.balance() >= price) {
                    own(u, c, debit(u, price), c.price - price, 0);
                    open = true;
                    paidNow = price;
                    subscribed = 1;
                    desc = "Chapter unlocked for " + price + " coins";
                } else {
                    code = 3002;
                    desc = "Not enough coins: " + price + " needed, " + u.balance() + " held";
                }
            }
        } else if (!open) {
            code = 3001;
            desc = "This chapter is locked";
        }
        if (open) {
            b.reads++;
            if (u != null) log(u, b, c);
        }
        int i = b.chapters.indexOf(c);
        Map<String, Object> chapter = m("id", c.id, "name", c.title, "vip", c.vip,
                "prev_chapter", chapterRef(i > 0 ? b.chapters.get(i - 1) : null),
                "next_chapter", chapterRef(i + 1 < b.chapters.size() ? b.chapters.get(i + 1) : null),
                "content", open ? encode(c.text) : "", "hash", open ? c.text.hashCode() : 0, "chapter_code", c.seq);
        int real = price(u, c);
        Map<String, Object> hint = open ? null : m("discount", real < c.price ? (100 - u.discountPct) / 100f : 1f,
                "discount_relief", real < c.price ? u.discountPct + "% off" : "", "read_tips", tips(u, real), "is_new_book", false,
                "original_price", c.price, "dedicated_premium", 0, "price", real, "buy_vip_tips", "");
        return m("success", open ? 1 : 0, "code", code, "desc", desc, "chapter", chapter, "balance", u == null ? null : balanceJson(u),
                "this_subscribe", subscribed, "subscribe_price", paidNow, "hint", hint);
    }

    /** A book sold whole: what a whole-book batch charges for the chapters the reader has not unlocked. */
    private int wholePrice(User u, Book b) {
        List<Chapter> locked = b.chapters.stream().filter(c -> !open(u, b, c)).collect(Collectors.toList());
        int pct = cat.list("batch_options").stream().filter(o -> locked.size() >= Catalog.num(o, "count"))
                .mapToInt(o -> Catalog.num(o, "discount")).min().orElse(100);
        return locked.stream().mapToInt(c -> price(u, c)).sum() * pct / 100;
    }

    /** Chapters a batch request names: the ids given, or N locked chapters from a start, or the whole book. */
    private Object batch(Req r, boolean buy) {
        User u = buy ? user(r) : optUser(r);
        Book b = book(r.i("book_id", 0));
        Map<?, ?> body = r.json instanceof Map ? (Map<?, ?>) r.json : Map.of();
        List<Integer> ids = new ArrayList<>(Catalog.ints(body.get("chapter_id")));
        ids.addAll(Catalog.ints(body.get("chapter_ids")));
        int count = Math.max(r.i("subscribeCount", 0), r.i("batch", 0));
        boolean whole = body.values().contains(Boolean.TRUE) || r.i("subscribe_type", 0) == 2;
        List<Chapter> locked = b.chapters.stream().filter(c -> !open(u, b, c)).collect(Collectors.toList());
        List<Chapter> pick;
        if (whole) pick = locked;
        else if (count > 0) {
            int start = r.i("begin_chapter_id", ids.isEmpty() ? 0 : ids.get(0));
            pick = page(locked.stream().filter(c -> c.id >= start).collect(Collectors.toList()), 0, count);
        } else pick = locked.stream().filter(c -> ids.contains(c.id)).collect(Collectors.toList());
        if (pick.isEmpty()) throw bad(3004, "No locked chapters to unlock");
        int origin = pick.stream().mapToInt(c -> c.price).sum();
        int each = pick.stream().mapToInt(c -> price(u, c)).sum();
        int pct = cat.list("batch_options").stream().filter(o -> pick.size() >= Catalog.num(o, "count"))
                .mapToInt(o -> Catalog.num(o, "discount")).min().orElse(100);
        int real = each * pct / 100;
        if (!buy) {
            return m("start_chapter_title", pick.get(0).title, "end_chapter_title", pick.get(pick.size() - 1).title, "count", pick.size(),
                    "origin_price", origin, "real_price", real, "if_discount_price", real < origin ? 1 : 0, "discount", pct / 100f,
                    "discount_relief", pct < 100 ? (100 - pct) + "% off for " + pick.size() + " chapters" : "", "coin", u == null ? 0 : u.coins,
                    "premium", u == null ? 0 : u.premium, "dedicated_premium", 0, "buy_vip_tips", 0);
        }
        int[] paid = debit(u, real);
        int batchId = id(), coinLeft = paid[0], bonusLeft = paid[1];
        for (int i = 0; i < pick.size(); i++) {
            Chapter c = pick.get(i);
            boolean last = i == pick.size() - 1;
            int share = last ? coinLeft + bonusLeft : price(u, c) * pct / 100;
            int bonus = last ? bonusLeft : Math.min(bonusLeft, share);
            int coin = last ? coinLeft : Math.min(coinLeft, share - bonus);
            bonusLeft -= bonus;
            coinLeft -= coin;
            own(u, c, new int[]{coin, bonus}, c.price - share, batchId);
        }
        return m("code", 200, "desc", pick.size() + " chapters unlocked for " + real + " coins", "count", pick.size(), "cost", real,
                "batch_id", batchId, "balance", balanceJson(u));
    }

    private ShelfItem shelfAdd(User u, int bookId) {
        ShelfItem it = u.shelf.get(bookId);
        if (it == null) {
            it = new ShelfItem();
            it.bookId = bookId;
            it.added = now();
            it.order = u.shelf.size();
            u.shelf.put(bookId, it);
            u.shelfEver = true;
        }
        return it;
    }

    private Map<String, Object> cloudShelf(ShelfItem it) {
        Map<String, Object> j = bookJson(cat.bookById.get(it.bookId));
        j.putAll(m("fav_time", it.added, "isGive", 0, "tid", it.bookId, "order", it.order, "order_file", it.orderFile, "top", it.top,
                "parent_tid", it.folder, "status", 1));
        return j;
    }

    private List<Object> shelfList(User u) {
        return u.shelf.values().stream().map(this::cloudShelf).collect(Collectors.toList());
    }

    /** Pushed items: {tid|book_id, order, order_file, top, status} or folders {name, books: [...]}; status 0 removes. */
    private Object shelfPush(Req r) {
        User u = user(r);
        for (Object o : r.json instanceof List ? (List<?>) r.json : firstList(r.json)) {
            Map<String, Object> e = entry(o);
            List<Map<String, Object>> inner = Catalog.maps(e.get("books"));
            String folder = inner.isEmpty() ? Catalog.str(e, "parent_tid") : firstNonNull(Catalog.str(e, "name"), "");
            for (Map<String, Object> item : inner.isEmpty() ? List.of(e) : inner) {
                int id = item.containsKey("tid") ? Catalog.num(item, "tid") : Catalog.num(item, "book_id");
                if (!cat.bookById.containsKey(id)) continue;
                if (item.containsKey("status") && Catalog.num(item, "status") == 0) {
                    u.shelf.remove(id);
                    continue;
                }
                ShelfItem it = shelfAdd(u, id);
                if (item.get("order") instanceof Number) it.order = ((Number) item.get("order")).doubleValue();
                if (item.get("order_file") instanceof Number) it.orderFile = ((Number) item.get("order_file")).doubleValue();
                it.top = Catalog.num(item, "top");
                it.folder = folder;
            }
        }
        return shelfList(u);
    }

    private Map<String, Object> readLogItem(ReadLog l) {
        Book b = cat.bookById.get(l.bookId);
        Chapter c = cat.chapterById.get(l.chapterId);
        return m("book_id", b.id, "book_name", b.name, "chapter_id", c.id, "chapter_title", c.title, "chapter_code", c.seq,
                "position", l.position, "readtime", (int) l.time, "book_cover", cover(b), "section_id", b.section, "book_status", b.status,
                "book_chapters", b.chapters.size(), "vip_book_label", paidBook(b) ? 1 : 0);
    }

    private static List<?> firstList(Object json) {
        if (json instanceof List) return (List<?>) json;
        if (json instanceof Map) for (Object v : ((Map<?, ?>) json).values()) if (v instanceof List) return (List<?>) v;
        return List.of();
    }

    /** One pushed entry: a JSON object, a JSON object in a string, "book_chapter_time", or a bare book id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(Object o) {
        if (o instanceof Map) return normalised((Map<String, Object>) o);
        String s = String.valueOf(o).trim();
        if (s.startsWith("{")) {
            try {
                return normalised((Map<String, Object>) StubServer.JSON.fromJson(s));
            } catch (IOException | RuntimeException ignored) {
                return Map.of();
            }
        }
        // The app's history push sends "bookId_chapterId_readTime".
        String[] p = s.split("_");
        if (p.length == 3 && s.matches("\\d+_\\d+_\\d+")) return m("book_id", Integer.parseInt(p[0]), "chapter_id", Integer.parseInt(p[1]), "readtime", Long.parseLong(p[2]));
        return s.matches("\\d+(\\.0)?") ? m("book_id", (int) Double.parseDouble(s)) : Map.of();
    }

    private static Map<String, Object> normalised(Map<String, Object> in) {
        Map<String, Object> out = new LinkedHashMap<>();
        in.forEach((k, v) -> out.put(k, v instanceof String && ((String) v).matches("-?\\d+") ? (Object) Long.valueOf((String) v).intValue()
                : v instanceof Double && (Double) v == Math.rint((Double) v) ? (Object) ((Double) v).intValue() : v));
        return out;
    }

    @SafeVarargs
    private static <T> T firstNonNull(T... values) {
        for (T v : values) if (v != null && !"".equals(v)) return v;
        return values[values.length - 1];
    }

    private Comment comment(int id) {
        return comments.stream().filter(c -> c.id == id && !c.deleted).findFirst().orElseThrow(() -> new ApiError(404, 2143, "No such comment"));
    }

    private boolean visible(Comment c, User viewer) {
        return !c.deleted && (c.reports.size() < 3 || (viewer != null && viewer.id == c.userId));
    }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        User author = users.get(c.userId);
        Chapter ch = cat.chapterById.get(c.chapterId);
        Book b = cat.bookById.get(c.bookId);
        List<Object> replies = comments.stream().filter(x -> x.parentId == c.id && visible(x, viewer)).map(x -> commentJson(x, viewer))
                .collect(Collectors.toList());
        return m("comment_id", c.id, "comment_type", c.chapterId == 0 ? 1 : 2, "comment_target", c.bookId, "comment_top", 0,
                "comment_good", c.likes.size() >= 3 ? 1 : 0, "parent_id", c.parentId, "user_id", c.userId, "comment_title", "",
                "comment_content", c.content, "comment_timeseconds", (int) c.time, "comment_time", date(c.time, "yyyy-MM-dd HH:mm"),
                "comment_sender", viewer != null && viewer.id == c.userId ? 1 : 0, "vote_num", c.likes.size(), "user_nick", author.nick,
                "user_avatar", avatarUrl(author), "is_vip", false, "is_author", author.nick.equals(b.author), "discount_vip", false,
                "is_vote", viewer != null && c.likes.contains(viewer.id),
                "chapter", ch == null ? null : m("chapter_id", ch.id, "book_id", ch.bookId, "chapter_title", ch.title, "chapter_vip", ch.vip,
                        "chapter_code", ch.seq, "chapter_sequence", ch.seq, "chapter_words", ch.words, "chapter_pubtime", (int) ch.pubTime,
                        "chapter_price", ch.price), "reply", replies);
    }

    /**
     * The comments of a book (comment_target). The book's comment page has two tabs: "Recommended"
     * sends list_type 1 with order 1 (most liked first), "Latest" sends list_type 2 (newest first).
     */
    private Object commentList(Req r) {
        User viewer = optUser(r);
        int target = r.i("comment_target", 0), type = r.i("list_type", 1);
        List<Comment> list = comments.stream().filter(c -> c.parentId == 0 && visible(c, viewer))
                .filter(c -> c.bookId == target).collect(Collectors.toList());
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed();
        list.sort(type != 2 && r.i("order", 0) == 1 ? Comparator.comparingInt((Comment c) -> c.likes.size()).reversed().thenComparing(newest) : newest);
        return page(list, r.i("offset", 0), r.i("limit", 20)).stream().map(c -> commentJson(c, viewer)).collect(Collectors.toList());
    }

    private List<Object> payChannels() {
        return cat.list("pay_channels").stream().map(c -> m("badge_color", "", "badge_text", "", "channel_code", c.get("code"),
                "channel_id", c.get("id"), "channel_name", c.get("name"), "channel_scale", 100, "currency_code", c.get("currency"),
                "payment_type", c.get("payment_type"), "payment_logo", img("pay-" + c.get("code")), "country_code", "", "opc_id", 0))
                .collect(Collectors.toList());
    }

    private boolean hasPaid(User u) {
        return orders.values().stream().anyMatch(o -> o.userId == u.id && o.status == 1);
    }

    private Map<String, Object> product(Map<String, Object> p, String currency) {
        int coins = Catalog.num(p, "coins"), bonus = Catalog.num(p, "bonus");
        return m("id", p.get("id"), "name", p.get("name"), "premium", String.valueOf(coins), "priceValue", p.get("price"),
                "first", Boolean.TRUE.equals(p.get("first")), "currency", currency, "type", Boolean.TRUE.equals(p.get("first")) ? "activity" : p.containsKey("badge") ? "recommend" : "",
                "badge_text", Catalog.str(p, "badge"), "badge_color", p.containsKey("badge") ? "#e74c3c" : "", "is_open_vip", false,
                "vip_premium", "0", "prize", bonus > 0 ? "+" + bonus + " bonus" : "", "coin_num", String.valueOf(coins),
                "premium_num", String.valueOf(bonus), "is_new_user_event", Boolean.TRUE.equals(p.get("first")),
                "default_selected", Boolean.TRUE.equals(p.get("default")), "prize_premium", String.valueOf(bonus), "prize_premium_num", bonus,
                "vip_premium_num", 0);
    }

    /** Coin packs; the first-top-up pack only while the reader has no paid order. */
    private List<Object> products(User u, String currency) {
        return cat.list("products").stream().filter(p -> !"discount".equals(p.get("kind")))
                .filter(p -> !Boolean.TRUE.equals(p.get("first")) || u == null || !hasPaid(u)).map(p -> product(p, currency)).collect(Collectors.toList());
    }

    private Map<String, Object> orderJson(Order o) {
        return m("order_coin", o.coins, "order_premium", o.bonus, "order_fee", o.price / 100.0, "order_create", (int) o.created,
                "order_id", o.id, "order_status", o.status, "order_status_desc", o.status == 1 ? "Paid" : "Waiting for payment",
                "expiry_time", (int) (o.created + 1800), "product_id", o.productId, "channel_code", o.channel, "paypal_url", "");
    }

    /**
     * Credits an order only when: it exists, it is the caller's, the product matches, it was not
     * credited before, and purchase_token is the token the Play side gives for that order
     * (purchaseToken(orderId, productId)).
     */
    private Object verifyPurchase(Req r, String channel) {
        User u = user(r);
        String orderId = r.s("order_id", ""), productId = r.s("product_id", ""), token = r.s("purchase_token", "");
        Order o = orders.get(orderId);
        // A restored purchase (RestoreBillViewModel) or a null developer payload comes without the
        // server's order id: the order is the one the Play token was given for.
        if (o == null && orderId.isEmpty()) o = orders.values().stream().filter(x -> purchaseToken(x.id, x.productId).equals(token)).findFirst().orElse(null);
        if (o == null) throw new ApiError(404, 3010, "Unknown order");
        if (o.userId != u.id) throw new ApiError(403, 3011, "This order belongs to another account");
        if (!o.productId.equals(productId)) throw bad(3012, "The purchase is for a different product");
        if (o.status == 1) throw bad(3013, "This order was already credited");
        // This comparison with the locally derived token is the only verification. No store is
        // asked, so purchases made through the real Google Play or Huawei billing fail here with
        // 3014.
        if (!purchaseToken(o.id, o.productId).equals(token)) throw bad(3014, "The purchase could not be verified");
        String desc = credit(u, o, channel);
        return m("code", 200, "desc", desc, "data", m("message", m("code", 200, "desc", desc)));
    }

    /**
     * v1/order.repair: the store purchases the app still holds (a JSON array of BillQueryBody).
     * Each credits only the caller's unpaid order whose Play token it carries; others are skipped.
     */
    private Object repairOrders(Req r) {
        User u = user(r);
        int repaired = 0;
        for (Object item : r.json instanceof List ? (List<?>) r.json : List.of()) {
            Object token = item instanceof Map ? ((Map<?, ?>) item).get("purchaseToken") : null;
            Order o = orders.values().stream().filter(x -> x.userId == u.id && x.status == 0
                    && purchaseToken(x.id, x.productId).equals(token)).findFirst().orElse(null);
            if (o == null) continue;
            Object channel = ((Map<?, ?>) item).get("channel");
            credit(u, o, channel == null ? o.channel : channel.toString());
            repaired++;
        }
        return m("code", 200, "desc", repaired + " orders repaired", "data", m("repaired", repaired));
    }

    /** Marks a verified order paid and gives the reader its coins, bonus or discount card. */
    private String credit(User u, Order o, String channel) {
        Map<String, Object> p = cat.find("products", o.productId);
        o.status = 1;
        o.paid = now();
        o.channel = channel;
        u.coins += o.coins;
        grant(u, o.bonus, "topup", "Top-up bonus");
        String desc;
        if ("discount".equals(p.get("kind"))) {
            u.discountPct = Catalog.num(p, "discount");
            u.discountUntil = Math.max(u.discountUntil, now()) + Catalog.num(p, "days") * 86400L;
            desc = "Discount card active until " + date(u.discountUntil, "yyyy-MM-dd");
        } else {
            desc = o.coins + " coins" + (o.bonus > 0 ? " and " + o.bonus + " bonus coins" : "") + " added";
        }
        message(u, 1, "Top-up complete", desc + " (order " + o.id + ").");
        return desc;
    }

    private Map<String, Object> discountProduct() {
        return cat.list("products").stream().filter(p -> "discount".equals(p.get("kind"))).findFirst().orElse(Map.of());
    }

    private String discountRule(Map<String, Object> p) {
        return Catalog.num(p, "discount") + "% off every chapter for " + Catalog.num(p, "days") + " days";
    }

    private String averageReduction() {
        List<Cost> reduced = users.values().stream().flatMap(u -> u.costs.stream()).filter(c -> c.reduction > 0).collect(Collectors.toList());
        return reduced.isEmpty() ? "0" : String.valueOf(reduced.stream().mapToInt(c -> c.reduction).sum() / reduced.size());
    }

    private List<Object> discountRank() {
        return users.values().stream().filter(u -> u.costs.stream().anyMatch(c -> c.reduction > 0))
                .sorted(Comparator.comparingInt((User u) -> u.costs.stream().mapToInt(c -> c.reduction).sum()).reversed()).limit(10)
                .map(u -> m("reduction_coin", u.costs.stream().mapToInt(c -> c.reduction).sum(),
                        "reduction_chapter", (int) u.costs.stream().filter(c -> c.reduction > 0).count(), "date", today(),
                        "user_id", u.id, "site_id", 1, "user_nick", u.nick)).collect(Collectors.toList());
    }

    private List<Object> privileges(Map<String, Object> p) {
        return List.of(m("image_url", img("privilege-discount"), "name", Catalog.num(p, "discount") + "% off", "intro", "Every chapter costs less"),
                m("image_url", img("privilege-days"), "name", Catalog.num(p, "days") + " days", "intro", "Valid from the day you buy it"));
    }

    private List<Object> grants(User u, boolean left) {
        List<Object> out = new ArrayList<>();
        for (int i = u.grants.size() - 1; i >= 0; i--) {
            Grant g = u.grants.get(i);
            if ((g.remain > 0) != left) continue;
            out.add(m("id", g.id, "premium_coin", g.amount, "premium_remain", g.remain, "premium_create", (int) g.time,
                    "premium_end", (int) (g.time + 365 * 86400L), "type", g.type, "status", g.remain > 0 ? 1 : 0, "desc", g.desc,
                    "action_name", "", "action", ""));
        }
        return out;
    }

    /** 1 usable, 2 used, 3 expired. */
    private static int couponState(Coupon k) {
        return k.status == 1 ? 2 : k.expiry < now() ? 3 : 1;
    }

    private List<Coupon> usableCoupons(User u) {
        return u.coupons.stream().filter(k -> couponState(k) == 1).collect(Collectors.toList());
    }

    private Map<String, Object> couponJson(User u, Coupon k) {
        return m("user_id", u.id, "start_time", (int) k.start, "expiry_time", (int) k.expiry, "status", k.status, "id", k.id, "prize_type", 1,
                "prize_name", k.title, "reward_value", k.reward, "valid_day", (int) ((k.expiry - k.start) / 86400), "reward_title", k.reward + " bonus coins",
                "prize_status", couponState(k), "desc", k.desc, "img", img("coupon"), "url", "", "title", k.title, "short_title", k.shortTitle,
                "action_name", "Use", "action", "", "isExpire", couponState(k) == 3);
    }

    // --- tasks and check-in

    private String taskKey(Map<String, Object> t) {
        return ("once".equals(t.get("kind")) ? "once" : today()) + "|" + t.get("id");
    }

    private boolean taskDone(User u, Map<String, Object> t) {
        switch (Catalog.str(t, "check")) {
            case "checkin":
                return u.signDays.contains(today());
            case "read":
                return u.readSeconds.getOrDefault(today(), 0) >= Catalog.num(t, "seconds");
            case "shelf":
                return u.shelfEver;
            case "email":
                return !u.email.isEmpty();
            case "ad":
                return u.done.getOrDefault(today() + "|ad|" + t.get("ad"), 0) >= Catalog.num(t, "times");
            default:
                return u.done.containsKey(taskKey(t));
        }
    }

    /** hang_in_the_air (not done), receive (done, reward waiting), already_received. */
    private String taskStatus(User u, Map<String, Object> t) {
        if (u == null) return "hang_in_the_air";
        int got = u.received.getOrDefault(taskKey(t), 0);
        if ("ad".equals(t.get("check"))) return taskDone(u, t) ? "already_received" : "hang_in_the_air";
        return got > 0 ? "already_received" : taskDone(u, t) ? "receive" : "hang_in_the_air";
    }

    private Map<String, Object> taskJson(User u, Map<String, Object> t) {
        boolean reuse = "reuse".equals(t.get("kind")), read = "read".equals(t.get("check"));
        int progress = u == null ? 0 : read ? Math.min(u.readSeconds.getOrDefault(today(), 0), Catalog.num(t, "seconds")) / 60
                : reuse ? u.done.getOrDefault(today() + "|ad|" + t.get("ad"), 0) : taskDone(u, t) ? 1 : 0;
        int reward = "checkin".equals(t.get("check")) ? signReward(u == null ? 0 : nextSignIndex(u)) : Catalog.num(t, "reward");
        return m("id", t.get("id"), "unit", "bonus coins", "reward_value", reward, "status_code", taskStatus(u, t), "task_name", t.get("name"),
                "desc", t.get("desc"), "icon", img("task-" + t.get("id")), "max", read ? Catalog.num(t, "seconds") / 60 : reuse ? Catalog.num(t, "times") : 1,
                "progress", progress, "progress_unit", read ? "min" : "", "action_name", "Go", "action", Catalog.str(t, "action"),
                "ad_type", reuse ? 1 : 0, "ad_id", Catalog.str(t, "ad"), "url", "", "deep_link", Catalog.str(t, "link"),
                "task_type", "share".equals(t.get("action")) ? 7 : reuse ? 3 : "once".equals(t.get("kind")) ? 2 : 1,
                "task_reuse_num", reuse ? Catalog.num(t, "times") : 0, "task_finish_num", progress,
                "task_seconds", (long) Catalog.num(t, "seconds"));
    }

    private int streak(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Position in the 7-day reward cycle of today's check-in (done or to do). */
    private int nextSignIndex(User u) {
        int s = streak(u);
        return u.signDays.contains(today()) ? (s - 1) % 7 : s % 7;
    }

    private int signReward(int index) {
        List<Integer> rewards = Catalog.ints(cat.root.get("sign_rewards"));
        return rewards.isEmpty() ? 0 : rewards.get(index % rewards.size());
    }

    private Object signList(User u) {
        int index = nextSignIndex(u);
        boolean signed = u.signDays.contains(today());
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i - index);
            String status = d.isBefore(LocalDate.now()) || (i == index && signed) ? "signed" : i == index ? "today" : "unsigned";
            days.add(m("signed_day", i + 1, "premium", signReward(i), "status", status, "icon_url", img("sign-" + status),
                    "final_premium", signReward(i), "isActivity", false, "date", d.format(DateTimeFormatter.ofPattern("MM-dd"))));
        }
        return m("list", days, "background_url", img("sign-background"), "today_premium", String.valueOf(signReward(index)),
                "tomorrow_premium", String.valueOf(signReward(signed ? index + 1 : index + 1)),
                "today_date", LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")));
    }

    private Object finishTask(User u, int id) {
        Map<String, Object> t = cat.find("tasks", id);
        if (t == null) throw new ApiError(404, 2180, "No such task");
        switch (Catalog.str(t, "check")) {
            case "checkin": {
                if (u.signDays.contains(today())) throw bad(2181, "You already checked in today");
                int reward = signReward(nextSignIndex(u));
                u.signDays.add(today());
                u.received.put(taskKey(t), 1);
                grant(u, reward, "checkin", "Daily check-in");
                return m("code", 200, "desc", "Checked in: " + reward + " bonus coins added", "premium", reward, "streak", streak(u));
            }
            case "action":
                u.done.put(taskKey(t), 1);
                return ok("Task done: collect your reward");
            case "ad": {
                Map<String, Object> ad = cat.find("ads", t.get("ad"));
                if (ad == null || taskDone(u, t)) throw bad(2182, "No more videos for rewards today");
                return adView(u, ad);
            }
            default:
                if (!taskDone(u, t)) throw bad(2183, "This task is not done yet");
                return ok("Task done: collect your reward");
        }
    }

    private Object receive(Req r, boolean reuse) {
        User u = user(r);
        List<Integer> ids = new ArrayList<>(Catalog.ints(r.json instanceof Map ? ((Map<?, ?>) r.json).get("id") : null));
        if (ids.isEmpty() && r.s("id") != null) ids.add(r.i("id", 0));
        int total = 0;
        for (int id : ids) {
            Map<String, Object> t = cat.find("tasks", id);
            if (t == null || "reuse".equals(t.get("kind")) != reuse || !"receive".equals(taskStatus(u, t))) continue;
            u.received.merge(taskKey(t), 1, Integer::sum);
            grant(u, Catalog.num(t, "reward"), "task", Catalog.str(t, "name"));
            total += Catalog.num(t, "reward");
        }
        if (total == 0) throw bad(2184, "There is no reward to collect");
        return ok(total + " bonus coins added");
    }

    // --- messages and popups

    private List<Msg> messages(User u) {
        List<Msg> all = new ArrayList<>();
        for (Map<String, Object> c : cat.list("messages")) {
            Msg x = new Msg();
            x.id = Catalog.num(c, "id");
            x.type = Catalog.num(c, "type");
            x.title = Catalog.str(c, "title");
            x.content = Catalog.str(c, "content");
            x.time = u == null ? now() : u.regTime;
            all.add(x);
        }
        if (u != null) all.addAll(u.msgs);
        if (u != null) all.removeIf(x -> u.deletedMsgs.contains(x.id));
        all.sort(Comparator.comparingLong((Msg x) -> x.time).thenComparingInt(x -> x.id).reversed());
        return all;
    }

    private List<Integer> messageIds(Req r) {
        List<Integer> ids = new ArrayList<>(Catalog.ints(r.list("message_ids")));
        ids.addAll(Catalog.ints(r.list("ids")));
        if (ids.isEmpty()) ids.addAll(Catalog.ints(firstList(r.json)));
        return ids;
    }

    private List<Map<String, Object>> popups(int position) {
        return cat.list("popups").stream().filter(p -> position <= 0 || Catalog.num(p, "position") == position).collect(Collectors.toList());
    }

    private Map<String, Object> operation(Map<String, Object> p) {
        return m("id", p.get("id"), "title", p.get("title"), "desc", p.get("desc"), "url", link(Catalog.str(p, "url")), "group_id", 0,
                "start_time", (int) (now() - 86400), "end_time", (int) (now() + Catalog.num(p, "days") * 86400L), "update_time", (float) now(),
                "pop_position", p.get("position"), "pop_type", p.get("type"), "pop_relation_id", 0, "image", img("popup-" + p.get("id")),
                "cancel_rect", List.of(), "confirm_rect", List.of(), "type", p.get("type"), "event_id", "");
    }

    private Map<String, Object> actionDetail(Map<String, Object> p) {
        return m("id", p.get("id"), "title", p.get("title"), "desc", p.get("desc"), "action", link(Catalog.str(p, "url")), "action_name", "Open",
                "start_time", (int) (now() - 86400), "end_time", (int) (now() + Catalog.num(p, "days") * 86400L), "update_time", (int) now(),
                "image", img("popup-" + p.get("id")), "popup_weight", 1, "isLoop", 1, "loop_time", 0, "show_type", Catalog.num(p, "show_type"),
                "cancel_rect", List.of(), "confirm_rect", List.of(),
                "books", Catalog.ints(p.get("books")).stream().filter(cat.bookById::containsKey).map(id -> bookJson(cat.bookById.get(id))).collect(Collectors.toList()),
                "pop_position", Catalog.str(p, "page"), "action_condition", "", "action_condition_num", "", "event_id", "");
    }

    // ---- H5 pages and images ------------------------------------------------------------------

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Raw html(String title, String body) {
        String page = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The plainest page for each H5 address the app opens; null when the path is not one. */
    private Object h5(Req r) {
        String p = r.path;
        if (p.startsWith("dev/mail")) {
            String code = mailedCode(r.s("email", ""));
            return html("Stand-in outbox", "<p>" + (code == null ? "No mail for this address." : "Last code: <b>" + code + "</b>") + "</p>");
        }
        if (p.contains("feedback/chapter-error-add")) {
            reports.add(m("kind", "chapter_error", "data", new LinkedHashMap<>(r.form), "query", new LinkedHashMap<>(r.query), "time", now()));
            return html("Thank you", "<p>Your report about this chapter was received.</p>");
        }
        if (p.contains("feedback")) {
            User u = optUser(r);
            if (u == null) return html("My feedback", "<p>Sign in to see your feedback.</p>");
            StringBuilder sb = new StringBuilder("<ul>");
            feedbacks.stream().filter(f -> f.userId == u.id && f.parentId == 0).forEach(f -> sb.append("<li>").append(date(f.time, "yyyy-MM-dd"))
                    .append(": ").append(esc(f.content)).append("</li>"));
            return html("My feedback", sb.append("</ul>").toString().replace("<ul></ul>", "<p>You have not sent any feedback yet.</p>"));
        }
        Map<String, Object> pages = cat.map("pages");
        for (String key : pages.keySet()) {
            if (p.endsWith(key) || (key.equals("terms") && p.endsWith("term"))) {
                Map<String, Object> page = Catalog.maps(List.of(pages.get(key))).get(0);
                return html(Catalog.str(page, "title"), "<p>" + esc(Catalog.str(page, "body")) + "</p>");
            }
        }
        if (p.contains("welfare/newuser")) {
            StringBuilder sb = new StringBuilder("<ul>");
            cat.list("new_user_coupons").forEach(c -> sb.append("<li>").append(esc(Catalog.str(c, "title"))).append(": ")
                    .append(esc(Catalog.str(c, "desc"))).append("</li>"));
            return html("New reader gifts", sb.append("</ul>").toString());
        }
        if (p.startsWith("h5/") || p.startsWith("v1/h5/") || p.contains("/activity/")) {
            for (String key : List.of("events", "popups")) {
                for (Map<String, Object> e : cat.list(key)) {
                    if (!Catalog.str(e, "url").isEmpty() && p.endsWith(Catalog.str(e, "url"))) {
                        return html(firstNonNull(Catalog.str(e, "name"), Catalog.str(e, "title")), "<p>" + esc(Catalog.str(e, "desc")) + "</p>");
                    }
                }
            }
            String last = p.substring(p.lastIndexOf('/') + 1).replace(".html", "").replace('-', ' ');
            return html(last.isEmpty() ? "Activity" : Character.toUpperCase(last.charAt(0)) + last.substring(1), "<p>This activity page has no more details.</p>");
        }
        return null;
    }

    /** A solid-colour PNG: a book's own colour for covers and banners, a colour from the name otherwise. */
    private Raw image(String name) {
        byte[] png = images.computeIfAbsent(name, n -> {
            Matcher mb = Pattern.compile("(book|banner)-(\\d+)").matcher(n);
            Book b = mb.matches() ? cat.bookById.get(Integer.parseInt(mb.group(2))) : null;
            int rgb = b != null && !b.color.isEmpty() ? Integer.parseInt(b.color.substring(1), 16) : (n.hashCode() & 0x7f7f7f) + 0x404040;
            int w = n.startsWith("book-") ? 90 : n.startsWith("banner") ? 160 : 64, h = n.startsWith("book-") ? 120 : n.startsWith("banner") ? 80 : 64;
            return png(w, h, rgb);
        });
        return new Raw("image/png", png);
    }

    private static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int at = y * (1 + 3 * w) + 1 + 3 * x;
            raw[at] = (byte) (rgb >> 16);
            raw[at + 1] = (byte) (rgb >> 8);
            raw[at + 2] = (byte) rgb;
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
