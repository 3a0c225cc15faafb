package group.deny.reader.config

/** Told when the reader options change: theme, layout (margins, spacing) or font. */
interface OptionChangeListener {
    fun onOptionChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean)
}
