package com.elritix.data

import event.ShowTimeEvent

internal class ShowTimeEventHandler(
    private val repository: UserActionDialogDataRepository,
    private val id: Int
) :
    (ShowTimeEvent) -> Unit {
    /**
     * Any event resets the stored show time for this id to 0.
     */
    override fun invoke(event: ShowTimeEvent) {
        repository.store.showTimeCache.setShowTime(id, 0)
    }
}
