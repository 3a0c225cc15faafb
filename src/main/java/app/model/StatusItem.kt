/*
 * Pairs a numeric status id with its name.
 */
package app.model

/**
 * Generated equality compares both fields, so equal ids with different names differ.
 */
data class StatusItem(val statusId:Int,val statusName:String)
