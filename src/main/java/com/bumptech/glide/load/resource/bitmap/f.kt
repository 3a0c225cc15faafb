package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.TransitionFactory

/** Shrunk BitmapTransitionOptions: setting [a] makes it the options' transition factory. */
class f : TransitionOptions<f, Bitmap>() {
    var a: TransitionFactory<in Bitmap>? = null
        set(value) {
            field = value
            if (value != null) transition(value)
        }
}
