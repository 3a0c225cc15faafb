package options

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/** Glide options under this package's name; see [image.ImageOptions]. */
object ImageOptions {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = image.ImageOptions.defaultTransition()

    @JvmStatic
    fun defaults(): RequestOptions = image.ImageOptions.requestOptions()
}
