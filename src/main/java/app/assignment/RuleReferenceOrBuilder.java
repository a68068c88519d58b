/*
 * Marker interface for RuleReference and its Builder; declares no methods.
 */
package app.assignment;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RuleReferenceOrBuilder extends MessageLiteOrBuilder {
}
