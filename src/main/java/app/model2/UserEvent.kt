package app.model2

/** A row of the user_event table: one event the user did (id given by the database), kept per uid. */
data class UserEvent(
    var id: Int? = null,
    var uid: Int = 0,
    var type: Int = 0,
    var value: Int = 0,
    var time: Int = 0
)
