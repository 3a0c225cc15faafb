package page

import model.Chapter

/**
 * A reader page entry: the chapter the page at an index belongs to.
 */
class PageItem(val chapter: Chapter)
