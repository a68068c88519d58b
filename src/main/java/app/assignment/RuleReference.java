/*
 * Holds a protobuf-lite message that pairs an enum type, stored as its raw int, with a rule id
 * string, and converts it to and from the wire format. Keeping the raw int lets numbers outside
 * the Type enum survive parsing and re-serialization, while getType reports them as UNRECOGNIZED.
 * The MERGE_FROM_STREAM case of dynamicMethod parses fields into a fresh instance, and writeTo and
 * getSerializedSize emit them under matching default-skipping rules. The Builder sets the type on
 * a copy of the shared immutable default instance.
 */
package app.assignment;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class RuleReference extends GeneratedMessageLite<RuleReference, RuleReference.Builder> implements RuleReferenceOrBuilder {
    private static final RuleReference DEFAULT_INSTANCE;
    /**
     * Built lazily in GET_PARSER; volatile so that the published parser is seen fully constructed.
     */
    private static volatile Parser<RuleReference> PARSER;
    private String ruleId = "";
    /**
     * Raw enum number, kept exactly as read; 0 (TARGET) is the default.
     */
    private int type;

    private RuleReference() {
    }

    /**
     * No constant has number 2, so a stored 2 reads back as UNRECOGNIZED through getType.
     */
    public enum Type implements Internal.EnumLite {
        TARGET(0),
        RULE(1),
        DEFAULT(3),
        CLIENT(4),
        OFF_VARIATION(5),
        UNRECOGNIZED(-1);
        
        private final int value;

        static {
            new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                    return Type.forNumber(number);
                }
            };
        }

        private Type(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * For example, 3 yields DEFAULT, while 2, 6 or -1 yield null.
         */
        public static Type forNumber(int value) {
            if (value == 0) {
                return TARGET;
            }
            if (value == 1) {
                return RULE;
            }
            if (value == 3) {
                return DEFAULT;
            }
            if (value == 4) {
                return CLIENT;
            }
            if (value != 5) {
                return null;
            }
            return OFF_VARIATION;
        }
    }

    /**
     * Stores any int without checking it against Type.
     */
    private void setTypeValue(int value) {
        this.type = value;
    }

    private void setType(Type value) {
        Objects.requireNonNull(value);
        // Stores the constant's number, so OFF_VARIATION is kept as 5.
        this.type = value.getNumber();
    }

    private void setRuleId(String value) {
        Objects.requireNonNull(value);
        this.ruleId = value;
    }

    private void setRuleIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.ruleId = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        // The builder starts from the frozen default and copies it before its first change.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RuleReference getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RuleReference> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getTypeValue() {
        return this.type;
    }

    public Type getType() {
        // For example, a stored 2 has no constant, so this returns UNRECOGNIZED while getTypeValue
        // still returns 2.
        Type result = Type.forNumber(this.type);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public ByteString getRuleIdBytes() {
        return ByteString.copyFromUtf8(this.ruleId);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // TARGET has number 0, the default, so a TARGET reference writes no type field at all.
        if (this.type != Type.TARGET.getNumber()) {
            output.writeEnum(1, this.type);
        }
        if (!this.ruleId.isEmpty()) {
            output.writeString(2, getRuleId());
        }
    }

    public int getSerializedSize() {
        // -1 means the size is not computed yet; once cached, it is reused, so the fields must
        // stay unchanged afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type != Type.TARGET.getNumber()) {
            // Plain assignment because size is still 0 here; the type and rule id conditions
            // mirror writeTo.
            size = CodedOutputStream.computeEnumSize(1, this.type);
        }
        if (!this.ruleId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getRuleId());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        DEFAULT_INSTANCE = new RuleReference();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Single entry point the protobuf-lite runtime uses for building, merging, parsing and
     * freezing.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RuleReference();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Holds only an int and a String, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RuleReference other = (RuleReference) arg1;
                // Each field is treated as set only when it differs from its default, 0 or the
                // empty string.
                this.type = visitor.visitInt(this.type != 0, this.type, other.type != 0, other.type);
                this.ruleId = visitor.visitString(!this.ruleId.isEmpty(), this.ruleId, !other.ruleId.isEmpty(), other.ruleId);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 8 is field 1 as a varint (1*8+0), tag 18 is field 2 length-delimited
                        // (2*8+2), and 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // The number is stored unchecked, so values without a Type
                                // constant are kept.
                                this.type = input.readEnum();
                                break;
                            case 18:
                                this.ruleId = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are dropped; a false return from skipField (an
                                // end-group tag) stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrown unchecked with the partly parsed message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // I/O errors are rewrapped as protocol errors so callers unwrap a single
                    // exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the second read under the lock makes sure that only one
                // parser is ever published.
                Parser<RuleReference> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleReference.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RuleReference, Builder> implements RuleReferenceOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(Type type) {
            // Runs before the change so that a shared instance, such as the default or an already
            // built message, is copied instead of altered.
            copyOnWrite();
            this.instance.setType(type);
            return this;
        }
    }
}
