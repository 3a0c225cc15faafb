package c7

/** Shrunk RemoteCall of Play services: accept runs the call on the client and completes the task source. */
fun interface RemoteCall<A, B> {
    fun accept(client: A, completion: B)
}
