package effects

import android.graphics.Bitmap
import android.graphics.Canvas
import animator.PageAnimator

/** The moving page slides over the page underneath, which stays still. */
class OverlayPageDelegate : PageAnimator() {
    override fun drawPages(canvas: Canvas, first: Bitmap, second: Bitmap?, x: Float, y: Float, moving: Boolean) {
        if (second != null) canvas.drawBitmap(second, 0f, 0f, null)
        canvas.drawBitmap(first, if (moving) x else 0f, 0f, null)
    }
}

/** Both pages move sideways together. */
class TranslationPageDelegate : PageAnimator() {
    override fun drawPages(canvas: Canvas, first: Bitmap, second: Bitmap?, x: Float, y: Float, moving: Boolean) {
        val dx = if (moving) x else 0f
        if (second != null) canvas.drawBitmap(second, dx - first.width, 0f, null)
        canvas.drawBitmap(first, dx, 0f, null)
    }
}

/** Both pages move up or down together. */
class ScrollPageDelegate : PageAnimator() {
    override fun drawPages(canvas: Canvas, first: Bitmap, second: Bitmap?, x: Float, y: Float, moving: Boolean) {
        val dy = if (moving) y else 0f
        if (second != null) canvas.drawBitmap(second, 0f, dy - first.height, null)
        canvas.drawBitmap(first, 0f, dy, null)
    }
}
