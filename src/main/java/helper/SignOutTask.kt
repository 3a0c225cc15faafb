package helper

/** Sign-out notice for a connection (a connection.ClientConnection). */
class SignOutTask(@JvmField val connection: Any?)
