package group.deny.app.reader

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.evbetor.app.R
import app.model.Book
import layout.PageLayout
import page.TextLine
import app.util3.AppUtils
import kotlin.math.abs

class CoverItem(
    val book: Book,
    val context: Context
) {

    val textPaint = TextPaint()
    val header = ""
    val copyrightHint: String = context.getString(R.string.copyright_hint)
    /**
     * Ratings other than 10, 13 and 17 fall back to the 18 icon. The icon is drawn only with a
     * non-empty ageWarning, so unknown ratings show neither.
     */
    val ageIcon: Drawable? = run {
        val drawableID = when("${book.ageRating}+") {
            "10+" -> R.drawable.ic_age_class_10
            "13+" -> R.drawable.ic_age_class_13
            "17+" -> R.drawable.ic_age_class_17
            "18+" -> R.drawable.ic_age_class_18
            else -> R.drawable.ic_age_class_18
        }
        ContextCompat.getDrawable(context, drawableID)
    }
    val ageWarning = when("${book.ageRating}+") {
        "10+" -> context.getString(R.string.age_warning_10)
        "13+" -> context.getString(R.string.age_warning_13)
        "17+" -> context.getString(R.string.age_warning_17)
        "18+" -> context.getString(R.string.age_warning_18)
        else -> ""
    }
    /**
     * Created on first access, normally in layoutLines.
     */
    val mDecorationImage: Drawable by lazy {
        createDecorationImage(context)
    }

    val lines = ArrayList<TextLine>()
    val canvas = Canvas()

    fun layoutLines(width: Int, height: Int, layout: PageLayout) {
        // Insets the image by the margins, tripled vertically: a width of 1080 with 40px margins
        // spans x 40 to 1040 and starts at y 120.
        mDecorationImage.setBounds(
            layout.view.marginStart,
            layout.view.marginStart * 3,
            width - layout.view.marginEnd,
            height - layout.view.marginEnd * 3,
        )

        val text = book.name
        // Subtracts twice the summed margins: with both margins at 40, a width of 1080 leaves 920
        // for each title line.
        val paragraphWidth = width - (layout.view.marginEnd + layout.view.marginStart) * 2.0f
        val result = layout.createTextLineList(text, paragraphWidth)
        // Cleared first so that a relayout after a size change does not append duplicate lines.
        lines.clear()
        lines.addAll(result)
    }

    fun draw2(background: Bitmap, canvasBitmap: Bitmap, bookmarkBitmap: Bitmap?, layout: PageLayout) {
        val width = layout.widthPixels
        val height = layout.heightPixels

        canvas.setBitmap(canvasBitmap)

        val offsetX = 0.0f
        val offsetY = 0.0f
        canvas.drawBitmap(background, offsetX, offsetY, null)
        mDecorationImage.draw(canvas)

        // Content starts five start-margins down, and the bookmark is placed a quarter of the
        // width in.
        val contentTop = layout.view.marginStart * 5 + offsetY
        bookmarkBitmap?.let {
            canvas.drawBitmap(it, width / 4, contentTop, null)
        }

        val original = layout.line.textPaint
        // Copying the line paint on each call also undoes the color set for the age warning in the
        // previous draw.
        textPaint.set(original)
        val scaledPixels = 24f
        textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, scaledPixels, Resources.getSystem().displayMetrics)
        textPaint.textAlign = Paint.Align.CENTER

        // The title starts 42dp below a point two-thirds of the width under contentTop; with a
        // width of 1080 that is 720px plus 42dp plus contentTop.
        var yOffset = AppUtils.dpToPxFloat(42f) + width * 2f / 3 + contentTop
        val metrics = original.fontMetrics
        val fh = abs(metrics.ascent - metrics.descent)
        for (line in lines) {
            // Centers each line horizontally; lines advance by the ascent-to-descent height of the
            // line paint.
            val lh = (width - line.lineWidth) / 2f
            layout.drawTextLine(canvas, book.name, line, lh, yOffset)
            yOffset += fh
        }

        textPaint.isFakeBoldText = false
        val fontScale = context.resources.configuration.fontScale
        // Dividing by fontScale cancels the user's font scale in the sp conversion, so the footer
        // stays 14 times the density.
        textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f / fontScale, context.resources.displayMetrics)
        val pm = textPaint.fontMetricsInt
        // phh is one full line height and spaces the footer rows below the baseline, which sits at
        // four fifths of the height.
        val phh = -pm.top + pm.bottom
        val hpw = width / 2f
        val baseline = height * 4 / 5
        canvas.drawText(header, hpw, baseline, textPaint)
        canvas.drawText(copyrightHint, hpw, baseline + phh, textPaint)
        ageWarning.takeIf { it.isNotEmpty() }?.let { warning ->
            textPaint.color = Color.parseColor("#854E1C")
            // The warning is drawn three line heights below the baseline, shifted 8dp right.
            canvas.drawText(warning, hpw + AppUtils.dpToPxFloat(8f).toInt(), baseline + 3 * phh, textPaint)
            // The age icon sits left of the centered warning text
            ageIcon?.let { drawable ->
                val tw = (width - drawable.intrinsicWidth) / 2f - textPaint.measureText(warning) / 2 - AppUtils.dpToPxFloat(10f) +
                        AppUtils.dpToPxFloat(8f).toInt()
                // The icon is 16dp wide and spans 2.3 to 3.2 line heights below the baseline,
                // around the warning row.
                drawable.setBounds(
                        tw.toInt(),
                        (2.3 * phh + baseline).toInt(),
                        (AppUtils.dpToPxFloat(16f) + tw).toInt(),
                        (phh * 3.2 + baseline).toInt()
                )
                drawable.draw(canvas)
            }
        }

        // Detaching keeps the shared canvas from holding canvasBitmap between draws.
        canvas.setBitmap(null)
    }
}
