/*
 * Passes the list of acts through unchanged, typed as an Iterable of its elements.
 */
package com.evbetor.app.ui

import app.model.PopupAct

object PopupActViewModelAddActsObserverDisposable1 : (List<PopupAct>) -> Iterable<PopupAct> {
    override fun invoke(acts: List<PopupAct>): Iterable<PopupAct> = acts
}
