package exception

import errors.ErrorMapper

/**
 * The code and message a failure shows (see ErrorMapper.resolve).
 */
fun resolveException(e: Throwable): ErrorMapper.Error = ErrorMapper.resolve(e)
