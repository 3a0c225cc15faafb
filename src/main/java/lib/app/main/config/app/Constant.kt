package lib.app.main.config.app

import constants.AppConstants

object Constant {
    /** The app's web host without the leading dot: pages on it or its sub-hosts are the app's own. */
    @JvmField
    val H5_BASE_HOST: String = AppConstants.H5_BASE_HOST.trimStart('.')
}
