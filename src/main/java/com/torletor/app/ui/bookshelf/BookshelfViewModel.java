package com.torletor.app.ui.bookshelf;

import androidx.lifecycle.t1_2;
import androidx.work.impl.d_2;

import io.reactivex.subjects.PublishSubject;

public final class BookshelfViewModel extends t1_2 {
    /**
     * Plain counters and a mode flag; nothing here keeps them in range.
     */
    public int sortMode;
    public int selectedCount;
    public int editCount;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    
    public final PublishSubject loadSubject = d_2.i("create(...)");
    public final PublishSubject deleteSubject = d_2.i("create(...)");
    public final PublishSubject clickSubject = d_2.i("create(...)");
    /**
     * The bookshelf's manage mode as the toolbar last set it: 5 after leaving it, 6 after entering it.
     * Same subject as clickSubject: the home screen reads 5, 6 and 7 (go to the store) from one stream.
     */
    public final PublishSubject managerState = clickSubject;
    
    @Override
    public final void d() {
        // Disposes every subscription held in the composite container.
        this.disposables.clear();
    }
}
