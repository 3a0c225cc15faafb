package app.model

/** What a chapter complaint reports back: the complaint count, whether the chapter is shielded, and its status. */
data class ComplaintData(val number: Int, val shield: Int, val status: Boolean)
