package if_;

/** The same schedulers as rx.scheduler.SchedulerProvider. */
public class SchedulerProvider extends rx.scheduler.SchedulerProvider {
}
