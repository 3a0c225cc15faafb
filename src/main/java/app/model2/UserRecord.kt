package app.model2

/** A row of the user_record table: one record kept for the user (id given by the database). */
data class UserRecord(
    var id: Int? = null,
    var uid: Int = 0,
    var type: Int = 0,
    var value: Int = 0
)
