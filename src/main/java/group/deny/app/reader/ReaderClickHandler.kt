package group.deny.app.reader

import android.view.View
import android.widget.Toast
import app.model.PromptData
import com.mirotro.academy.R
import util.StringUtils

/** A tap on the limited-free countdown: the reader is told the book is free for a limited time. */
class ReaderClickHandler(val activity: ReaderActivity, val data: PromptData) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(activity, StringUtils.convert(activity.getString(R.string.read_book_free_limit_hint)), Toast.LENGTH_SHORT).show()
    }
}
