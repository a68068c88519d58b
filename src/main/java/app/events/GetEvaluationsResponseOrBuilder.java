/*
 * Read-side type shared by GetEvaluationsResponse and its Builder; it declares nothing beyond
 * MessageLiteOrBuilder.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GetEvaluationsResponseOrBuilder extends
    MessageLiteOrBuilder {
}
