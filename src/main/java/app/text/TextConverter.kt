package app.text

/** The same text localising as text.StringUtils (convert). */
typealias TextConverter = text.StringUtils
