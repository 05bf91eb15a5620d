/*
 * Runs a JDK HttpServer on localhost and checks how AccountHttpClient.doPost turns the server's
 * error answers into PalmServerException. Each test calls answer once to install one handler and
 * start the server, then hands the returned URL to postError, which returns the thrown exception
 * or fails the test. The test then compares errorCode and errorMessage. stop shuts the server down
 * after every test.
 */
package app.ssl

import com.sun.net.httpserver.HttpServer
import com.transsion.landator.exception.PalmServerException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

// The account requests read the server's error answers into PalmServerException.
@RunWith(RobolectricTestRunner::class)
class AccountHttpClientTest {
    /**
     * Port 0 lets the system pick a free port; answer reads the real one back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    /**
     * Call it only once per test, since it both adds the "/" context and starts the server. The
     * "/" context matches every path by prefix, so /oauth/token is served too.
     */
    private fun answer(status: Int, body: String, location: String? = null): String {
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            location?.let { exchange.responseHeaders.add("Location", it) }
            // -1: no body at all
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return "http://localhost:${server.address.port}/oauth/token"
    }

    /**
     * If doPost returns normally, fail throws AssertionError, so the throw after it is never
     * reached. It only gives the function an end without a value.
     */
    private fun postError(url: String): PalmServerException {
        try {
            AccountHttpClient.doPost(url, mapOf("h" to "v"), mapOf("a" to "b"))
        } catch (e: PalmServerException) {
            return e
        }
        fail("no server error")
        throw IllegalStateException()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun codeWinsOverStatusAndExpiredTokenIsNamed() {
        // The body's "code" of 40055 is expected to win over both HTTP 400 and "status" 1, with a
        // fixed message in place of the body's.
        val error = postError(answer(400, """{"status":1,"code":40055,"message":"x"}"""))

        assertEquals(40055, error.errorCode)
        assertEquals("token expired", error.errorMessage)
    }

    @Test
    fun statusIsReadWhenThereIsNoCode() {
        val error = postError(answer(500, """{"status":40011,"message":"bad client"}"""))

        assertEquals(40011, error.errorCode)
        assertEquals("bad client", error.errorMessage)
    }

    @Test
    fun anErrorWithoutABodyKeepsTheHttpStatus() {
        // An empty body makes answer send length -1, so no body is sent; the HTTP status 503 is
        // expected as the code.
        val error = postError(answer(503, ""))

        assertEquals(503, error.errorCode)
        assertEquals("unknown server error", error.errorMessage)
    }

    @Test
    fun aRedirectWithoutCodeOrErrorCodeIsAServerError() {
        // A 302 with no body is expected to give code 40104, with the message taken from the
        // Location's error_description parameter.
        val error = postError(answer(302, "", "https://app.example/callback?error_description=denied"))

        assertEquals(40104, error.errorCode)
        assertEquals("denied", error.errorMessage)
    }
}
