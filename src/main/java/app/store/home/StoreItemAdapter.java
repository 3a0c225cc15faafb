/*
 * Base for store delegate adapters that also act as a BookTagViewModel. Each subclass overrides
 * only the item getters its data supports.
 */
package app.store.home;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.model.Book;
import app.model.StoreNavigation;

public abstract class StoreItemAdapter extends DelegateAdapter.Adapter
        implements BookTagViewModel {

    /**
     * Throws unless a subclass overrides it, so call it only on adapters that hold books.
     */
    public Book getBookItem(int position) {
        throw new UnsupportedOperationException("getBookItem");
    }

    public StoreNavigation getNavigationItem(int position) {
        throw new UnsupportedOperationException("getNavigationItem");
    }

    /**
     * An empty title is the default for adapters that have no header.
     */
    public String getHeaderTitle() {
        return "";
    }
}
