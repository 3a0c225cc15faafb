package errorcode

/** The same formatting as errors.ErrorCodes. */
typealias ErrorCodes = errors.ErrorCodes
