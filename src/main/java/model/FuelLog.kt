package model

/** One row of the fuel (voucher) log that FuelLogAdapter lists; the adapter reads no field of it. */
class FuelLog
