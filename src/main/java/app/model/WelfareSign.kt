/*
 * Holds an untyped welfare list with cover, premium and date strings.
 */
package app.model

data class WelfareSign(
    val welfareList: ArrayList<*>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String
)
