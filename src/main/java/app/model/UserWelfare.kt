/*
 * Describes one welfare item with title, url, image and icon strings, start and end times, type,
 * description and an untyped confirmRect list.
 */
package app.model

data class UserWelfare(val id: Int,
                       val title: String,
                       val url: String,
                       val image: String,
                       val icon: String,
                       val startTime: Int,
                       val endTime: Int,
                       val type: Int,
                       val desc: String,
                       val confirmRect: List<*>)
