package com.evbetor.app.ui

import app.model.PopupAct

private class PopupActViewModelAddActsObserverDisposable3(outer: PopupActViewModel) : (PopupAct) -> Unit {
    private val outer: PopupActViewModel = outer

    /**
     * Each act that reaches here is emitted on the view model's subject.
     */
    override fun invoke(act: PopupAct) {
        with(outer) {
            subject.onNext(act)
        }
    }
}
