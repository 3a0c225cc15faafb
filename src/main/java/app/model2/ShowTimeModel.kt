package app.model2

/** A row of the user_action_show_time table: when the action dialog with this id was last shown. */
data class ShowTimeModel(
    var id: Int = 0,
    var showTime: Int = 0
)
