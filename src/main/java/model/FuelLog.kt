package model

/** One row of the fuel (voucher) log that FuelLogAdapter lists: the amount, its time in seconds and its state. */
class FuelLog(val amount: Int, val time: Long, val status: String?)
