package com.elritix.data.model

/** The server's answer to the install referrer report: whether it was taken, and its message. */
data class ReportInstallReferrerResult(val isSuccess: Boolean, val message: String)
