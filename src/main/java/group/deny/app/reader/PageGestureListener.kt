/*
 * Turns touch gestures on a BookPageView2 into page turns, line selection and menu taps. All of
 * its state lives on the view: a direction field in the stateFlags bits masked by 0x70, a motion
 * field masked by 0x700, the drag offsets, and currentX/currentY. onDown resets the offsets and,
 * unless an animation is running, the direction. onScroll then picks a direction from the first
 * drag and moves currentX/currentY. onFling uses those positions and the velocity to either finish
 * the turn or animate the page back.
 */
package group.deny.app.reader

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import page.TextLine
import page.TextPage
import ye.ScrollPageDelegate
import kotlin.math.max
import kotlin.math.min

class PageGestureListener(val view: BookPageView2) : GestureDetector.OnGestureListener {

    override fun onDown(event: MotionEvent): Boolean {
        view.readerEventListener?.javaClass
        // Motion value 256 is set just before the scroller is started, so a touch during that
        // animation stops the scroller instead of starting a new gesture.
        if ((view.stateFlags and 0x700) == 256) {
            view.scroller.forceFinished(true)
        } else {
            // The direction is reset to 64, the value onScroll waits for before picking a
            // direction. The motion field is reset to 512.
            view.setMaskedFlags(64, 112)
            view.setMaskedFlags(512, 1792)
        }
        view.offsetX = 0
        view.offsetY = 0
        return true
    }

    override fun onFling(event: MotionEvent, event1: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if ((view.stateFlags and 0x700) == 256) {
            return true
        }
        view.offsetX = (event1.x - event.x).toInt()
        view.offsetY = (event1.y - event.y).toInt()
        var snap = false
        var restore = false
        // Direction 32 is the next-page drag, where onScroll set currentX to viewWidth + offsetX,
        // capped at viewWidth. With width 1080 and a 400 px left drag, currentX is 680, which is
        // above 540, so the page turns only if the leftward velocity exceeds minFlingVelocity.
        if ((view.stateFlags and 0x70) == 32) {
            if (view.checkEndOfBook()) {
                return true
            }
            if (view.currentX < view.viewWidth / 2f || -velocityX > view.minFlingVelocity) {
                snap = true
            }
            if (view.currentX < view.viewWidth) {
                restore = true
            }
            // The scroll delegate judges by vertical position instead: a drag that leaves currentY
            // below two thirds of the height turns the page.
            if (view.animatorRender is ScrollPageDelegate) {
                snap = view.currentY < view.viewHeight / 3f * 2f || -velocityY > view.minFlingVelocity
                restore = view.currentY < view.viewHeight
            }
            if (snap) {
                view.scrollToNextPage()
            } else if (restore) {
                // The page only animates back from motion value 1024, which onScroll sets while
                // dragging. The value is switched to 256 so onDown can stop the animation, then
                // the page scrolls back by the offset over 400 ms.
                if ((view.stateFlags and 0x700) == 1024) {
                    view.setMaskedFlags(256, 1792)
                    view.setMaskedFlags(64, 112)
                    view.scroller.startScroll(
                        view.viewWidth + view.offsetX,
                        view.viewHeight + view.offsetY,
                        -view.offsetX,
                        -view.offsetY,
                        400,
                    )
                    view.postInvalidate()
                }
            }
        } else {
            if (view.checkStartOfBook()) {
                return true
            }
            if (view.currentX > view.viewWidth / 2f || velocityX > view.minFlingVelocity) {
                snap = true
            }
            // onScroll clamps currentX to no less than minus extraScrollDistance, so any value
            // above that means the page moved.
            if (view.currentX > -view.animatorRender.extraScrollDistance()) {
                restore = true
            }
            if (view.animatorRender is ScrollPageDelegate) {
                snap = view.currentY > view.viewHeight / 3f || velocityY > view.minFlingVelocity
                restore = view.currentY > 0
            }
            if (snap) {
                view.scrollToPreviousPage()
            } else if (restore) {
                if ((view.stateFlags and 0x700) == 1024) {
                    view.setMaskedFlags(256, 1792)
                    view.setMaskedFlags(64, 112)
                    // The page scrolls back past zero by extraScrollDistance, the same lower limit
                    // onScroll clamps to.
                    view.scroller.startScroll(
                        view.offsetX,
                        view.offsetY,
                        -view.offsetX - view.animatorRender.extraScrollDistance(),
                        -view.offsetY - view.animatorRender.extraScrollDistance(),
                        400,
                    )
                    view.postInvalidate()
                }
            }
        }
        return true
    }

    override fun onLongPress(event: MotionEvent) {
        val chapter = view.currentChapter!!
        // The left padding, the header spacing, the status text height and the top inset are
        // removed, which moves the touch into the page's text coordinates.
        var x = event.x - view.layout.config.paddingLeft()
        val y = event.y - view.layout.config.headerSpacing() * 2 - view.layout.paints.statusTextHeight() - view.layout.config.topInset()
        val current = chapter.pageItems[chapter.pageIndex]
        var touched: TextLine? = null
        if (current is TextPage) {
            val page = current
            // Binary search for the last line whose top is not below the touch point
            var left = 0
            var right = page.lines.size
            while (right - left > 1) {
                val mid = (left + right) / 2
                val line = page.lines[mid]
                if (line.top > y) {
                    right = mid
                } else {
                    left = mid
                }
            }
            touched = page.lines[left]
            // The hit box is one lineHeight tall and as wide as the line for fixed-width lines,
            // otherwise the chapter's lineWidth. A touch below a line's box or past a fixed-width
            // line's end selects nothing.
            val r = RectF(
                0f,
                touched.top,
                (if (touched.fixedWidth) touched.width else chapter.lineWidth),
                touched.top + chapter.lineHeight,
            )
            if (!r.contains(x, y)) {
                touched = null
            }
        }
        if (touched != null) {
            chapter.currentLine = touched.lineNumber
        }
        // currentLine can still hold an earlier selection when this touch hit no line.
        if (chapter.currentLine >= 0) {
            val builder = StringBuilder()
            if (chapter.currentLine >= 0) {
                val page = chapter.pageItems[chapter.pageIndex] as TextPage
                for (line in page.lines) {
                    if (line.lineNumber == chapter.currentLine) {
                        var length = 0
                        for (segment in line.segments) {
                            length += segment.length
                        }
                        val content = chapter.getChapterText(view.layout)
                        val start = line.startIndex
                        // The text is taken from the chapter text, starting at startIndex and
                        // running for the sum of the segment lengths.
                        builder.append(content, start, length + start)
                    }
                }
            }
            val text = builder.toString()
            view.readerEventListener?.javaClass
            view.drawOverlays()
            view.invalidate()
        }
    }

    override fun onScroll(motionEvent: MotionEvent, event1: MotionEvent, v: Float, v1: Float): Boolean {
        val currentChapter = view.currentChapter!!
        // While a line is selected, the first scroll event only clears the selection and redraws;
        // later events move the page.
        if (currentChapter.currentLine >= 0) {
            currentChapter.currentLine = -1
            view.drawOverlays()
            view.invalidate()
            return true
        }
        if ((view.stateFlags and 0x700) == 256) {
            return true
        }
        view.offsetX = (event1.x - motionEvent.x).toInt()
        view.offsetY = (event1.y - motionEvent.y).toInt()
        // The direction is chosen once per gesture from the sign of the first offset. A positive
        // drag (rightward, or downward for the scroll delegate) prepares the previous page.
        if ((view.stateFlags and 0x70) == 64) {
            val shiftNext = if (view.animatorRender is ScrollPageDelegate) view.offsetY > 0 else view.offsetX > 0
            if (shiftNext) {
                view.preparePreviousPage()
                view.setMaskedFlags(16, 112)
            } else {
                view.prepareNextPage()
                view.setMaskedFlags(32, 112)
            }
        }
        val direction = view.stateFlags and 0x70
        if (direction == 16) {
            // With no earlier page or chapter, or at the start of the book, the drag is consumed
            // without moving anything.
            if (!currentChapter.hasPrevPage() && view.previousChapter == null || view.checkStartOfBook()) {
                return true
            }
            // With extraScrollDistance 0, an offsetX of 200 gives a currentX of 200, and a drag
            // back to -50 is clamped to 0.
            view.currentX = max(view.offsetX, -view.animatorRender.extraScrollDistance()).toFloat()
            view.currentY = max(view.offsetY, -view.animatorRender.extraScrollDistance()).toFloat()
        }
        if (direction == 32) {
            if (!currentChapter.hasNextPage() && view.nextChapter == null || view.checkEndOfBook()) {
                return true
            }
            // The next page follows from the right edge: with width 1080, an offsetX of -300 gives
            // 780, and any rightward offset is capped at 1080.
            view.currentX = min(view.viewWidth + view.offsetX, view.viewWidth).toFloat()
            view.currentY = min(view.viewHeight + view.offsetY, view.viewHeight).toFloat()
        }
        // Motion value 1024 marks an active drag; onFling animates the page back only from this
        // value.
        view.setMaskedFlags(1024, 1792)
        view.invalidate()
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val chapter = view.currentChapter!!
        if (chapter.currentLine >= 0) {
            chapter.currentLine = -1
            view.drawOverlays()
            view.invalidate()
            return true
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The centre area is checked before the edge zones, so a tap there always goes to the
        // menu.
        if (view.centerRect.contains(x, y)) {
            view.menuAreaListener?.onMenuClicked()
            return true
        }
        // Next-page zone: the right quarter, or the bottom quarter from a quarter of the width
        // onward. With 1080x1920 that is x ≥ 810, or x ≥ 270 with y ≥ 1440. Taps do nothing here
        // while the scroller animation (motion 256) runs.
        if (
            (
                event.x >= 3 * view.viewWidth / 4f || (
                    event.x >= view.viewWidth / 4f && event.y >= 3 * view.viewHeight / 4f
                    )
                ) && (view.stateFlags and 0x700) != 256
        ) {
            if (view.checkEndOfBook()) {
                return true
            }
            view.prepareNextPage()
            view.scrollToNextPage()
            return true
        }
        // Previous-page zone: the left quarter, or the top quarter up to three quarters of the
        // width. The next-page check runs first, so a tap that matches both zones turns forward.
        if (
            (
                event.x <= view.viewWidth / 4f || (
                    event.x <= 3 * view.viewWidth / 4f && event.y < view.viewHeight / 4f
                    )
                ) && (view.stateFlags and 0x700) != 256
        ) {
            if (view.checkStartOfBook()) {
                return true
            }
            view.preparePreviousPage()
            view.scrollToPreviousPage()
        }
        return true
    }
}
