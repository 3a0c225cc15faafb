package com.google.android.material.internal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shrunk Material keyboard step: shows the soft keyboard for [view] once it has focus. */
class m_2(@JvmField val kind: Int, @JvmField val view: View) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
