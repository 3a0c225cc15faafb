package ua

/** The provider ua.a_2.b receives, under the name CallbackDispatcher uses. */
typealias ComponentProvider = b_2
