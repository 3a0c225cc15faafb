/*
 * Immutable holder of version and download details; equality compares all eight properties.
 */
package app.model

data class AppVersionNew(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String, // 版本号
    val versionCode: Int // 版本序号
)
