package model

/** A book the user has bought chapters of, as the unlocked-records list shows it. */
typealias SubscribeRecord = app.model.CostBook
