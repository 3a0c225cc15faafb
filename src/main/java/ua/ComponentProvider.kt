package ua

/** The provider ua.DeferredHandler.b receives, under the name CallbackDispatcher uses. */
typealias ComponentProvider = b_2
