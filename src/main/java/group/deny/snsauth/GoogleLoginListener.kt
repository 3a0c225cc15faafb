package group.deny.snsauth

/** Told of a Google sign-in's outcome by the manager that ran it. */
interface GoogleLoginListener
