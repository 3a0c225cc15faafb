package reactive;

/** RxJava's Scheduler under its shrunk name: a scheduler whose workers are {@link Worker}s. */
public abstract class Scheduler extends io.reactivex.Scheduler {
    @Override
    public abstract Worker createWorker();
}
