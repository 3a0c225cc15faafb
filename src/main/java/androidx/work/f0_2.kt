package androidx.work

import android.content.Context
import android.content.Intent
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity

/**
 * The app's book screen launcher (shrunk name kept; not WorkManager's): u opens a book's
 * catalogue with the extras BookIndexActivity reads.
 */
object f0_2 {
    /** chapterCount is the chapter count as decimal text (book_num_chapter). */
    @JvmStatic
    fun u(context: Context, bookName: String?, bookType: String?, bookId: Int, chapterCount: String) {
        val intent = Intent(context, BookIndexActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.putExtra("book_name", bookName)
        intent.putExtra("book_type", bookType)
        intent.putExtra("book_num_chapter", chapterCount)
        context.startActivity(intent)
    }
}
