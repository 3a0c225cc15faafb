package model

/** The same model as app.model.MotionMenu; the code names it from both packages. */
typealias MotionMenu = app.model.MotionMenu
