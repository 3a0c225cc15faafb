package com.torletor.app.ui.bookstores.fragment.storemore;

public final class StoreMoreSentinel extends StoreMoreMarker {

    /**
     * LOADING (a load under way) and EMPTY (an empty first page) are distinct shared instances,
     * told apart by reference.
     */
    public final static StoreMoreSentinel LOADING = new StoreMoreSentinel();

    public final static StoreMoreSentinel EMPTY = new StoreMoreSentinel();

}
