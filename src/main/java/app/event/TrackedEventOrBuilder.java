/*
 * Common read-side type for TrackedEvent and its Builder; declares no members.
 */
package app.event;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TrackedEventOrBuilder extends
        MessageLiteOrBuilder {

}
