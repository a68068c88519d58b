package app.assignment;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Assignment and its Builder.
 */
public interface AssignmentOrBuilder extends MessageLiteOrBuilder {
}
