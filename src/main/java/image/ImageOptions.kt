package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.TransitionFactory
import com.mirotro.academy.R

/** Shared Glide options for covers and pictures: a cross-fade transition and the cover placeholders. */
class ImageOptions : com.bumptech.glide.TransitionOptions<ImageOptions, Drawable>() {

    /** The transition factory this option set uses. */
    var a: TransitionFactory<in Drawable>? = null
        set(value) {
            field = value
            if (value != null) transition(value)
        }

    companion object {
        /** The cross-fade every picture fades in with. */
        @JvmStatic
        fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

        @JvmStatic
        fun defaultTransition(): DrawableTransitionOptions = crossFade()

        @JvmStatic
        fun defaultOptions(): DrawableTransitionOptions = crossFade()

        @JvmStatic
        fun defaults(): DrawableTransitionOptions = crossFade()

        @JvmStatic
        fun create(): DrawableTransitionOptions = crossFade()

        @JvmStatic
        fun transition(): DrawableTransitionOptions = crossFade()

        @JvmStatic
        fun transitionOptions(): DrawableTransitionOptions = crossFade()

        /** Request options for a cover: the cover placeholder while loading and on failure, centre-cropped. */
        @JvmStatic
        fun cover(): RequestOptions = RequestOptions()
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
            .centerCrop()

        /** Request options that show [resId] while loading. */
        @JvmStatic
        fun placeholder(resId: Int): RequestOptions = RequestOptions().placeholder(resId)

        /** The request options every cover image is loaded with. */
        @JvmStatic
        fun requestOptions(): RequestOptions = RequestOptions().centerCrop()
    }
}
