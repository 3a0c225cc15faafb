package indicator

/**
 * Keeps the scroll state of a tab navigator's titles; scrollListener is the navigator told of
 * title changes.
 */
class NavigatorHelper {
    var scrollListener: Any? = null
}
