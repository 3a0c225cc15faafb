package group.deny.reader.config

/** Told when the reader options change: theme, layout (margins, spacing) or font. */
interface OptionChangeListener : ReaderOptionListener {
    fun onOptionChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean)

    /** The option config's observer call, in the same order. */
    override fun onOptionsChanged(pageStyle: Boolean, indent: Boolean, tableMode: Boolean) =
        onOptionChanged(pageStyle, indent, tableMode)
}
