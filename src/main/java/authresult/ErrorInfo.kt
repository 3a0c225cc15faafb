package authresult

/** The same failure outcome as sc.ErrorInfo. */
typealias ErrorInfo = sc.ErrorInfo
