package group.deny.snsauth

/**
 * Outcome of one social sign-in: the provider's tokens on success, an error code otherwise.
 * first and second give the two values a result callback takes.
 */
sealed class AuthResult {

    data class AuthResultSuccess(val info: Map<String, String>, val type: AuthType) : AuthResult() {
        val first: Map<String, String> get() = info
        val second: AuthType get() = type
    }

    data class AuthResultFailure(val errorCode: Int, val type: AuthType) : AuthResult() {
        val first: Int get() = errorCode
        val second: AuthType get() = type
    }

    data class AuthResultCancel(val errorCode: Int, val type: AuthType) : AuthResult() {
        val first: Int get() = errorCode
        val second: AuthType get() = type
    }
}

typealias AuthSuccess = AuthResult.AuthResultSuccess

typealias AuthFailure = AuthResult.AuthResultFailure

typealias AuthCancel = AuthResult.AuthResultCancel
