package app.util

/** The display text helpers, [util.StringUtils]. */
typealias StringUtils = util.StringUtils
