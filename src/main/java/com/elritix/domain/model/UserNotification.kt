package com.elritix.domain.model

import app.model.BadgeItem

/**
 * The account centre's hints and counts; a null section leaves its part of the screen unchanged.
 */
data class UserNotification(
    val multiparty: BadgeItem? = null,
    val feedback: BadgeItem? = null,
    val benefits: BadgeItem? = null,
    val unread: BadgeItem? = null,
    val act: BadgeItem? = null,
    val mine: BadgeItem? = null
)
