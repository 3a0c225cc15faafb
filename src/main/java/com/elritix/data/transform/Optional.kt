package com.elritix.data.transform

/** Holds one value that may be null, so a null result can travel through an Rx stream. */
class Optional(val value: Any?)

/** The same holder under the name the flowable filters use. */
typealias ValueHolder = Optional
