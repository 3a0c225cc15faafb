package platform

/** The payment platforms the app builds billing clients for, by name. */
object PlatformConfig {
    @JvmField
    val PLATFORMS = arrayOf("googleplay")
}
