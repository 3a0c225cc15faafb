package model

/** The same model as app.model.Benefits; the code names it from both packages. */
typealias Benefits = app.model.Benefits
