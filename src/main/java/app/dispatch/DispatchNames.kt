package app.dispatch

/** DispatchRunnable under its shrunk name. */
typealias u_2 = DispatchRunnable
