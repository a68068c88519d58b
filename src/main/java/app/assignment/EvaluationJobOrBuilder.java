/*
 * Marker interface for EvaluationJob and its Builder; declares no methods.
 */
package app.assignment;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EvaluationJobOrBuilder extends MessageLiteOrBuilder {
}
