package schedulers;

/** The same main-thread scheduler as scheduler.UiSchedulers. */
public class UiSchedulers extends scheduler.UiSchedulers {
}
