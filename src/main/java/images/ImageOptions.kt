package images

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide transitions under this package's name; see [image.ImageOptions]. */
object ImageOptions {
    @JvmStatic
    fun create(): DrawableTransitionOptions = image.ImageOptions.crossFade()
}
