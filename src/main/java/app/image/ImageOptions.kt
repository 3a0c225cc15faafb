package app.image

import com.bumptech.glide.request.RequestOptions

/** The request options every cover image is loaded with (see [image.ImageOptions]). */
fun defaultOptions(): RequestOptions = image.ImageOptions.requestOptions()
