package services

/** The same check as playservices.ServicesAvailability. */
typealias ServicesAvailability = playservices.ServicesAvailability
