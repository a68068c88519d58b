/*
 * Marker interface for EventBatch and its builder that adds no methods.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventBatchOrBuilder extends MessageLiteOrBuilder {
}
