/*
 * Snapshot of one home page load: banners, navigation entries and store recommendations, plus a
 * start flag.
 */
package com.torletor.app.ui.bookstore.fragmnet

import app.model.Banner
import app.model.StoreNavigation as Navigation2
import app.model.StoreRecommend

data class HomePage(
        val start: Boolean,
        val banner: List<Banner>,
        val navigations: List<Navigation2>,
        val recommends: List<StoreRecommend>
)
