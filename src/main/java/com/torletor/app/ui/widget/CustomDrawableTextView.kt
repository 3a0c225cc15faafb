/*
 * Text view whose compound drawables and their size come from custom XML attributes. The
 * constructor reads up to four drawables plus one shared width and height. It sets each drawable's
 * bounds to that size and applies them with setCompoundDrawables(), which uses the bounds as
 * given. setDrawableLeft() can later swap in a single left drawable at the same size.
 */
package com.torletor.app.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mirotro.academy.R

class CustomDrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    private var drawableRight: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var drawableLeft: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableWidth = 0
    private var drawableHeight = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomDrawableTextView
        )
        // Looping over indexCount visits only the attributes present in XML. Any drawable not
        // given stays null, and any size not given stays 0.
        repeat(typedArray.indexCount) { index ->
            when (val attr = typedArray.getIndex(index)) {
                R.styleable.CustomDrawableTextView_cb_drawableBottom -> {
                    drawableBottom = typedArray.getDrawable(attr)
                }
                R.styleable.CustomDrawableTextView_cb_drawableHeight -> {
                    // getDimensionPixelSize converts to pixels and rounds; for example, 12dp at
                    // density 2.5 gives 30.
                    drawableHeight = typedArray.getDimensionPixelSize(attr, 0)
                }
                R.styleable.CustomDrawableTextView_cb_drawableLeft -> {
                    drawableLeft = typedArray.getDrawable(attr)
                }
                R.styleable.CustomDrawableTextView_cb_drawableRight -> {
                    drawableRight = typedArray.getDrawable(attr)
                }
                R.styleable.CustomDrawableTextView_cb_drawableTop -> {
                    drawableTop = typedArray.getDrawable(attr)
                }
                R.styleable.CustomDrawableTextView_cb_drawableWidth -> {
                    drawableWidth = typedArray.getDimensionPixelSize(attr, 0)
                }
            }
        }
        typedArray.recycle()
        // Bounds must be set before setCompoundDrawables(). If width or height is left at 0, the
        // drawable is drawn with no size.
        drawableLeft?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableRight?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableTop?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableBottom?.setBounds(0, 0, drawableWidth, drawableHeight)
        setCompoundDrawables(
            drawableLeft,
            drawableTop,
            drawableRight,
            drawableBottom
        )

    }

    fun setDrawableLeft(drawable: Drawable?) {
        // Passing null for the other sides removes any top, right or bottom drawable set from XML.
        drawable?.setBounds(0, 0, drawableWidth, drawableHeight)
        setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
    }


}
