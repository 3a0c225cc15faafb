package reactive;

/** RxJava's Scheduler.Worker under its shrunk name. */
public abstract class Worker extends io.reactivex.Scheduler.Worker {
}
