package group.deny.app.reader

/** The chapter a page view shows: the chapter renderer. */
typealias PageCursor = ChapterPageRenderer

/** The book cover drawn before the first chapter. */
typealias PageDecorator = CoverItem
