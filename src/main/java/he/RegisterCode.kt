package he

/** A server reply with its code and message text (the same class as app.model.Message2). */
typealias RegisterCode = app.model.Message2
