// Stand-in for a shrunk internal of Firebase Crashlytics (not served here).
package crashfiles;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The report file store: three report directories. */
public class FileStore {
    public Object primaryDir;
    public Object secondaryDir;
    public Object tertiaryDir;

    /** A directory listing as a list, empty when the listing failed. */
    public static List<File> safeList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
