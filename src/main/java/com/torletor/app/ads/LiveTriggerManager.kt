package com.torletor.app.ads

/**
 * The name the home screen uses for the ad manager it attaches to its lifecycle and gives the
 * application context (never an activity): AdsCacheManager.
 */
typealias LiveTriggerManager = AdsCacheManager
