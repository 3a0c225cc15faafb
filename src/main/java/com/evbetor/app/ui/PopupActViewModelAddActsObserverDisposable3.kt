/*
 * Pushes each popup act it receives into the loader's subject, emitting it to that subject's
 * subscribers.
 */
package com.evbetor.app.ui

import app.model.PopupAct

class PopupActViewModelAddActsObserverDisposable3(outer: PopupActLoader) : (PopupAct) -> Unit {
    private val outer: PopupActLoader = outer

    override fun invoke(act: PopupAct) {
        with(outer) {
            subject.onNext(act)
        }
    }
}
