package com.evbetor.app.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Styles markup in server text: an `a` tag makes the next plain part a link (#3900ff), a `c` tag
 * colours it with the tag's value. A tag applies to the next plain part only; of two tags in a row
 * the later one wins. parse() splits the text; build() gives the styled text.
 */
class UrlLinkifier(val text: String) {
    /** type 0 plain text, 1 link (value = url), 2 colour (value = colour string). */
    class Segment(val type: Int, val prefix: String, val value: String)

    val segments = ArrayList<Segment>()

    fun parse() {
        segments.clear()
        var match = TAG_REGEX.find(text, 0)
        var start = 0
        while (match != null) {
            if (match.range.first > start) segments.add(Segment(0, "", text.substring(start, match.range.first)))
            val groups = match.groupValues
            // Closing tags (with a prefix) add nothing.
            if (groups[1].isEmpty()) {
                if (groups[2] == "a") segments.add(Segment(1, groups[1], groups[3]))
                else if (groups[2] == "c") segments.add(Segment(2, groups[1], groups[3]))
            }
            start = match.range.last + 1
            match = match.next()
        }
        // The trailing text is always added, even when empty.
        segments.add(Segment(0, "", text.substring(start)))
    }

    fun build(context: Context): CharSequence {
        val builder = SpannableStringBuilder()
        var style: Segment? = null
        for (segment in segments) {
            if (segment.type != 0) {
                style = segment
                continue
            }
            val current = style
            if (current == null) {
                builder.append(segment.value)
                continue
            }
            val spannable = SpannableString(segment.value)
            val span: Any = if (current.type == 1) {
                LinkSpan(context, current.value, Color.parseColor("#3900ff"))
            } else {
                // Color.parseColor throws IllegalArgumentException for an invalid colour value.
                ForegroundColorSpan(Color.parseColor(current.value))
            }
            spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(spannable)
            style = null
        }
        return builder
    }

    private class LinkSpan(val context: Context, val url: String, val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            app.deeplink.DeepLinkRouter().route(context, url, "pay")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    companion object {
        // Guessed tag form: <a=url>, <c=#rrggbb>, closing </a>, </c>.
        val TAG_REGEX = Regex("<(/?)(\\w+)(?:=([^>]*))?>")
    }
}
