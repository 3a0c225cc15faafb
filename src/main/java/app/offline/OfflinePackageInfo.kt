/*
 * Holds the description of one downloadable offline package and gives it value equality over all
 * six properties. Two instances compare equal and hash alike only when every field matches,
 * including the mutable filePath and pendingUpgrade.
 */
package app.offline

class OfflinePackageInfo(
    val modelName: String,
    val updateTime: Int,
    val url: String,
    var filePath: String?,
    val packageSize: Long,
) {
    /**
     * Starts true for each new instance. Because equals and hashCode read it, changing it or
     * filePath alters the hash of an instance already used as a set element or map key.
     */
    var pendingUpgrade: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflinePackageInfo) return false
        if (updateTime != other.updateTime) return false
        if (modelName != other.modelName) return false
        if (url != other.url) return false
        if (packageSize != other.packageSize) return false
        if (pendingUpgrade != other.pendingUpgrade) return false
        if (filePath != other.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = updateTime
        result = 31 * result + modelName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + packageSize.hashCode()
        result = 31 * result + (if (pendingUpgrade) 1 else 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OfflinePackageInfo(updateTime=$updateTime, modelName=$modelName, url=$url, packageSize=$packageSize, pendingUpgrade=$pendingUpgrade, filePath=$filePath)"
}
