package playservices

import com.google.android.gms.common.GoogleApiAvailability

/** The lowest Play services version the app asks for. */
object ServicesVersion {
    @JvmField val VERSION_CODE: Int = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
    @JvmField val code: Int = VERSION_CODE
}
