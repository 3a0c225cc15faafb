package strings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Small text and builder helpers shared by the app (the same helpers are reached under several
 * package names; those classes extend this one). Parameters named label are the caller's null-check
 * labels and are not used.
 */
public class BeanStringFormatter {
    protected BeanStringFormatter() {
    }

    /** Appends value and end to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the throwable's message to builder and returns the whole text. */
    public static String appendMessage(Throwable e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    /** text followed by end (e.g. a separator). */
    public static String append(String text, String end) {
        return text + end;
    }

    public static String concat(String text, String end) {
        return append(text, end);
    }

    public static String appendSeparator(String text, String separator) {
        return append(text, separator);
    }

    /** String.format of pattern with the first count values of args. */
    public static String format(Object[] args, int count, String pattern, String label) {
        return String.format(pattern, Arrays.copyOf(args, count));
    }

    /** The text, built in a builder of the given capacity. */
    public static String sizedToString(int capacity, String text, String label) {
        return new StringBuilder(capacity).append(text).toString();
    }

    public static String formatGenerated(int capacity, String text, String label) {
        return sizedToString(capacity, text, label);
    }

    public static String buildString(int capacity, String text, String label) {
        return sizedToString(capacity, text, label);
    }

    /** Starts a fragment transaction of fragmentManager (the second manager is the same one). */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager same) {
        return fragmentManager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager fragmentManager, FragmentManager same) {
        return beginTransaction(fragmentManager, same);
    }

    /** Begins reading a JSON object and returns the initial value for the reader's int fields. */
    public static Integer beginReading(JsonReader reader, String label, int initial) throws IOException {
        reader.beginObject();
        return initial;
    }

    /** Writes an int value with adapter, then the name of the next field. */
    public static void writeIntThenName(int value, JsonAdapter<Integer> adapter, JsonWriter writer, String nextName)
            throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    public static void writeIntAndName(int value, JsonAdapter<Integer> adapter, JsonWriter writer, String nextName)
            throws IOException {
        writeIntThenName(value, adapter, writer, nextName);
    }
}
