package com.elritix.data

import event.ShowTimeEvent

internal class ShowTimeEventHandler(
    private val repository: UserActionDialogDataRepository,
    private val id: Int
) :
    (ShowTimeEvent) -> Unit {
    /**
     * Any event stores show time 0 for this id; saveShowTime writes it only when the id has no row yet.
     */
    override fun invoke(event: ShowTimeEvent) {
        repository.store.database.saveShowTime(id, 0)
    }
}
