package app.util4

import android.text.TextPaint
import androidx.room.RoomDatabase

/**
 * Serves three roles: the comment_like table of the app database (AppDatabase.commentDao), the
 * reader's paints, and the reader state a subscribe dialog works on.
 */
class PaintHolder {
    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var textPaint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    @JvmField
    var titlePaint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    @JvmField
    var statusPaint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    /** The chapter, reader activity and dialog of the subscribe dialog role. */
    @JvmField
    var chapter: Any? = null

    @JvmField
    var activity: Any? = null

    @JvmField
    var dialog: Any? = null

    constructor(database: RoomDatabase) {
        this.database = database
    }

    constructor(textPaint: TextPaint, titlePaint: TextPaint, statusPaint: TextPaint) {
        this.textPaint = textPaint
        this.titlePaint = titlePaint
        this.statusPaint = statusPaint
    }

    /** Height of one line of the status bar text. */
    fun statusTextHeight(): Float {
        val metrics = statusPaint.fontMetrics
        return metrics.descent - metrics.ascent
    }
}
