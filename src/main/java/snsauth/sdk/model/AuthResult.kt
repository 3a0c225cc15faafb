package snsauth.sdk.model

/**
 * The sign-in outcome under its SDK-side name.
 */
typealias AuthResult = group.deny.snsauth.AuthResult
