package nativead

/** A native ad with a video; [videoListener] is told of its playback. */
class NativeMediaAd {
    @JvmField
    var videoListener: VideoListener? = null
}

/** Told when a native ad's video has played to its end. */
fun interface VideoListener {
    fun onVideoComplete()
}
