package app.model

import model.DialogEventItem

/** A titled list of events shown in a recommendation dialog. */
data class DialogEvent(val title: String, val list: List<DialogEventItem>)
