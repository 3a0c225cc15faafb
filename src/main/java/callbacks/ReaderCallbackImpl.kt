package callbacks

/** The reader controller's callback under its other name. */
typealias ReaderCallbackImpl = controller.ReaderControllerCallback
