/*
 * Describes a store category by name, String id, cover and Int type.
 */
package app.model

data class StoreCategory(val name:String,val id:String,val cover:String,val type:Int)
