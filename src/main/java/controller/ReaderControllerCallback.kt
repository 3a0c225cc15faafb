package controller

import group.deny.app.reader.ReaderCallback

/**
 * The reader controller's callback: holds the screen it serves (host), which the controller's
 * buttons reach through it. variant picks the role (5: the reader screen).
 */
class ReaderControllerCallback(val host: Any, val variant: Int) : ReaderCallback
