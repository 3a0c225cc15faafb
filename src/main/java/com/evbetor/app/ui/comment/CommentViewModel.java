/*
 * Keeps RxJava subscriptions in a CompositeDisposable next to a PublishSubject, and releases those
 * subscriptions when the ViewModel is cleared.
 */
package com.evbetor.app.ui.comment;

import androidx.lifecycle.ViewModel;

public final class CommentViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final io.reactivex.subjects.PublishSubject subject = androidx.work.impl.d_2.i("create(...)");

    @Override
    public final void onCleared() {
        // clear, unlike dispose, disposes the contents but leaves the composite reusable.
        this.disposables.clear();
    }
}
