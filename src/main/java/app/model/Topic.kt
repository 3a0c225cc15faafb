/*
 * Holds a topic's name, description, link and image as strings.
 */
package app.model

data class Topic(
    val name: String = "",
    val desc: String = "",
    val link: String = "",
    val image: String = "",
)
