/*
 * Immutable protobuf-lite envelope holding an event id, the event payload packed as
 * google.protobuf.Any and an environment namespace, as fields 1 to 3. Instances come from the
 * Builder or from parseFrom and parser, all of which go through dynamicMethod. The Builder's
 * setters copy on write and then call the private setters, which reject null and non-UTF-8 input.
 * writeTo and getSerializedSize skip empty strings and a null event, and the two must stay in
 * step.
 */
package app.event;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class TrackedEvent extends
        GeneratedMessageLite<TrackedEvent, TrackedEvent.Builder> implements
        TrackedEventOrBuilder {
    /**
     * Empty-string defaults let the isEmpty() checks in writeTo, getSerializedSize and VISIT run
     * without null handling.
     */
    private TrackedEvent() {
        id_ = "";
        environmentNamespace_ = "";
    }
    private String id_;
    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
        return id_;
    }
    /**
     * <code>string id = 1;</code>
     */
    public ByteString
    getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     */
    private void setId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void setIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before decoding them into the id.
        checkByteStringIsUtf8(value);

        id_ = value.toStringUtf8();
    }
    /**
     * An Any carries a type URL plus the encoded bytes of another message. Null here means no
     * event was set, while getEvent returns Any's default instance in that case.
     */
    private Any event_;
    /**
     * <pre>
     * tracked event.
     * </pre>
     *
     * <code>.google.protobuf.Any event = 2;</code>
     */
    public boolean hasEvent() {
        return event_ != null;
    }
    /**
     * <pre>
     * tracked event.
     * </pre>
     *
     * <code>.google.protobuf.Any event = 2;</code>
     */
    public Any getEvent() {
        return event_ == null ? Any.getDefaultInstance() : event_;
    }
    /**
     * <pre>
     * tracked event.
     * </pre>
     *
     * <code>.google.protobuf.Any event = 2;</code>
     */
    private void setEvent(Any value) {
        if (value == null) {
            throw new NullPointerException();
        }
        event_ = value;

    }
    /**
     * <pre>
     * tracked event.
     * </pre>
     *
     * <code>.google.protobuf.Any event = 2;</code>
     */
    private void setEvent(
            Any.Builder builderForValue) {
        // Builds at once, so changes made to the builder afterwards do not affect this message.
        event_ = builderForValue.build();

    }
    private String environmentNamespace_;
    /**
     * <code>string environment_namespace = 3;</code>
     */
    public String getEnvironmentNamespace() {
        return environmentNamespace_;
    }
    /**
     * <code>string environment_namespace = 3;</code>
     */
    public ByteString
    getEnvironmentNamespaceBytes() {
        return ByteString.copyFromUtf8(environmentNamespace_);
    }
    /**
     * <code>string environment_namespace = 3;</code>
     */
    private void setEnvironmentNamespace(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        environmentNamespace_ = value;
    }
    /**
     * <code>string environment_namespace = 3;</code>
     */
    private void setEnvironmentNamespaceBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        environmentNamespace_ = value.toStringUtf8();
    }

    /**
     * Writes fields in field order and omits defaults. For example, id "ab" alone writes tag 10,
     * length 2 and the two bytes, four bytes in all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id_.isEmpty()) {
            output.writeString(1, getId());
        }
        if (event_ != null) {
            output.writeMessage(2, getEvent());
        }
        if (!environmentNamespace_.isEmpty()) {
            output.writeString(3, getEnvironmentNamespace());
        }
    }

    /**
     * The total is cached in memoizedSerializedSize once computed, with -1 meaning not yet
     * computed; the conditions mirror writeTo so the size matches the bytes written.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!id_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getId());
        }
        if (event_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getEvent());
        }
        if (!environmentNamespace_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getEnvironmentNamespace());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static TrackedEvent parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Parses through the runtime with DEFAULT_INSTANCE as the prototype; malformed bytes raise
        // InvalidProtocolBufferException.
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TrackedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<TrackedEvent> parser() {
        // Returns the same lazily created parser that the GET_PARSER case builds.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Each setter calls copyOnWrite first, so a TrackedEvent already returned by build() is not
     * changed by later setter calls.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TrackedEvent, Builder> implements
            TrackedEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string id = 1;</code>
         */

        public Builder setId(
                String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <pre>
         * tracked event.
         * </pre>
         *
         * <code>.google.protobuf.Any event = 2;</code>
         */

        public Builder setEvent(Any value) {
            copyOnWrite();
            instance.setEvent(value);
            return this;
        }

    }
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TrackedEvent();
            }
            case IS_INITIALIZED: {
                // Returns a non-null value without checking fields, because none of the three
                // fields is declared required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing needs freezing: there are no repeated or map fields.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Merges field by field. The booleans mark non-default values, so under a merge an
                // empty id or namespace in other leaves this side's value in place.
                Visitor visitor = (Visitor) arg0;
                TrackedEvent other = (TrackedEvent) arg1;
                id_ = visitor.visitString(
                        !id_.isEmpty(), id_,
                        !other.id_.isEmpty(), other.id_);
                event_ = visitor.visitMessage(event_, other.event_);
                environmentNamespace_ = visitor.visitString(
                        !environmentNamespace_.isEmpty(), environmentNamespace_,
                        !other.environmentNamespace_.isEmpty(), other.environmentNamespace_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field << 3) | wire type: 10 is field 1, 18 is field 2 and 26
                        // is field 3, all length-delimited. Zero ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Skips unknown fields; a false result from skipField, on an
                                // end-group tag, stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                id_ = input.readStringRequireUtf8();
                                break;
                            }
                            // If the event field occurs again, it is merged into the earlier Any
                            // instead of replacing it.
                            case 18: {
                                Any.Builder subBuilder = null;
                                if (event_ != null) {
                                    subBuilder = event_.toBuilder();
                                }
                                event_ = input.readMessage(Any.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(event_);
                                    event_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 26: {
                                environmentNamespace_ = input.readStringRequireUtf8();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked parse errors are rethrown unchecked, with the partial message
                    // attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also reached by fall-through after MERGE_FROM_STREAM, which has no return of its
            // own.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class; the volatile PARSER field ensures other
                // threads see a fully built parser.
                if (PARSER == null) {
                    synchronized (TrackedEvent.class) {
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
     * Frozen empty message shared by getDefaultInstance, newBuilder and parsing.
     */
    private static final TrackedEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TrackedEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<TrackedEvent> PARSER;

}
