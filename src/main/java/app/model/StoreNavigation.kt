/*
 * Immutable navigation entry whose hashCode and toString are written by hand, while equals stays
 * generated over the same seven properties.
 */
package app.model

data class StoreNavigation(
    val section: Int,
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val appParam: String,
    val action:String
) {
    // section is hashed and printed last, after the string fields
    override fun hashCode(): Int {
        // Starts from title and folds in each field as result times 31 plus its hash, so equal
        // entries hash alike but reordering these steps changes every value.
        var result = title.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + icon.hashCode()
        result = result * 31 + appLink.hashCode()
        result = result * 31 + appParam.hashCode()
        result = result * 31 + action.hashCode()
        return result * 31 + section.hashCode()
    }

    override fun toString(): String =
        "StoreNavigation(title=$title, url=$url, icon=$icon, appLink=$appLink, appParam=$appParam, action=$action, section=$section)"
}
