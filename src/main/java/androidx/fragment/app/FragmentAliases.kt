package androidx.fragment.app

/** Shrunk FragmentManager. */
typealias e1_2 = FragmentManager

/** Shrunk FragmentStatePagerAdapter (fragment manager, behavior). */
@Suppress("DEPRECATION")
typealias n1_2 = FragmentStatePagerAdapter

/** Shrunk FragmentPagerAdapter (fragment manager). */
@Suppress("DEPRECATION")
typealias j1_2 = FragmentPagerAdapter

/** Shrunk FragmentTransitionImpl. */
typealias w1_2 = FragmentTransitionImpl
