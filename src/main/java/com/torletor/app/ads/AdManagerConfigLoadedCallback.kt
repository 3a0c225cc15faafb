package com.torletor.app.ads

import model.AdModel

/** Told each time the ad manager read the ad configs, with the configs by page. */
interface AdManagerConfigLoadedCallback {
    fun loaded(pages: Map<String, AdModel?>)
}
