package utils

/** The display text helpers, [util.StringUtils]. */
typealias StringUtils = util.StringUtils
