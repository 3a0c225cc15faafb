package com.torletor.app.ads

/**
 * Marks an ad load as in progress, finished or failed.
 */
enum class LoadingState {
	LOADING, LOADED, FAILED
}
