/*
 * Pairs a ReaderActivity with a ReadLog in final fields, set once in the constructor.
 */
package group.deny.app.reader;

import app.model.ReadLog;

public final class ReaderActivityBinding {

    public final ReaderActivity activity;
    public final ReadLog dataSource;

    public ReaderActivityBinding(ReaderActivity activity, ReadLog dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }
}
