package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide transitions under this package's name; see [image.ImageOptions]. */
object ImageOptions {
    @JvmStatic
    fun crossFade(): DrawableTransitionOptions = image.ImageOptions.crossFade()

    @JvmStatic
    fun defaultOptions(): DrawableTransitionOptions = image.ImageOptions.crossFade()
}
