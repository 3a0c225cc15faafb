package com.google.zxing.oned

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import java.util.EnumMap

/** Shrunk ZXing EAN-13 writer: k encodes contents at the smallest size. */
class g(@JvmField val size: Int) {
    @Suppress("UNCHECKED_CAST")
    fun k(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>?): com.google.zxing.common.BitMatrix =
        EAN13Writer().encode(contents, format, size, size, hints as Map<EncodeHintType, *>?)
}
