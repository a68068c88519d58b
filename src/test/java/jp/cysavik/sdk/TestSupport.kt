/*
 * Helpers shared by the tests. await pumps the Robolectric main looper until a condition holds.
 * message and the builders assemble protobuf messages field by field through encode. FakeApi
 * answers fetches from queued results and event batches with a fixed result, and records what was
 * sent.
 */
package jp.cysavik.sdk

import android.os.Looper
import app.assignment.Assignment
import app.assignment.EvaluationJob
import app.assignment.Setting
import app.event.TrackedEvent
import app.events.ErrorReport
import app.events.GetEvaluationsResponse
import app.user.User
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Parser
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.gateway.encode

/** Runs the main looper until [condition] holds, for at most ten seconds. */
internal fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Idling first runs the callbacks posted to the main looper, which is where client
        // callbacks arrive.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    // After ten seconds the condition is checked once more, and the test fails through assertTrue
    // if it still does not hold.
    assertTrue("condition not met in time", condition())
}

/** Writes a message's fields with [write] and parses the bytes with [parser]. */
internal fun <T> message(parser: Parser<T>, write: (CodedOutputStream) -> Unit): T = parser.parseFrom(encode(write))

internal fun assignment(featureId: String, userId: String, variationId: String): Assignment =
    message(Assignment.parser()) {
        // Feature id, user id and variation id use the field numbers the gateway code writes them
        // to. The setting's value is value- followed by the variation.
        it.writeString(1, featureId)
        it.writeString(3, userId)
        it.writeString(4, variationId)
        it.writeMessage(5, message(Setting.parser()) { setting -> setting.writeString(2, "value-$variationId") })
    }

internal fun response(status: EvaluationJob.Status, id: String, vararg evaluations: Assignment): GetEvaluationsResponse =
    message(GetEvaluationsResponse.getDefaultInstance().parserForType) { out ->
        out.writeEnum(1, status.number)
        // Each assignment is added to the job as a repeated field 2; the id goes in field 3 of the
        // response.
        out.writeMessage(2, message(EvaluationJob.parser()) { job -> evaluations.forEach { job.writeMessage(2, it) } })
        out.writeString(3, id)
    }

/** An Api of the test's own: answers fetches from [fetchResults] and events with [registerResult]. */
internal class FakeApi : Api {
    /**
     * fetchEvaluation pops from the front, so queued results answer calls in order; an empty queue
     * throws NoSuchElementException.
     */
    val fetchResults = ArrayDeque<Api.Result<GetEvaluationsResponse>>()
    val sentIds = mutableListOf<String>()
    /**
     * The default is a report with no errors, so sendEvents treats every event as sent.
     */
    var registerResult: Api.Result<ErrorReport> = Api.Result.Success(ErrorReport.getDefaultInstance())
    val batches = mutableListOf<List<TrackedEvent>>()

    override fun setEvaluationListener(listener: EvaluationListener) {}

    override fun fetchEvaluation(user: User, userEvaluationsId: String): Api.Result<GetEvaluationsResponse> {
        sentIds.add(userEvaluationsId)
        return fetchResults.removeFirst()
    }

    override fun registerEvents(events: List<TrackedEvent>): Api.Result<ErrorReport> {
        batches.add(events)
        return registerResult
    }
}
