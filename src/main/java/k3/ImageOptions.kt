package k3

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/** Glide options under this package's name; see [image.ImageOptions]. Here defaultOptions are request options. */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = image.ImageOptions.requestOptions()

    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = image.ImageOptions.defaultTransition()
}
