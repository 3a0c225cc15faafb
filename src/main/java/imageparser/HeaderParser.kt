package imageparser

/** A parser of image headers (type and orientation). */
typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
