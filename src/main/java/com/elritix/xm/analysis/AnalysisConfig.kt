package com.elritix.xm.analysis

/** Settings of the analysis client: the User-Agent its requests carry. */
object AnalysisConfig {
    @JvmField
    var mUA: String = ""
}
