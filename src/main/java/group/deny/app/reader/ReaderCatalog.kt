package group.deny.app.reader

import app.model.Chapter

/**
 * The catalogue of each book the reader has loaded, in reading order, so a chapter can name its
 * neighbours: the reader's page turns and preloads move through it.
 */
object ReaderCatalog {
    private val catalogues = HashMap<Int, List<Chapter>>()

    fun put(bookId: Int, chapters: List<Chapter>) {
        catalogues[bookId] = ArrayList(chapters)
    }

    fun neighbour(chapter: Chapter, step: Int): Chapter? {
        val chapters = catalogues[chapter.bookId] ?: return null
        val index = chapters.indexOfFirst { it.id == chapter.id }
        return if (index < 0) null else chapters.getOrNull(index + step)
    }
}

/** The chapter after this one in its book's loaded catalogue, or null. */
val Chapter.next: Chapter? get() = ReaderCatalog.neighbour(this, 1)

/** The chapter before this one in its book's loaded catalogue, or null. */
val Chapter.previous: Chapter? get() = ReaderCatalog.neighbour(this, -1)

val Chapter.nextChapter: Chapter? get() = next

val Chapter.prevChapter: Chapter? get() = previous

/** The names the reader's helpers give the chapter's id. */
val Chapter.chapterId: Int get() = id

val Chapter.uid: Int get() = id

/** Set when the chapter has one before it in the catalogue (its id). */
val Chapter.volumeId: Int? get() = previous?.id

/** The chapter open in the reader. */
val BookReaderViewModel.currentChapter: Chapter get() = getCurrentChapter()
