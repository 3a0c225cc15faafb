/*
 * Holds an action's code, status and success flag; desc, msg and page are constructor parameters
 * only, so none is kept as a property.
 */
package app.model

class ActionResult(
    val code: Int,
    val status: Int,
    desc: String,
    msg: String,
    page: String,
    val success: Boolean
)
