/*
 * Checks the sign marketing view model's two requests against a local server. The view model reads
 * its endpoint from shared preferences, so each test first stores the server URL there. Each
 * request is expected to post a JSON body with a fixed event, the payment location and the
 * caller's params. The parsed answer must then reach its callback once the main looper runs.
 */
package com.didi.payment.sign.viewmodel

import android.content.Context
import android.os.Looper
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class SignMarketingViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun pointServiceAtLocalServer() {
        server.start()
        // commit writes synchronously, so the URL is stored before the test body creates the view
        // model.
        app.getSharedPreferences(SIGN_MARKETING_PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_SERVER_URL, server.url("/sign/marketing").toString()).commit()
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Waits up to five seconds for the next request. The !! fails the test if none arrived.
     */
    private fun sentParams() = JsonParser.parseString(server.takeRequest(5, SECONDS)!!.body.readUtf8()).asJsonObject

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper before
     * each check so a callback posted there can run.
     */
    private fun <T> await(box: AtomicReference<T>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            box.get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun marketingInfoSendsEventAndLocationAndHandsBackTheParsedAnswer() {
        server.enqueue(MockResponse().setBody("""{"errno":0,"data":{"title":"Sign to save","content":"5 off"}}"""))
        val answer = AtomicReference<SignMarketingResponse>()
        SignMarketingViewModel(app).requestSignMarketingInfo(hashMapOf("channel" to 150)) { answer.set(it) }
        val sent = sentParams()
        assertEquals("show_content", sent["event"].asString)
        assertEquals("payment", sent["location"].asString)
        // Caller params sit in the body alongside event and location; here channel 150 is expected
        // back as 150.
        assertEquals(150, sent["channel"].asInt)
        assertEquals("Sign to save", await(answer).data!!.title)
    }

    @Test
    fun successDialogIsRequestedAndNullParamsSendNothing() {
        val viewModel = SignMarketingViewModel(app)
        // Null params must send nothing and never call back. The final request count of 1 confirms
        // that only the last request was sent.
        viewModel.requestSignMarketingInfo(null) { fail() }
        viewModel.requestSignSuccessDialog(null) { fail() }
        server.enqueue(MockResponse().setBody("""{"errno":0,"data":{"title":"Signed","content":"done"}}"""))
        val answer = AtomicReference<SignSucDialogResponse>()
        viewModel.requestSignSuccessDialog(hashMapOf()) { answer.set(it) }
        val sent = sentParams()
        assertEquals("sign_result", sent["event"].asString)
        assertEquals("payment", sent["location"].asString)
        assertEquals("done", await(answer).data!!.content)
        assertEquals(1, server.requestCount)
    }
}
