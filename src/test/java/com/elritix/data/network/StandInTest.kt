package com.elritix.data.network

import com.elritix.data.StoreConfig
import com.elritix.data.network.model.AuthEmailModel
import com.elritix.data.network.model.AuthModel
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import com.evbetor.app.AppRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Runs the REST server stand-in (stubs/server) on loopback for each test; calls go through the app's ApiService.
 * In the app's sandbox, as the app's other tests, so the model classes are the same ones.
 */
@RunWith(AppRunner::class)
@Config(application = com.evbetor.app.AppTest.App::class)
abstract class StandInTest {
    lateinit var stub: server.StubServer
    lateinit var client: ApiClient
    val api: ApiService get() = client.api

    @Before
    fun startStandIn() {
        stub = server.StubServer().start(0)
        client = newClient()
    }

    @After
    fun stopStandIn() = stub.stop()

    fun newClient() = ApiClient(StoreConfig(stub.url(), stub.url(), "test", "googleplay", "device-1", "en", "UTC", ""))

    /** Signs in with a code mailed to the address; the client then carries the token. */
    fun signIn(email: String = "reader@example.com", c: ApiClient = client): AuthModel {
        c.api.sendLoginEmailCode(email, "login", null).blockingGet()
        val auth = c.api.loginWithEmail(AuthEmailModel(email, stub.mailedCode(email))).blockingGet()
        c.setToken(auth.token)
        return auth
    }

    /** The error body of a call the stand-in refuses. */
    fun refusal(call: Single<*>): String {
        try {
            call.blockingGet()
        } catch (e: HttpException) {
            return e.response()!!.errorBody()!!.string()
        }
        fail("call was not refused")
        return ""
    }
}
