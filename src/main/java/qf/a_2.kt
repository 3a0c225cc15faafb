package qf

// The shrunk name of the Rx action (io.reactivex.functions.Action) the code implements.
typealias a_2 = Action
