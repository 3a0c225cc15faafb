package app.model

//下载的章节数据
data class ChapterDownloadList(val data:ArrayList<*>,val wholeSubscribe:Int,val dedicatedPremium:Int)
