package app.util4

import com.google.android.gms.internal.ads.zzfkh
import com.google.android.gms.internal.ads.zzfki
import com.google.android.gms.internal.ads.zzfkl

/** The ads OM SDK's ad-session configuration (a stand-in: play-services-ads is not served). */
class LoadingDismissCallback(
    @JvmField val creativeType: zzfkh,
    @JvmField val impressionType: zzfki?,
    @JvmField val impressionOwner: zzfkl,
    @JvmField val mediaEventsOwner: zzfkl
) {
    companion object {
        /** A session configuration of these types and owners. */
        @JvmStatic
        fun c(creativeType: zzfkh, impressionType: zzfki?, impressionOwner: zzfkl, mediaEventsOwner: zzfkl) =
            LoadingDismissCallback(creativeType, impressionType, impressionOwner, mediaEventsOwner)
    }
}
