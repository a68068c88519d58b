/*
 * Immutable protobuf-lite message recording one feature exposure: a timestamp, a feature id and
 * version, a user id, a variation id, an embedded User and a RuleReference reason, numbered as
 * fields 1 to 7. Callers get a Builder from newBuilder(). Its public setters copy the instance on
 * write, then call the private setters, which reject null and non-UTF-8 input. writeTo and
 * getSerializedSize walk the same fields in the same order and skip zero, empty and unset values,
 * so the two must change together. Parsing, merging, builder creation and the shared parser all go
 * through dynamicMethod, keyed by the protobuf runtime's MethodToInvoke values.
 */
package app.event;

import app.assignment.RuleReference;
import app.user.User;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class FeatureExposure extends
        GeneratedMessageLite<FeatureExposure, FeatureExposure.Builder> implements
        FeatureExposureOrBuilder {
    /**
     * Starts the strings at empty rather than null, because writeTo, getSerializedSize and VISIT
     * call isEmpty() on them with no null check; the numeric fields rely on Java's zero default.
     */
    private FeatureExposure() {
        featureId_ = "";
        userId_ = "";
        variationId_ = "";
    }
    /**
     * Zero doubles as unset: writeTo and getSerializedSize skip it, and VISIT treats only a
     * nonzero value as present.
     */
    private long timestamp_;
    /**
     * <pre>
     * timestamp.
     * </pre>
     *
     * <code>int64 timestamp = 1;</code>
     */
    public long getTimestamp() {
        return timestamp_;
    }
    /**
     * Private so that callers cannot change a built message; only Builder.setTimestamp reaches it,
     * after copyOnWrite.
     */
    private void setTimestamp(long value) {

        timestamp_ = value;
    }
    private String featureId_;
    /**
     * <pre>
     * feature id.
     * </pre>
     *
     * <code>string feature_id = 2;</code>
     */
    public String getFeatureId() {
        return featureId_;
    }
    /**
     * <pre>
     * feature id.
     * </pre>
     *
     * <code>string feature_id = 2;</code>
     */
    public ByteString
    getFeatureIdBytes() {
        // Encodes a fresh UTF-8 ByteString on every call; nothing is cached, so each call repeats
        // the encoding.
        return ByteString.copyFromUtf8(featureId_);
    }
    /**
     * <pre>
     * feature id.
     * </pre>
     *
     * <code>string feature_id = 2;</code>
     */
    private void setFeatureId(
            String value) {
        // Keeps the rule that string fields are never null; to clear the field, pass an empty
        // string, which is then treated as unset.
        if (value == null) {
            throw new NullPointerException();
        }

        featureId_ = value;
    }
    /**
     * <pre>
     * feature id.
     * </pre>
     *
     * <code>string feature_id = 2;</code>
     */
    private void setFeatureIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding, so malformed input fails here
        // instead of being silently altered by toStringUtf8.
        checkByteStringIsUtf8(value);

        featureId_ = value.toStringUtf8();
    }
    /**
     * An int32 holding field 3; zero means unset, so it is neither written nor counted in the
     * size.
     */
    private int featureVersion_;
    /**
     * <pre>
     * feature version.
     * </pre>
     *
     * <code>int32 feature_version = 3;</code>
     */
    public int getFeatureVersion() {
        return featureVersion_;
    }
    /**
     * <pre>
     * feature version.
     * </pre>
     *
     * <code>int32 feature_version = 3;</code>
     */
    private void setFeatureVersion(int value) {

        featureVersion_ = value;
    }
    private String userId_;
    /**
     * <pre>
     * user id.
     * </pre>
     *
     * <code>string user_id = 4;</code>
     */
    public String getUserId() {
        return userId_;
    }
    /**
     * <pre>
     * user id.
     * </pre>
     *
     * <code>string user_id = 4;</code>
     */
    public ByteString
    getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }
    /**
     * <pre>
     * user id.
     * </pre>
     *
     * <code>string user_id = 4;</code>
     */
    private void setUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userId_ = value;
    }
    /**
     * <pre>
     * user id.
     * </pre>
     *
     * <code>string user_id = 4;</code>
     */
    private void setUserIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        userId_ = value.toStringUtf8();
    }
    private String variationId_;
    /**
     * <pre>
     * variation id.
     * </pre>
     *
     * <code>string variation_id = 5;</code>
     */
    public String getVariationId() {
        return variationId_;
    }
    /**
     * <pre>
     * variation id.
     * </pre>
     *
     * <code>string variation_id = 5;</code>
     */
    public ByteString
    getVariationIdBytes() {
        return ByteString.copyFromUtf8(variationId_);
    }
    /**
     * <pre>
     * variation id.
     * </pre>
     *
     * <code>string variation_id = 5;</code>
     */
    private void setVariationId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        variationId_ = value;
    }
    /**
     * <pre>
     * variation id.
     * </pre>
     *
     * <code>string variation_id = 5;</code>
     */
    private void setVariationIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        variationId_ = value.toStringUtf8();
    }
    /**
     * Null means field 6 was never set. getUser hides this behind User's default instance, so
     * presence must be tested with hasUser, not by comparing getUser to null.
     */
    private User user_;
    /**
     * <code>.app.user.User user = 6;</code>
     */
    public boolean hasUser() {
        return user_ != null;
    }
    /**
     * <code>.app.user.User user = 6;</code>
     */
    public User getUser() {
        return user_ == null ? User.getDefaultInstance() : user_;
    }
    /**
     * <code>.app.user.User user = 6;</code>
     */
    private void setUser(User value) {
        if (value == null) {
            throw new NullPointerException();
        }
        user_ = value;

    }
    /**
     * <code>.app.user.User user = 6;</code>
     */
    private void setUser(
            User.Builder builderForValue) {
        // Builds the builder at once, so changes made to builderForValue afterwards do not reach
        // this message.
        user_ = builderForValue.build();

    }
    /**
     * Follows the same presence rule as user_: null means absent, and getReason substitutes
     * RuleReference's default instance.
     */
    private RuleReference reason_;
    /**
     * <pre>
     * reason.
     * </pre>
     *
     * <code>.app.assignment.RuleReference reason = 7;</code>
     */
    public boolean hasReason() {
        return reason_ != null;
    }
    /**
     * <pre>
     * reason.
     * </pre>
     *
     * <code>.app.assignment.RuleReference reason = 7;</code>
     */
    public RuleReference getReason() {
        return reason_ == null ? RuleReference.getDefaultInstance() : reason_;
    }
    /**
     * <pre>
     * reason.
     * </pre>
     *
     * <code>.app.assignment.RuleReference reason = 7;</code>
     */
    private void setReason(RuleReference value) {
        if (value == null) {
            throw new NullPointerException();
        }
        reason_ = value;

    }
    /**
     * <pre>
     * reason.
     * </pre>
     *
     * <code>.app.assignment.RuleReference reason = 7;</code>
     */
    private void setReason(
            RuleReference.Builder builderForValue) {
        reason_ = builderForValue.build();

    }

    /**
     * Writes fields in ascending field-number order and omits zeros, empty strings and null
     * messages. For example, a message with only timestamp 5 set writes tag byte 8, then varint 5,
     * two bytes in all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (!featureId_.isEmpty()) {
            output.writeString(2, getFeatureId());
        }
        if (featureVersion_ != 0) {
            output.writeInt32(3, featureVersion_);
        }
        if (!userId_.isEmpty()) {
            output.writeString(4, getUserId());
        }
        if (!variationId_.isEmpty()) {
            output.writeString(5, getVariationId());
        }
        if (user_ != null) {
            output.writeMessage(6, getUser());
        }
        if (reason_ != null) {
            output.writeMessage(7, getReason());
        }
    }

    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call and the cached total after it; the
        // cache stays valid because the setters only run on a builder's private copy.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Sums exactly the fields writeTo emits, under the same conditions, so the computed size
        // equals the number of bytes written.
        size = 0;
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, timestamp_);
        }
        if (!featureId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getFeatureId());
        }
        if (featureVersion_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, featureVersion_);
        }
        if (!userId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getUserId());
        }
        if (!variationId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getVariationId());
        }
        if (user_ != null) {
            size += CodedOutputStream.computeMessageSize(6, getUser());
        }
        if (reason_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getReason());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static FeatureExposure getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The runtime obtains the new Builder through the NEW_BUILDER case and seeds it from the
        // default instance, so every field starts at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Mutable front end. Each setter calls copyOnWrite before touching instance, so a message
     * already returned by build() stays unchanged, and each setter returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FeatureExposure, Builder> implements
            FeatureExposureOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * timestamp.
         * </pre>
         *
         * <code>int64 timestamp = 1;</code>
         */

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        /**
         * <pre>
         * feature id.
         * </pre>
         *
         * <code>string feature_id = 2;</code>
         */

        public Builder setFeatureId(
                String value) {
            copyOnWrite();
            instance.setFeatureId(value);
            return this;
        }

        /**
         * <pre>
         * feature version.
         * </pre>
         *
         * <code>int32 feature_version = 3;</code>
         */

        public Builder setFeatureVersion(int value) {
            copyOnWrite();
            instance.setFeatureVersion(value);
            return this;
        }

        /**
         * <pre>
         * user id.
         * </pre>
         *
         * <code>string user_id = 4;</code>
         */

        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        /**
         * <pre>
         * variation id.
         * </pre>
         *
         * <code>string variation_id = 5;</code>
         */

        public Builder setVariationId(
                String value) {
            copyOnWrite();
            instance.setVariationId(value);
            return this;
        }

        /**
         * <code>.app.user.User user = 6;</code>
         */

        public Builder setUser(User value) {
            copyOnWrite();
            instance.setUser(value);
            return this;
        }

        /**
         * <pre>
         * reason.
         * </pre>
         *
         * <code>.app.assignment.RuleReference reason = 7;</code>
         */

        public Builder setReason(RuleReference value) {
            copyOnWrite();
            instance.setReason(value);
            return this;
        }

    }
    /**
     * Single dispatch point that the protobuf-lite runtime calls for lifecycle operations. arg0
     * and arg1 mean different things in each case, and any case not listed ends in
     * UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh mutable instance with default fields, used as the target of a builder copy
                // or a parse.
                return new FeatureExposure();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value without inspecting any field, because none of the seven
                // fields is declared required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing: the message has no repeated or map fields, only strings,
                // primitives and message references.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Merges other into this message field by field. Each boolean tells the visitor
                // whether that side holds a non-default value, so under a merge a zero or empty
                // value in other does not overwrite a set value here.
                Visitor visitor = (Visitor) arg0;
                FeatureExposure other = (FeatureExposure) arg1;
                timestamp_ = visitor.visitLong(
                        timestamp_ != 0, timestamp_,
                        other.timestamp_ != 0, other.timestamp_);
                featureId_ = visitor.visitString(
                        !featureId_.isEmpty(), featureId_,
                        !other.featureId_.isEmpty(), other.featureId_);
                featureVersion_ = visitor.visitInt(
                        featureVersion_ != 0, featureVersion_,
                        other.featureVersion_ != 0, other.featureVersion_);
                userId_ = visitor.visitString(
                        !userId_.isEmpty(), userId_,
                        !other.userId_.isEmpty(), other.userId_);
                variationId_ = visitor.visitString(
                        !variationId_.isEmpty(), variationId_,
                        !other.variationId_.isEmpty(), other.variationId_);
                // Message fields pass the references themselves, and their presence is null versus
                // non-null.
                user_ = visitor.visitMessage(user_, other.user_);
                reason_ = visitor.visitMessage(reason_, other.reason_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field number << 3) | wire type; readTag returns 0 at end of
                        // input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped. skipField returns false on an
                                // end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 8 is field 1 << 3 with wire type 0 (varint). If a scalar field
                            // occurs again, the later value overwrites the earlier one.
                            case 8: {

                                timestamp_ = input.readInt64();
                                break;
                            }
                            // 18 is field 2 << 3 | 2, a length-delimited string;
                            // readStringRequireUtf8 throws on invalid UTF-8.
                            case 18: {
                                featureId_ = input.readStringRequireUtf8();
                                break;
                            }
                            // 24 is field 3 << 3 | 0, a varint.
                            case 24: {

                                featureVersion_ = input.readInt32();
                                break;
                            }
                            // 34 is field 4, length-delimited.
                            case 34: {
                                userId_ = input.readStringRequireUtf8();
                                break;
                            }
                            // 42 is field 5, length-delimited.
                            case 42: {
                                variationId_ = input.readStringRequireUtf8();
                                break;
                            }
                            // 50 is field 6 << 3 | 2. If user_ is already set, the newly read
                            // message is merged into the old one instead of replacing it, so a
                            // field split across two occurrences keeps both parts.
                            case 50: {
                                User.Builder subBuilder = null;
                                if (user_ != null) {
                                    subBuilder = user_.toBuilder();
                                }
                                user_ = input.readMessage(User.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(user_);
                                    user_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // 58 is field 7, and it follows the same merge-on-repeat rule as the
                            // user field.
                            case 58: {
                                RuleReference.Builder subBuilder = null;
                                if (reason_ != null) {
                                    subBuilder = reason_.toBuilder();
                                }
                                reason_ = input.readMessage(RuleReference.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(reason_);
                                    reason_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped
                    // in an unchecked one with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O failures are first converted to InvalidProtocolBufferException, so
                    // callers see a single exception type inside the wrapper.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Reached directly, and also by fall-through once MERGE_FROM_STREAM finishes, since
            // that case has no return of its own.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Creates the shared parser lazily with double-checked locking; the volatile field
                // makes the parser visible to other threads once it is published.
                if (PARSER == null) {
                    synchronized (FeatureExposure.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Shared empty message, frozen by makeImmutable in the static initializer. It seeds builders
     * and the parser, and it backs getDefaultInstance.
     */
    private static final FeatureExposure DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new FeatureExposure();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<FeatureExposure> PARSER;

}
