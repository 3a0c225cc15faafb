/*
 * Immutable holder of coin amounts, Int create/end times and display button text.
 */
package app.model

data class PremiumDetail(
    val id: Int,
    val coin: Int,
    val remain: Int,
    val createTime: Int,
    val endTime: Int,
    val type: String,
    val status: Int,
    val desc: String,
    val buttonText: String,
    val action:String
)
