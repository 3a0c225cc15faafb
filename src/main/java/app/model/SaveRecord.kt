package app.model

/**
 * One saving in the discount user's save details: time (seconds) and the coins saved then.
 */
data class SaveRecord(
        @JvmField val time: Int,
        @JvmField val saveCoin: Int
)
