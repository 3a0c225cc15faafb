// Stand-in for a shrunk internal of Firebase Crashlytics (not served here).
package crashfiles;

import java.io.File;
import java.util.List;

/** Stored crash reports kept in [fileStore]. */
public class ReportPersistence {
    public final FileStore fileStore = new FileStore();

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
