package app.util4

/** The pool a Glide decode job is taken from and given back to. */
interface DecodeJobProvider
