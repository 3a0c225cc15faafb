package nb

/** Shrunk ZXing BitMatrix. */
typealias b_2 = com.google.zxing.common.BitMatrix
