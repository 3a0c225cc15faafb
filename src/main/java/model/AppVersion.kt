package model

/**
 * The newest app build the server offers: its versionCode, whether to prompt even with an equal
 * code (promptAlways == 1) and the update type (0 optional, anything else forced).
 */
data class AppVersion(
    val versionCode: Int = 0,
    val promptAlways: Int = 0,
    val updateType: Int = 0
)
