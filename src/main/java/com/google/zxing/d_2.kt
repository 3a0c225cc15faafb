package com.google.zxing

import java.util.EnumMap

/** Shrunk ZXing Writer: k encodes contents in format into a bit matrix. */
fun interface d_2 {
    fun k(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>?): com.google.zxing.common.BitMatrix
}
