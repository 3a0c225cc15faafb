package group.deny.app.reader

import android.content.DialogInterface

/**
 * Buttons of the reader's dialogs. With an activity, kind 0 downloads the book's free chapters
 * and kind 1 downloads it with the paid chapters bought automatically; with a delegate, the click
 * goes to it (the add-to-library prompt).
 */
class BackgroundDialogListener private constructor(
    val activity: ReaderActivity?,
    val kind: Int,
    val delegate: DialogInterface.OnClickListener?,
) : DialogInterface.OnClickListener {

    constructor(activity: ReaderActivity, kind: Int) : this(activity, kind, null)

    constructor(delegate: DialogInterface.OnClickListener) : this(null, -1, delegate)

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (delegate != null) {
            delegate.onClick(dialog, which)
            return
        }
        val reader = activity ?: return
        reader.mDownloadBinder?.let { binder ->
            binder.startDownload(reader.mBookId, reader.mBook.book.name, kind == 1)
            ReaderActivity.refreshDownloadState(reader)
        }
    }
}
