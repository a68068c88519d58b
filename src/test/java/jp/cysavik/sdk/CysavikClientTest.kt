/*
 * Checks CysavikClient before any user is set, and the mapping of gRPC statuses to
 * CysavikException subtypes.
 */
package jp.cysavik.sdk

import io.grpc.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.gateway.GatewayStub

@RunWith(RobolectricTestRunner::class)
class CysavikClientTest {

    /**
     * With no setUser call, the fetch callback must never fire, getVariation must return the given
     * default, and neither exposures nor goals may reach the gateway.
     */
    @Test
    fun callsBeforeSetUserOnlyLogAndGetVariationGivesTheDefault() {
        val gateway = GatewayStub("test-key").start()
        val client = CysavikClient(RuntimeEnvironment.getApplication(), "test-key", "localhost", "android", 50, 1)
        var called = false
        client.fetchUserEvaluations(object : Cysavik.FetchUserEvaluationsCallback {
            override fun onSuccess() {
                called = true
            }

            override fun onError(exception: CysavikException) {
                called = true
            }
        })
        assertEquals("fallback", client.getVariation("button-color", "fallback"))
        client.track("buy", 1.0)
        val end = System.currentTimeMillis() + 500
        // Idles the main looper for half a second, giving any posted callback or send time to show
        // up.
        await { System.currentTimeMillis() > end }
        client.destroy()
        gateway.stop()

        assertEquals(false, called)
        assertTrue(gateway.exposures.isEmpty() && gateway.goals.isEmpty())
    }

    @Test
    fun errorMapperPicksASubtypePerStatusGroup() {
        val mapped = listOf(
            Status.UNAUTHENTICATED, Status.INVALID_ARGUMENT, Status.UNAVAILABLE, Status.DEADLINE_EXCEEDED, Status.INTERNAL
        ).map { ErrorMapper.map(it.asRuntimeException())::class.simpleName }

        // INTERNAL has no subtype of its own here and maps to Unknown.
        assertEquals(listOf("Unauthenticated", "InvalidArgument", "Unavailable", "DeadlineExceeded", "Unknown"), mapped)
    }
}
