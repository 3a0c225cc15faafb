package model

/**
 * One H5 offline package as stored in the "sp_h5_offline" preferences (JsonUtils.parseModels):
 * update time, name, download url, size, whether it is in use, and its unpacked path when known.
 */
data class OfflineModel(
    val updateTime: Int,
    val name: String,
    val url: String,
    val size: Long,
    val enabled: Boolean,
    val filePath: String?
)
