package reactive

/** What a batch subscription yields for the chapters it took (BatchSubscribeDisposable4's result). */
class ChapterResult
