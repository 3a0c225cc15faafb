package result

/** The failure outcome of a result that carries no code or message. */
object ExtensionStatus
