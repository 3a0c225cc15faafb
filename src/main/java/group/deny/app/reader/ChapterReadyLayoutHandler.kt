/*
 * Prepares the delivered chapter's text using the activity's current layout.
 */
package group.deny.app.reader

class ChapterReadyLayoutHandler(private val activity: ReaderActivity) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) {
        item.chapterItem.prepareText(activity.mLayout)
    }
}
