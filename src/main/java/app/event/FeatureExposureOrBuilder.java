/*
 * Common read-side type for FeatureExposure and its Builder; declares no members.
 */
package app.event;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FeatureExposureOrBuilder extends
        MessageLiteOrBuilder {

}
