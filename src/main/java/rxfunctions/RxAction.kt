package rxfunctions

/** The Rx action under the name the data tasks import it by. */
typealias RxAction = functions.RxAction
