package androidx.appcompat.widget

/** Shrunk LinearLayoutCompat.LayoutParams (width, height) with margins. */
typealias o1_2 = LinearLayoutCompat.LayoutParams
