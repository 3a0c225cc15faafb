package services

/** The same version as playservices.ServicesVersion. */
typealias ServicesVersion = playservices.ServicesVersion
