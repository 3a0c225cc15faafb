package com.evbetor.app.domain

/** The same success outcome as sc.ExtensionType. */
typealias ExtensionType = sc.ExtensionType
