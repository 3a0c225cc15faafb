package albumlist

/** Told the position of the album picked in the album list. */
fun interface OnAlbumClickListener {
    fun onClick(pos: Int)
}
