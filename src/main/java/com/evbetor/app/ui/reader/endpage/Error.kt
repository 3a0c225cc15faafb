/*
 * Failure result of an end page load, carrying the mapped error code and message.
 */
package com.evbetor.app.ui.reader.endpage

data class Error(
    val code: Int,
    val messag: String
) : EndPageBase()
