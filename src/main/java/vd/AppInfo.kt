package vd

import constants.AppConstants

/** The offline web package's settings: which hosts' pages may be served from local copies. */
object AppInfo {
    @JvmField
    val hosts: MutableSet<String> = mutableSetOf(AppConstants.H5_BASE_HOST.trimStart('.'))
}
