package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

/** The views of exit_dialog: the close button, the title and the list of recommended books. */
class ExitDialogBinding(val root: View, val close: View, val title: TextView, val bookList: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ExitDialogBinding(
            root,
            root.findViewById(R.id.close),
            root.findViewById(R.id.exit_dialog_title),
            root.findViewById(R.id.exit_dialog_book_list),
        )
    }
}
