/*
 * Wraps one list of accounts whose element type is left unchecked.
 */
package app.model

data class BindAccount2(
    val accounts: ArrayList<*>
)
