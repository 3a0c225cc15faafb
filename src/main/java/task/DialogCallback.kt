package task

/** Told what the user chose in a dialog. */
fun interface DialogCallback {
    fun onResult(which: Int)
}
