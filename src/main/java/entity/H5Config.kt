package entity

/**
 * A row of the h5_config table: one web page (link) shown to a user (userId) up to showNum more
 * times, reset to displayNum; rules are stored "@"-separated.
 */
data class H5Config(
    var id: Long = 0L,
    var userId: Long = 0L,
    var link: String = "",
    var showNum: Long = 0L,
    var displayNum: Long = 0L,
    var showTime: Long = 0L,
    var showTimeMax: Long = 0L,
    var clickPro: Long = 0L,
    var resumePro: Long = 0L,
    var rules: List<String>? = null,
    var lastShowTime: Long = 0L
)
