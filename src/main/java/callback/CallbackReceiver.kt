package callback

/** Takes a result code. */
fun interface CallbackReceiver {
    fun onResult(result: Int)
}
