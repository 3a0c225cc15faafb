package ha;

import java.io.File;

/** Shrunk Crashlytics FileStore: c is the directory that holds its files. */
public final class c_2 {
    public final Object c;

    public c_2(File dir) {
        c = dir;
    }
}
