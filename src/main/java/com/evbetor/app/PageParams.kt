/*
 * Pairs a page name with its parameter map.
 */
package com.evbetor.app

class PageParams(
    val page: String,
    val map: Map<*, *>
)
