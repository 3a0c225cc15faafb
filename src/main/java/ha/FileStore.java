package ha;

import java.io.File;

/** Shrunk Crashlytics FileStore: c is the directory that holds its files. */
public final class FileStore {
    public final Object c;

    public FileStore(File dir) {
        c = dir;
    }
}
