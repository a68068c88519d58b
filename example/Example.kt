/*
 * Runs the library end to end against a local gateway. It starts the gateway with the client's API
 * key, sets a user, fetches that user's evaluations, reads three variations and tracks one goal.
 * It then waits until the gateway has received the goal, destroys the client and stops the
 * gateway.
 */
package example

import jp.cysavik.sdk.Cysavik
import jp.cysavik.sdk.CysavikClient
import jp.cysavik.sdk.CysavikException
import jp.cysavik.sdk.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.gateway.GatewayStub

/**
 * What an app does with the library. Robolectric is the Android host and gives the Context; the
 * stand-in gateway plays the server. Run with: mvn -Pexample test
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val gateway = GatewayStub("example-key").start()
        // The last two arguments are the flush interval in milliseconds (1,000) and the batch size
        // (50).
        val client = CysavikClient(RuntimeEnvironment.getApplication(), "example-key", "localhost", "android", 1_000, 50)

        client.setUser("user-vip")
        // Stays null until one of the two callbacks runs, which is what the first wait checks.
        var fetched: String? = null
        client.fetchUserEvaluations(object : Cysavik.FetchUserEvaluationsCallback {
            override fun onSuccess() {
                fetched = "fetched"
            }

            override fun onError(exception: CysavikException) {
                fetched = "failed: $exception"
            }
        })
        await { fetched != null }
        println("example: $fetched the evaluations of user-vip")
        println("example: button-color = ${client.getVariation("button-color", "#000000")}")
        println("example: welcome-text = ${client.getVariation("welcome-text", "Hi")}")
        // When the user has no evaluation for an id, getVariation returns the given default and
        // queues a feature event in place of an evaluation event.
        println("example: unknown-feature = ${client.getVariation("unknown-feature", "default")}")
        client.track("purchase", 9.99)

        // track only queues the goal, so this waits until the gateway has actually received it,
        // not until track returns.
        await { gateway.goals.isNotEmpty() }
        println("example: the gateway received ${gateway.exposures.size} exposure events and ${gateway.goals.size} goal event")
        client.destroy()
        gateway.stop()
    }
}
