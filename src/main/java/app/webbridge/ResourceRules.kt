package app.webbridge

/** Which requested web resources may come from the offline package: names containing one of these. */
object ResourceRules {
    @JvmField
    val patterns: List<String> = listOf(".js", ".css", ".html")
}
