/*
 * Text view that folds long text to a set number of lines and adds a clickable tail. The caller's
 * text is kept in fullText. On the first draw after that text changes, onDraw measures it with
 * StaticLayout. If it takes more than foldLine lines, onDraw swaps in one of two texts: a
 * binary-searched prefix ending in "... " plus unFoldText, or, when expanded with canFoldAgain
 * set, the full text plus foldText. The drawn flag keeps this from repeating on every frame, and
 * applyingFold lets setText tell the fold's own swap apart from new caller text.
 */
package com.evbetor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mirotro.academy.R
import res.StyleableResources

class FolderTextView : AppCompatTextView {
    /**
     * Copied from setLineSpacing so the measuring layouts wrap lines the same way the view does.
     */
    private var lineSpacingMultiplier = 1.2f
    private var lineSpacingExtra = 0f
    /**
     * Set once onDraw has built the shown text for fullText; setText and the expand setter clear
     * it.
     */
    private var drawn = false
    var fullText: String? = null
        private set
    /**
     * True only while onDraw assigns the folded text, so that setText leaves fullText as it is.
     */
    private var applyingFold = false
    private val foldClickSpan = PageListener(this)

    /**
     * The setters below only invalidate and leave drawn set, so a new tail, line count or color
     * shows only after the next setText or expand change.
     */
    var foldText: String? = "\u3000"
        set(value) {
            field = value
            super.invalidate()
        }

    var unFoldText: String? = "\u3000"
        set(value) {
            field = value
            super.invalidate()
        }

    var foldLine = 2
        set(value) {
            field = value
            super.invalidate()
        }

    var tailColor = Color.GRAY
        set(value) {
            field = value
            super.invalidate()
        }

    var canFoldAgain = true
        set(value) {
            field = value
            super.invalidate()
        }

    /**
     * Clearing drawn and requesting layout makes onMeasure and onDraw redo the fold for the new
     * state.
     */
    var expand = false
        set(value) {
            field = value
            drawn = false
            requestLayout()
        }

    var disableTouche = false

    @Suppress("unused")
    fun setFoldListener(listener: FoldListener) {
    }

    /**
     * Attributes are read by index, and a foldLine below 1 stops inflation with an exception.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val array = context.obtainStyledAttributes(attrs, StyleableResources.FolderTextView)
        foldText = array.getString(3) ?: "\u3000"
        unFoldText = array.getString(6) ?: "\u3000"
        foldLine = array.getInt(2, 2)
        if (foldLine < 1) {
            throw RuntimeException("foldLine must not less than 1")
        }
        tailColor = array.getColor(5, Color.GRAY)
        canFoldAgain = array.getBoolean(0, true)
        array.recycle()
    }

    private fun setDrawableLeft(id: Int) {
        val d = ContextCompat.getDrawable(context, id)
        d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
        setCompoundDrawables(d, null, null, null)
    }

    // 0: the cut text with the tail fills exactly foldLine lines, 1: too long, -1: too short
    fun compareFoldLine(checkLen: Int, text: String?): Int {
        // The tail is counted in, and one extra character tests whether the last line is full.
        // With foldLine 2, a check of 2 lines that grows to 3 with "A" gives 0, a check of 3 lines
        // gives 1, and a check of 1 line, or of 2 lines that stays at 2, gives -1.
        val check = text!!.substring(0, checkLen) + "... " + unFoldText
        val currentLayout = createStaticLayout(check)
        val nextLineLayout = createStaticLayout(check + "A")
        val currentLine = currentLayout!!.lineCount
        val nextLine = nextLineLayout!!.lineCount
        return if (currentLine == foldLine && nextLine == foldLine + 1) 0
        else (if (currentLine > foldLine) 1 else -1)
    }

    fun isOverflowing(): Boolean {
        val layout = createStaticLayout(fullText)
        return (layout?.lineCount ?: 0) > foldLine
    }

    fun createStaticLayout(text: String?): StaticLayout? {
        // Wraps at the content width and returns null before measuring; the callers that use !!
        // then throw.
        return if (measuredWidth - paddingLeft - paddingRight > 0) {
            StaticLayout(
                text,
                paint,
                measuredWidth - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
        } else {
            null
        }
    }

    // Binary search for the longest prefix that fits into foldLine lines together with the tail
    fun truncateToFold(text: String?): String {
        // With 101 characters the search starts at mid 50. A too-long result moves end to 49 and
        // mid to 24, and a too-short one moves start to 51 and mid to 75.
        var end = text!!.length - 1
        var mid = end / 2
        var result = compareFoldLine(mid, text)
        var start = 0
        while (result != 0 && end > start) {
            if (result > 0) {
                mid--
                end = mid
            } else if (result < 0) {
                start = mid + 1
            }
            mid = (start + end) / 2
            result = compareFoldLine(mid, text)
        }
        val newText: String
        if (result == 0) {
            val check = text.substring(0, mid)
            newText = check + "... " + unFoldText
        } else {
            // No exact fit was found. If the text plus its tail still runs past foldLine lines, it
            // is cut just before the end of the last allowed line and searched again, so each
            // recursion gets a shorter string. A cut of 1 or less leaves only the tail.
            var withTail = text + "... " + unFoldText
            val layout = createStaticLayout(withTail)!!
            if (layout.lineCount > foldLine) {
                // The line end can fall inside the tail, so it is capped at the text length.
                val lastCharShown = layout.getLineEnd(foldLine - 1)
                val cut = lastCharShown.coerceAtMost(text.length)
                if (cut <= 1) {
                    withTail = "... " + unFoldText
                } else {
                    val check = text.substring(0, cut - 1)
                    withTail = truncateToFold(check)
                }
            }
            newText = withTail
        }
        return newText
    }

    override fun onDraw(canvas: Canvas) {
        @Suppress("UNUSED_VARIABLE") val height = measuredHeight
        if (!drawn) {
            val layout = createStaticLayout(fullText)!!
            val lineCount = layout.lineCount
            if (lineCount <= foldLine) {
                text = fullText
            } else {
                var newText: CharSequence = SpannableString(fullText)
                if (expand) {
                    // The alignment span moves the first character of foldText to the opposite
                    // side, and the click span covers the whole text. With canFoldAgain off, the
                    // full text is shown with no span.
                    if (canFoldAgain) {
                        val fullTextWithFold = fullText + foldText
                        val asciiOffset = fullTextWithFold.length - foldText!!.length
                        val unhighlightedBound = fullTextWithFold.length
                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_top_arrow)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        newText = SpannableString(fullTextWithFold).apply {
                            setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                                asciiOffset,
                                asciiOffset + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                foldClickSpan,
                                0, unhighlightedBound, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } else {
                    System.currentTimeMillis()
                    val truncated = truncateToFold(fullText)
                    System.currentTimeMillis()
                    val unhighlightedBound = truncated.length
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_expand)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    newText = SpannableString(truncated).apply {
                        setSpan(
                            foldClickSpan, 0, unhighlightedBound, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Marks the next setText as the fold's own, so fullText keeps the caller's text.
                applyingFold = true
                text = newText
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        super.onDraw(canvas)
        // Set after drawing because the plain text assignment for short text clears drawn through
        // setText.
        drawn = true
        applyingFold = false
    }

    /**
     * While collapsed, the height is cut to the first foldLine lines of the current text, so the
     * view is no taller than the fold even before onDraw folds it. With foldLine 2 and 5 laid-out
     * lines, it measures the text up to the end of the second line.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (expand) return
        val layout = layout ?: return
        if (foldLine < layout.lineCount) {
            val lastCharShown = layout.getLineEnd(foldLine - 1)
            if (lastCharShown > 0) {
                val visibleText: String = text.subSequence(0, lastCharShown).toString()
                val staticLayout = createStaticLayout(visibleText) ?: return
                setMeasuredDimension(
                    measuredWidth,
                    staticLayout.height + paddingTop + paddingBottom
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With disableTouche set, touches are refused, so the tail's click span gets no taps.
        if (disableTouche) return false
        return super.onTouchEvent(event)
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingExtra = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // A caller's text, or any text while fullText is empty, becomes the new fullText and
        // clears drawn; the fold's own swap passes through without changing fullText.
        if (TextUtils.isEmpty(fullText) || !applyingFold) {
            drawn = false
            fullText = text.toString()
        }
        super.setText(text, type)
    }
}
