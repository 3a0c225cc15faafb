package navigation

import app.deeplink.DeepLinkRouter

/** Matches an app link's path against the router's path table. */
object NavigationMatcher {

    /**
     * first: the path is one the app navigates to; second: that route needs a signed-in user.
     * An unmatched path gives (false, false).
     */
    @JvmStatic
    fun matchPath(path: String): Pair<Boolean, Boolean> {
        val route = DeepLinkRouter.NAVIGATION_SIGN_FALLBACK.firstOrNull { it.first.containsMatchIn(path) }
            ?: return Pair(false, false)
        return Pair(true, route.second)
    }
}
