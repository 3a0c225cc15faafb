package androidx.work;

/** Shrunk ListenableWorker.Result.Failure: the failure result a worker returns (no output data). */
public final class o_2 extends ListenableWorker.Result {
    @Override
    public Data getOutputData() {
        return Data.EMPTY;
    }
}
