// Stands for the qiyukf Unicorn customer-service SDK (not served): its core singleton (shrunk name
// f, a() the instance) with the log (f(), a(tag)) and the message database (e(), b(selection)).
// The stand-in keeps no log and no messages: b() answers an empty cursor.
package com.qiyukf.nimlib.g;

import android.database.Cursor;
import android.database.MatrixCursor;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public Log f() {
        return new Log();
    }

    public Db e() {
        return new Db();
    }

    public static class Log {
        public void a(String tag) {
        }
    }

    public static class Db {
        public Cursor b(String selection) {
            return new MatrixCursor(new String[0]);
        }
    }
}
