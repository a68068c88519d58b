/*
 * Marker interface for ErrorReport and its builder that adds no methods.
 */
package app.events;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ErrorReportOrBuilder extends MessageLiteOrBuilder {
}
