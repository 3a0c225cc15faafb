package text

/** The same text localising as text.StringUtils. */
typealias ChineseText = StringUtils
