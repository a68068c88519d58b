/*
 * Marker interface for Setting and its Builder; declares no methods.
 */
package app.assignment;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingOrBuilder extends MessageLiteOrBuilder {
}
