/*
 * Holds one feature's evaluation for a user as an immutable protobuf-lite message and converts it
 * to and from the wire format. Scalar fields are written only when they differ from their defaults
 * (empty string or zero), and the two message fields only when set. For that reason
 * getSerializedSize must apply exactly the same tests as writeTo. Parsing reaches dynamicMethod's
 * MERGE_FROM_STREAM case through parser(), which fills a fresh mutable instance tag by tag. The
 * shared DEFAULT_INSTANCE, frozen in the static block, backs getDefaultInstance, the parser and
 * each Builder.
 */
package app.assignment;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite message of one feature's evaluation for a user: featureId (1), featureVersion (2),
 * userId (3), variationId (4), variation (5) and reason (6). It has getters only, since it comes
 * from the wire.
 */
public final class Assignment extends GeneratedMessageLite<Assignment, Assignment.Builder> implements AssignmentOrBuilder {
    private static final Assignment DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock by the GET_PARSER case; volatile so that a thread which
     * reads it as non-null also sees a fully built parser.
     */
    private static volatile Parser<Assignment> PARSER;
    private String featureId = "";
    private int featureVersion;
    private String userId = "";
    private String variationId = "";
    /**
     * Null means unset; getVariation hides this from readers, but writeTo and getSerializedSize
     * test the field itself to decide whether field 5 is present.
     */
    private Setting variation;
    private RuleReference reason;

    private Assignment() {
    }

    public static Assignment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Assignment> parser() {
        // Routes through dynamicMethod's GET_PARSER case, so every call returns the same shared
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getFeatureId() {
        return this.featureId;
    }

    public int getFeatureVersion() {
        return this.featureVersion;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVariationId() {
        return this.variationId;
    }

    /**
     * Never null: an unset variation gives Setting's default instance.
     */
    public Setting getVariation() {
        return this.variation == null ? Setting.getDefaultInstance() : this.variation;
    }

    public RuleReference getReason() {
        // Like getVariation, never null; only the raw field tells set from unset.
        return this.reason == null ? RuleReference.getDefaultInstance() : this.reason;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.featureId.isEmpty()) {
            output.writeString(1, getFeatureId());
        }
        if (this.featureVersion != 0) {
            output.writeInt32(2, this.featureVersion);
        }
        if (!this.userId.isEmpty()) {
            output.writeString(3, getUserId());
        }
        if (!this.variationId.isEmpty()) {
            output.writeString(4, getVariationId());
        }
        if (this.variation != null) {
            output.writeMessage(5, getVariation());
        }
        if (this.reason != null) {
            output.writeMessage(6, getReason());
        }
    }

    public int getSerializedSize() {
        // -1 means not yet computed; the result is cached on the instance, so the size is worked
        // out at most once per message.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.featureId.isEmpty()) {
            // Plain assignment is enough because size is still 0. Example: featureId "f" costs 1
            // tag byte, 1 length byte and 1 data byte, so 3.
            size = CodedOutputStream.computeStringSize(1, getFeatureId());
        }
        if (this.featureVersion != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.featureVersion);
        }
        if (!this.userId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getUserId());
        }
        if (!this.variationId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getVariationId());
        }
        if (this.variation != null) {
            // Counts the tag, the length prefix and the nested message's own size, matching what
            // writeMessage emits.
            size += CodedOutputStream.computeMessageSize(5, getVariation());
        }
        if (this.reason != null) {
            size += CodedOutputStream.computeMessageSize(6, getReason());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        // Built once and frozen; the parser and every Builder start from this instance.
        DEFAULT_INSTANCE = new Assignment();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The protobuf-lite runtime calls this single entry point for each operation on the message;
     * the enum picks the case, and arg0 and arg1 carry that case's inputs.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Assignment();
            case IS_INITIALIZED:
                // A non-null result tells the runtime the message is initialized; no field here is
                // required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no list fields, so nothing needs freezing.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Assignment other = (Assignment) arg1;
                // Each visit passes both values with a has-value flag that treats empty or zero as
                // absent, so the visitor decides field by field whether other's value replaces
                // this one.
                this.featureId = visitor.visitString(!this.featureId.isEmpty(), this.featureId, !other.featureId.isEmpty(), other.featureId);
                this.featureVersion = visitor.visitInt(this.featureVersion != 0, this.featureVersion, other.featureVersion != 0, other.featureVersion);
                this.userId = visitor.visitString(!this.userId.isEmpty(), this.userId, !other.userId.isEmpty(), other.userId);
                this.variationId = visitor.visitString(!this.variationId.isEmpty(), this.variationId, !other.variationId.isEmpty(), other.variationId);
                // Message fields are passed as they are, with null standing for absent.
                this.variation = visitor.visitMessage(this.variation, other.variation);
                this.reason = visitor.visitMessage(this.reason, other.reason);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is the field number shifted left 3 bits plus the wire type. So
                            // 10 is field 1 with type 2 (length-delimited), and 16 is field 2 with
                            // type 0 (varint).
                            case 10:
                                // Throws instead of decoding when the bytes are not valid UTF-8.
                                this.featureId = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.featureVersion = input.readInt32();
                                break;
                            case 26:
                                this.userId = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.variationId = input.readStringRequireUtf8();
                                break;
                            // 42 is field 5, length-delimited (5 << 3 | 2).
                            case 42: {
                                // A repeated message field is merged into the one already read.
                                Setting.Builder subBuilder = this.variation == null ? null : this.variation.toBuilder();
                                this.variation = input.readMessage(Setting.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.variation);
                                    this.variation = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // 50 is field 6; a second reason on the wire is merged into the first
                            // in the same way as variation.
                            case 50: {
                                RuleReference.Builder subBuilder = this.reason == null ? null : this.reason.toBuilder();
                                this.reason = input.readMessage(RuleReference.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.reason);
                                    this.reason = subBuilder.buildPartial();
                                }
                                break;
                            }
                            default:
                                // Unknown fields are skipped so that newer senders can still be
                                // read. skipField returns false on an end-group tag, which also
                                // ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked because dynamicMethod declares no checked exceptions;
                    // setUnfinishedMessage attaches the fields read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain I/O failure is turned into the same protobuf exception type, so
                    // callers see one kind of parse error.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Assignment> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the second read under the lock keeps two threads
                    // from each creating a parser.
                    synchronized (Assignment.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Declares no setters of its own; it only binds the base builder to this message's default
     * instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Assignment, Builder> implements AssignmentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
