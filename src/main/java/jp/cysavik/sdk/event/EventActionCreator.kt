/*
 * Builds exposure and goal messages, wraps each in a TrackedEvent that has a fresh random id and
 * the message packed as a protobuf Any, and publishes it on the dispatcher as EventsAdded.
 * EventStore's observer turns that action into a queue change. Queueing sends nothing. sendEvents
 * is a separate step: it posts the head of a queue through Api.registerEvents and publishes
 * EventsRemoved for the ids that need no retry, so the dispatcher is the only link between
 * queueing and removal.
 */
package jp.cysavik.sdk.event

import app.assignment.Assignment
import app.assignment.RuleReference
import app.event.FeatureExposure
import app.event.GoalEvent
import app.event.TrackedEvent
import app.user.User
import com.google.protobuf.Any
import com.google.protobuf.MessageLite
import jp.cysavik.sdk.Api
import jp.cysavik.sdk.dispatch.EventDispatcher
import jp.cysavik.sdk.log.log
import java.util.UUID

/** Makes the events, queues them through the dispatcher, and sends them to the gateway. */
internal class EventActionCreator(private val dispatcher: EventDispatcher, private val api: Api) {

    /**
     * The user id is taken from the evaluation, not from [user]; [user] is only attached whole, so
     * the two ids can differ.
     */
    fun sendEvaluationEvent(timestamp: Long, evaluation: Assignment, user: User) {
        val exposure = FeatureExposure.newBuilder()
            .setTimestamp(timestamp)
            .setFeatureId(evaluation.featureId)
            .setFeatureVersion(evaluation.featureVersion)
            .setUserId(evaluation.userId)
            .setVariationId(evaluation.variationId)
            .setUser(user)
            .setReason(evaluation.reason)
            .build()
        queue(exposure, "app.event.FeatureExposure")
    }

    /** An exposure to a feature the user has no evaluation of. */
    fun sendFeatureEvent(timestamp: Long, user: User, featureId: String) {
        // featureVersion and variationId stay unset and keep their protobuf defaults. The tests
        // expect the CLIENT reason type on such exposures.
        val exposure = FeatureExposure.newBuilder()
            .setTimestamp(timestamp)
            .setFeatureId(featureId)
            .setUserId(user.id)
            .setUser(user)
            .setReason(RuleReference.newBuilder().setType(RuleReference.Type.CLIENT).build())
            .build()
        queue(exposure, "app.event.FeatureExposure")
    }

    /**
     * [evaluations] are embedded as given; an empty list gives a goal with none.
     */
    fun sendGoalEvent(timestamp: Long, goalId: String, value: Double, user: User, evaluations: List<Assignment>) {
        val goal = GoalEvent.newBuilder()
            .setTimestamp(timestamp)
            .setGoalId(goalId)
            .setUserId(user.id)
            .setValue(value)
            .setUser(user)
            .addAllEvaluations(evaluations)
            .build()
        queue(goal, "app.event.GoalEvent")
    }

    private fun queue(message: MessageLite, fullName: String) {
        // The random UUID is the id that EventsRemoved and the gateway's error map match on, so it
        // must be unique within the queue. The type URL is the Any prefix plus [fullName], which
        // must be the message's real full name for a receiver to decode the value.
        val event = TrackedEvent.newBuilder()
            .setId(UUID.randomUUID().toString())
            .setEvent(
                Any.newBuilder()
                    .setTypeUrl("type.googleapis.com/$fullName")
                    .setValue(message.toByteString())
                    .build()
            )
            .build()
        dispatcher.publish(EventsAdded(listOf(event)))
    }

    /**
     * Sends up to [batchSize] events. On success the sent ones leave the queue, but for those the
     * gateway marks retriable; on failure all stay.
     */
    fun sendEvents(events: List<TrackedEvent>, batchSize: Int) {
        // take gives a shorter batch when fewer events are queued and an empty one for zero; a
        // negative batchSize throws.
        val batch = events.take(batchSize)
        when (val result = api.registerEvents(batch)) {
            is Api.Result.Success -> {
                val errors = result.value.errorsMap
                // An event stays queued only when its id maps to an error with retriable true; a
                // missing or non-retriable error counts as sent. Example: with batch [a, b] and
                // errors {a: retriable}, sent is [b].
                val sent = batch.filterNot { errors[it.id]?.retriable == true }.map { it.id }
                dispatcher.publish(EventsRemoved(sent.toSet()))
            }
            is Api.Result.Fail -> {
                // Nothing is published on failure, so the whole queue, this batch included, stays
                // for a later call.
                log(exception = result.exception) { "Failed to send events: $result" }
            }
        }
    }
}
