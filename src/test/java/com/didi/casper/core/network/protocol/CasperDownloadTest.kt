/*
 * Checks the script download helpers against a local HTTP server, and checks the swappable network
 * and log hooks of the dynamic SDK. DynamicNet and DynamicLogger hold their delegates globally, so
 * clearDelegates resets all three after every test; that keeps later tests on the default paths.
 * The tests cover a successful fetch, failure on an unreachable address, the defaults of the
 * deprecated download overloads on the handler protocol, and routing to delegates once they are
 * installed.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse
import com.didi.hummer.adapter.http.HttpCallback
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.lorretro.libdynamic.log.DynamicLogger
import com.lorretro.libdynamic.net.DynamicNet
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class CasperDownloadTest {

    @After
    fun clearDelegates() {
        DynamicNet.casperNet = null
        DynamicNet.hummerNet = null
        DynamicLogger.logDelegate = null
    }

    @Test
    fun downloadsTheServedScript() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("Logger.log('hi');"))
            // The path is passed through as given, which the final assertion checks on the server
            // side.
            val result = casperDownloadJS(server.url("/casper/main.js").toString())
            // getOrThrow would rethrow a failed download, so these assertions also prove the
            // result succeeded.
            assertEquals(200, result.getOrThrow().code)
            assertEquals("Logger.log('hi');", result.getOrThrow().body)
            assertEquals("/casper/main.js", server.takeRequest().path)
        }
    }

    @Test
    @Suppress("DEPRECATION")
    fun unreachableUrlGivesFailedResultAndDeprecatedDownloadsAnEmptySuccess() {
        // Starting and then shutting down the server gives a real URL with nothing listening, so
        // the connection is refused.
        val server = MockWebServer().apply { start() }
        val url = server.url("/main.js").toString()
        server.shutdown()
        // A refused connection comes back as a failed Result, not a thrown exception.
        assertTrue(casperDownloadJS(url).isFailure)

        // This handler's only request always fails. Even so, the deprecated download overloads
        // must still return success, one with a null body and one with code 0.
        val handler = object : CACasperHttpHandlerProtocol {
            override suspend fun request(req: CARequest): Result<CAResponse> = Result.failure(IllegalStateException())
        }
        runBlocking {
            assertNull(handler.download(url).getOrThrow().body)
            assertEquals(0, handler.download(CARequest()).getOrThrow().code)
        }
    }

    @Test
    fun dynamicHooksGoToTheDelegatesWhenSet() {
        // With no casper delegate installed, the request returns null.
        assertNull(DynamicNet.casperRequest("https://host.example/a"))
        val answer = HttpRpcResponse()
        val asked = mutableListOf<Pair<String, HttpMethod>>()
        DynamicNet.casperNet = object : DynamicNet.CasperHttpDelegate {
            override fun casperRequest(url: String, method: HttpMethod, queryParams: Map<String, Any?>?,
                                       params: Map<String, Any?>?, headers: Map<String, Any?>?,
                                       mimeType: MimeType?): HttpRpcResponse {
                asked += url to method
                return answer
            }
        }
        // The delegate's own response object comes back unchanged, and a plain call reaches the
        // delegate as a GET.
        assertSame(answer, DynamicNet.casperRequest("https://host.example/a"))
        assertEquals(listOf("https://host.example/a" to HttpMethod.GET), asked)
        val hummerAsked = mutableListOf<String>()
        // Sent before a hummer delegate exists, so the later delegate must never see it. Only the
        // GET below is recorded.
        DynamicNet.hummerRequest<Any>("https://host.example/h", "POST", 1000, null, null, null, null)
        DynamicNet.hummerNet = object : DynamicNet.HummerHttpDelegate {
            override fun <T> request(url: String?, method: String?, timeout: Int, headers: Map<String?, Any?>?,
                                     params: Map<String?, Any?>?, callback: HttpCallback<T>?, type: Type?) {
                hummerAsked += "$method $url"
            }
        }
        DynamicNet.hummerRequest<Any>("https://host.example/h", "GET", 1000, null, null, null, null)
        assertEquals(listOf("GET https://host.example/h"), hummerAsked)

        // Without a log delegate, messages go to the Android log under the SDK's fixed tag, which
        // ShadowLog captures.
        DynamicLogger.i("to log")
        assertEquals(listOf("to log"), ShadowLog.getLogsForTag("[跨端SDK] -> ").map { it.msg })
        val delegated = mutableListOf<String?>()
        DynamicLogger.logDelegate = object : DynamicLogger.LogDelegate {
            override fun i(tag: String?, msg: String?, tr: Throwable?) { delegated += msg }
            override fun d(tag: String?, msg: String?, tr: Throwable?) {}
            override fun w(tag: String?, msg: String?, tr: Throwable?) {}
            override fun e(tag: String?, msg: String?, tr: Throwable?) { delegated += "e $msg" }
        }
        // With a delegate set, info and error calls go to it instead. The error call is marked by
        // the e prefix the delegate adds. The Android log therefore still holds only the first
        // message.
        DynamicLogger.i("one")
        DynamicLogger.e("two")
        assertEquals(listOf("one", "e two"), delegated)
        assertEquals(1, ShadowLog.getLogsForTag("[跨端SDK] -> ").size)
    }
}
