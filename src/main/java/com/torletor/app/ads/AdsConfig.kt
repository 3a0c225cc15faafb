package com.torletor.app.ads

/** An ad placement's configuration under the name the ad listeners use. */
typealias AdsConfig = model.AdModel
