package androidx.fragment.app

/** Shrunk transition of a fragment change: [o] tells a pop, [n] maps the shared element names. */
class m_2(@JvmField val o: Boolean, @JvmField val n: Map<String, String>)
