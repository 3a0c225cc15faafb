/*
 * Failure result of a book topic request, carrying its code and message.
 */
package com.evbetor.app.ui.booktopic

data class BookTopicError(val code: Int, val message: String) : BookTopicResult() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
