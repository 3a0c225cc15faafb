/*
 * Dispatches a click for a BookDetailIntroItem by the action code set at construction: 0 calls
 * BookDetailIntroItem.refreshText and any other value calls redrawText, each with the stored item.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;

public final class BookDetailIntroClickListener implements View.OnClickListener {
    public final int action;
    public final BookDetailIntroItem item;

    public BookDetailIntroClickListener(BookDetailIntroItem item, int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BookDetailIntroItem.refreshText(item);
                break;
            }

            default: {
                BookDetailIntroItem.redrawText(item);
                break;
            }
        }
    }
}
