/*
 * Lists the four states a resource load can be reported in.
 */
package com.evbetor.app.domain

enum class ResourceState {

    LOADING, ERROR, SUCCESS, COMPLETE
}
