package androidx.credentials.playservices

import com.google.android.gms.ads.nativead.NativeAd
import com.torletor.app.ads.AdsCacheManager
import com.torletor.app.ads.LoadingState

/**
 * The app's native-ad listener of the detail placement (merged into this package by the
 * shrinker): a loaded ad marks the placement's pending state LOADED and is offered to the
 * delegates. kind is the shrinker's dispatch index (3 for this role).
 */
class NativeAdListener(
    private val page: String,
    private val kind: Int,
    private val manager: AdsCacheManager,
    private val placement: String
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        manager.stateCache[placement]?.state = LoadingState.LOADED
        manager.configChangeSubject.onNext(true)
    }
}
