package com.elritix.data.network

/** Hands out the REST service of a client. */
class ApiProvider(private val client: ApiClient) {
    fun service(): ApiService = client.api
}
