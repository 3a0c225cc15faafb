package app.model

/** The newest app version the server names (version.tips). */
data class AppVersionInfo(
    val content: String,
    val versionCode: Int,
    val versionName: String,
    val title: String
)
