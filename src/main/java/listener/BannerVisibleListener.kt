package listener

/**
 * Told when a banner's visibility changes: where the banner sits, its id, its position, whether it
 * is now visible, and the event and group ids it reports under.
 */
typealias BannerVisibleListener = (
    bannerLocation: String,
    bannerId: String,
    bannerPosition: String,
    visible: Boolean,
    eventId: String,
    groupId: String
) -> Unit
