package androidx.work.impl.model;

/**
 * A shrunk app class (not WorkManager's): the store a crash report queue keeps
 * (ReportSenderQueue.store). Its callers there call nothing on it.
 */
public class e_2 {
}
