package model

/** The same result pair as sc.BookExtensionPair; callers here use it without a type argument. */
typealias BookExtensionPair = sc.BookExtensionPair<Any?>
