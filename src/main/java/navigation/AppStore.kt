package navigation

import android.content.Context
import app.deeplink.DeepLinkRouter

/** Opens the app's links through its deep-link router. */
class AppStore {
    /** False when the router cannot open link. */
    fun openLink(context: Context, link: String, sourcePage: String): Boolean =
        DeepLinkRouter().open(context, link, sourcePage)
}
