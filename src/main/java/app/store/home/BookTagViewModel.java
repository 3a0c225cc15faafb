package app.store.home;

/** A store section adapter: hasMore tells whether the section offers a "more" entry. */
public interface BookTagViewModel {
    boolean hasMore();
}
