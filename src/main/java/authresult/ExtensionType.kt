package authresult

/** The same success outcome as sc.ExtensionType. */
typealias ExtensionType = sc.ExtensionType
