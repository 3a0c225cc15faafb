package chapter

import app.model.BookExtension

/**
 * A loaded book's reading state (last chapter, position, shelf flag) as the detail screen keeps it.
 */
data class ChapterResultModel(val extension: BookExtension)
