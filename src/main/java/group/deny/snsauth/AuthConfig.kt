package group.deny.snsauth

/** AuthManager's settings under the name the sign-in screen uses. */
internal typealias AuthConfig = AuthManager.Builder
