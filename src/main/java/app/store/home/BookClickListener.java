/*
 * Callback for a tap on a store book, which arrives as a Banner model.
 */
package app.store.home;

import app.model.Banner;

public interface BookClickListener {

    void onBookClick(Banner book);
}
