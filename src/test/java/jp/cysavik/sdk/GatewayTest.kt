/*
 * End-to-end tests of CysavikClient against GatewayStub, which serves the features listed in its
 * features.txt on localhost. Each test starts the server and creates clients through client() so
 * that tearDown can destroy them. fetch sets the user, waits on the main looper for the callback
 * and checks that the callback runs on the main thread. The expected variations, tags and reasons
 * follow what the gateway evaluates for each user id.
 */
package jp.cysavik.sdk

import android.os.Looper
import app.assignment.RuleReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.gateway.GatewayStub

/** Each job end to end, through CysavikClient against the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class GatewayTest {
    private val gateway = GatewayStub("test-key")
    private val clients = mutableListOf<CysavikClient>()

    @Before
    fun setUp() {
        gateway.start()
    }

    @After
    fun tearDown() {
        clients.forEach { it.destroy() }
        gateway.stop()
    }

    /**
     * The tag passed is android, which the listener test expects back and which the gateway
     * filters features by.
     */
    private fun client(apiKey: String = "test-key", batchSize: Int = 10) =
        CysavikClient(RuntimeEnvironment.getApplication(), apiKey, "localhost", "android", 100, batchSize)
            .also { clients.add(it) }

    /** Fetches for the user and waits for the callback on the main looper. */
    private fun fetch(client: CysavikClient, userId: String): Any {
        client.setUser(userId)
        // The callbacks write outcome while await idles the main looper, on this same thread.
        var outcome: Any? = null
        client.fetchUserEvaluations(object : Cysavik.FetchUserEvaluationsCallback {
            override fun onSuccess() {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                outcome = "success"
            }

            override fun onError(exception: CysavikException) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                outcome = exception
            }
        })
        await { outcome != null }
        return outcome!!
    }

    @Test
    fun fetchGivesEachUserItsVariations() {
        val client = client()
        assertEquals("success", fetch(client, "user-red"))
        assertEquals("#F44336", client.getVariation("button-color", "none"))
        assertEquals("Hello", client.getVariation("welcome-text", "none"))
        // The same client refetches after setUser with another id, and getVariation must then
        // reflect the new user's evaluation.
        assertEquals("success", fetch(client, "user-plain"))
        assertEquals("#2196F3", client.getVariation("button-color", "none"))
        // Another tag's feature is not served to this client.
        assertEquals("none", client.getVariation("web-banner", "none"))
    }

    @Test
    fun exposuresArriveInOneBatchAndAFeatureWithNoEvaluationGivesTheDefault() {
        // With batchSize 3, the three getVariation calls yield three exposures, and the test waits
        // until all of them reach the gateway.
        val client = client(batchSize = 3)
        fetch(client, "user-vip")
        assertEquals("Welcome!", client.getVariation("welcome-text", "none"))
        assertEquals("#F44336", client.getVariation("button-color", "none"))
        assertEquals("fallback", client.getVariation("no-such-feature", "fallback"))
        await { gateway.exposures.size == 3 }
        val byFeature = gateway.exposures.associateBy { it.featureId }
        assertEquals("fancy", byFeature.getValue("welcome-text").variationId)
        // TARGET means user-vip is listed as a target of button-color; the feature with no
        // evaluation is reported with reason CLIENT.
        assertEquals(RuleReference.Type.TARGET, byFeature.getValue("button-color").reason.type)
        assertEquals(RuleReference.Type.CLIENT, byFeature.getValue("no-such-feature").reason.type)
        assertTrue(gateway.exposures.all { it.user.id == "user-vip" })
    }

    @Test
    fun trackSendsAGoalEventWithTheCurrentEvaluations() {
        val client = client()
        fetch(client, "user-red")
        // The goal is expected to carry the evaluation read before track, with variation red.
        client.getVariation("button-color", "none")
        client.track("purchase", 12.5)
        await { gateway.goals.isNotEmpty() }
        val goal = gateway.goals.single()
        assertEquals("purchase", goal.goalId)
        assertEquals(12.5, goal.value, 0.0)
        assertEquals("user-red", goal.user.id)
        assertEquals(listOf("red"), goal.evaluationsList.map { it.variationId })
    }

    @Test
    fun aWrongApiKeyGivesUnauthenticated() {
        // The gateway rejects a mismatched authorization header with UNAUTHENTICATED before the
        // call reaches the service.
        assertTrue(fetch(client(apiKey = "wrong"), "user-red") is CysavikException.Unauthenticated)
    }

    @Test
    fun aStoppedGatewayGivesUnavailable() {
        // Nothing is listening once the server stops, and the client must report that as
        // Unavailable.
        gateway.stop()
        assertTrue(fetch(client(), "user-red") is CysavikException.Unavailable)
    }

    @Test
    fun theEvaluationListenerHearsOfAFetch() {
        val client = client()
        val heard = mutableListOf<String>()
        client.setEvaluationListener(object : EvaluationListener {
            override fun onEvaluationFetched(latency: Long, size: Int, tag: String, state: String) {
                heard.add("$tag $state ${size > 0}")
            }

            override fun onError(tag: String, e: Throwable) {
                heard.add("error $e")
            }
        })
        fetch(client, "user-red")
        // Exactly one report is expected: a FULL fetch under tag android with a non-empty result.
        assertEquals(listOf("android FULL true"), heard)
    }
}
