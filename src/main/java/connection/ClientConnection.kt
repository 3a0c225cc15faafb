package connection

/** A service connection of a client; handle() runs its pending work, client.c(reason) disconnects. */
abstract class ClientConnection(@JvmField val client: Client) {
    abstract fun handle()

    interface Client {
        fun c(reason: String)
    }
}
