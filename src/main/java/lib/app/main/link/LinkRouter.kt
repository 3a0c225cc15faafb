package lib.app.main.link

import android.content.Context
import android.net.Uri
import app.deeplink.DeepLinkRouter
import navigation.NavigationMatcher

/** Opens the links web pages hand to the app. */
class LinkRouter {
    fun open(context: Context, uri: String) {
        DeepLinkRouter.openWithDefaultSource(context, uri, "h5")
    }

    companion object {
        /** Whether the link is one of the app's own screens (a known ylsyapp path). */
        @JvmStatic
        fun canHandle(uri: String): Boolean {
            val link = Uri.parse(uri)
            return link.scheme == "ylsyapp" && NavigationMatcher.matchPath(link.path.orEmpty()).first
        }
    }
}
