package com.evbetor.app.domain

/** The same failure outcome as sc.ErrorInfo. */
typealias ErrorInfo = sc.ErrorInfo
