/*
 * Empty abstract base type shared by marker values such as StoreMoreSentinel.
 */
package com.torletor.app.ui.bookstores.fragment.storemore;

public abstract class StoreMoreMarker {}
