package com.google.android.material.behavior

/** Reaches SwipeDismissBehavior's package-private swipe direction. */
object SwipeDirections {
    @JvmStatic
    fun of(behavior: SwipeDismissBehavior<*>): Int = behavior.swipeDirection
}
