package lib.app.main.config.app

import android.content.Context
import install.InstallIdStore

object AppConfig {
    /** This install's id, created on first use. */
    @JvmStatic
    fun getInstallId(context: Context): String {
        if (InstallIdStore.getInstallId().isEmpty()) InstallIdStore.init(context)
        return InstallIdStore.getInstallId()
    }
}
