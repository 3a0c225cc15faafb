package imageloader

import com.bumptech.glide.request.RequestOptions

/** Glide options under this package's name; see [image.ImageOptions]. */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = image.ImageOptions.requestOptions()
}
