package com.torletor.app.ui.bookstores.fragment.storemore;

public final class StoreMoreSentinel extends StoreMoreMarker {

    /**
     * LOADING and ERROR are distinct shared instances, told apart by reference.
     */
    public final static StoreMoreSentinel LOADING = new StoreMoreSentinel();

    public final static StoreMoreSentinel ERROR = new StoreMoreSentinel();

}
