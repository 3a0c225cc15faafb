/*
 * Topic state holding a failure's code and message.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

data class ErrorState constructor(val code: Int, val message: String) : TopicState() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
