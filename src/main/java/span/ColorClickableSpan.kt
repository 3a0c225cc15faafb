package span

/** The clickable coloured span under the name the payment footer uses. */
typealias ColorClickableSpan = ClickableTextSpan
