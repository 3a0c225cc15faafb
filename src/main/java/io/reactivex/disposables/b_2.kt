package io.reactivex.disposables

/** Disposable under its shrunk name. */
typealias b_2 = Disposable
