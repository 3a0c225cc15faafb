package app.ui.widget

/** Marker for the listener an ExpandableTextView tells about expand/collapse. */
interface ToggleListener
