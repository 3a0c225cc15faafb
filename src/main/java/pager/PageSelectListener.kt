package pager

/** Told the page position a tab strip selects. */
fun interface PageSelectListener {
    fun onPageSelected(position: Int)
}
