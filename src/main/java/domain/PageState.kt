package domain

/** The state of a paged screen; errorCode and errorMsg describe the last error. */
enum class PageState(val errorCode: Int = 0, val errorMsg: String = "") {
    LOADING, COMPLETE, EMPTY, ERROR
}
