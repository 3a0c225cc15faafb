package app.util4

import android.widget.EditText

/** Holds the EditText a text-watching callback works on. */
class EditTextHelper(@JvmField val editText: EditText)
