package imageoption

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide transitions under this package's name; see [image.ImageOptions]. */
object ImageOptions {
    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = image.ImageOptions.crossFade()
}
