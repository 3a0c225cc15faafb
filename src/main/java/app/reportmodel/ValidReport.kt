package app.reportmodel

/** The same stored instrument report as [instrument.ValidReport]; the code names it from both packages. */
typealias ValidReport = instrument.ValidReport
