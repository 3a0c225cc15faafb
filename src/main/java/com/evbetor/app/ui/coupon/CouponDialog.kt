/*
 * Builds one of two dialogs depending on which constructor ran: the one-argument constructor sets
 * mode 0, the themed one mode 1. onCreate inflates the matching layout, stores its views into the
 * shared fields and attaches click listeners tagged with an integer code; onStart then resizes the
 * window for mode 0 only. In mode 1, benefitsFlag must hold a Boolean before onCreate runs, since
 * it is cast there; in mode 0, onCreate overwrites it with a view.
 */
package com.evbetor.app.ui.coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirotro.academy.R
import app.ui.dialogs.CouponDialogClickListener

/**
 * Serves two dialogs: mode 0 is the coupon popup, mode 1 the exit confirmation.
 * The view fields are shared between both layouts.
 */
class CouponDialog:Dialog {
    @JvmField val mode:Int
    @JvmField var closeView:Any? = null
    @JvmField var actionView: View? = null
    @JvmField var timeView: View? = null
    @JvmField var titleView: TextView? = null
    @JvmField var descView: View? = null
    /**
     * Holds a different type per mode: a Boolean read by mode 1, a TextView written by mode 0.
     */
    @JvmField var benefitsFlag:Any? = null
    constructor(context: Context):super(context){
        this.mode = 0
    }

    constructor(context: Context, themeResId: Int):super(context, themeResId){
        this.mode = 1
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        when(this.mode){
            1 -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_exit)
                actionView = findViewById(R.id.exit_title_hint_group)
                descView = findViewById(R.id.exit_title_hint)
                timeView = findViewById(R.id.exit_text_hint_group)
                titleView = findViewById(R.id.exit_display)
                val window = window!!
                // A full-width window pinned to the bottom.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                // A null or non-Boolean benefitsFlag makes this cast throw.
                if (benefitsFlag as Boolean) {
                    // With benefits, both hint groups show and the plain hint is hidden; without,
                    // the reverse.
                    actionView!!.visibility = View.VISIBLE
                    descView!!.visibility = View.GONE
                    timeView!!.visibility = View.VISIBLE
                    titleView!!.text = context.getString(R.string.exit_benefits_confirm)
                } else {
                    actionView!!.visibility = View.GONE
                    descView!!.visibility = View.VISIBLE
                    timeView!!.visibility = View.GONE
                    titleView!!.text = context.getText(R.string.exit_confirm)
                }
                // Ok, cancel and the hint group share one listener class, told apart by the codes
                // 0, 1 and 2.
                findViewById<View>(R.id.exit_ok)!!.setOnClickListener(
                    CouponDialogClickListener(
                        this,
                        0
                    )
                )
                findViewById<View>(R.id.exit_cancel)!!.setOnClickListener(
                    CouponDialogClickListener(
                        this,
                        1
                    )
                )
                findViewById<View>(R.id.exit_text_hint_group)!!.setOnClickListener(
                    CouponDialogClickListener(
                        this,
                        2
                    )
                )
            }
            else -> {
                super.onCreate(savedInstanceState)
                val dialogView = View.inflate(context, R.layout.coupon_popup_dialog, null)
                setContentView(dialogView)
                // The title and time ids come from another library's R class; if
                // coupon_popup_dialog lacks them, findViewById returns null.
                titleView = dialogView.findViewById(com.appsflyer.R.id.title)
                descView = dialogView.findViewById<TextView>(R.id.desc)
                timeView = dialogView.findViewById<TextView>(com.appsflyer.R.id.time)
                benefitsFlag = dialogView.findViewById<TextView>(R.id.action)
                closeView = dialogView.findViewById<TextView>(R.id.close)
                actionView = dialogView.findViewById(R.id.action_view)
                (closeView as TextView).setOnClickListener(
                    CouponClickListener(
                        this,
                        2
                    )
                )
            }
        }
    }

    public override fun onStart() {
        when(this.mode) {
            1-> {
                super.onStart()
            }
            else -> {
                super.onStart()
                val displayMetrics = context.resources.displayMetrics
                val width = displayMetrics.widthPixels
                val window = window!!
                // Example: a 1080-pixel-wide screen gives a 756-pixel window; toInt drops any
                // fraction.
                window.setLayout((width * 0.7).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                // Replaces the default window background with transparent, so only the inflated
                // layout draws.
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }
}
