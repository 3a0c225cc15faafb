package model

/** A book the splash screen advertises. */
class AdvertisingBook
