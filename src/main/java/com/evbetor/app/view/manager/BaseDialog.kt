package com.evbetor.app.view.manager

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.evbetor.app.PopupCallback
import com.evbetor.app.PopupListener
import model.PopupData

/**
 * A popup dialog: on creation it inflates its layout, wires its buttons and shows the popup data
 * it was given before (bindPopupData may also be called once shown).
 */
abstract class BaseDialog(@JvmField val mContext: Context) : Dialog(mContext) {
    @JvmField
    var listener: PopupListener? = null

    @JvmField
    var callback: PopupCallback? = null

    @JvmField
    var data: PopupData? = null

    abstract fun setListener(listener: PopupListener?)

    abstract fun setCallback(back: PopupCallback?)

    abstract fun setClickListeners()

    abstract fun inflateLayout()

    abstract fun bindPopupData(data: PopupData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateLayout()
        setClickListeners()
        data?.let { bindPopupData(it) }
    }
}
