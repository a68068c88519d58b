/*
 * Holds a protobuf-lite message of four strings, id, value, name and description, and converts it
 * to and from the wire format. The fields are declared in a different order from their wire
 * numbers: name is field 3 and description is field 4, and writeTo, getSerializedSize and the
 * parser all follow the wire numbers. Parsing fills a fresh instance through the MERGE_FROM_STREAM
 * case of dynamicMethod, and a shared immutable default instance backs the parser and the Builder.
 * An empty string counts as unset and is not written.
 */
package app.assignment;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class Setting extends GeneratedMessageLite<Setting, Setting.Builder> implements SettingOrBuilder {
    /**
     * Frozen empty instance from the static block, used as the starting point for the parser and
     * the Builder.
     */
    private static final Setting DEFAULT_INSTANCE;
    /**
     * Created on first use in GET_PARSER; volatile so that other threads see a fully built parser.
     */
    private static volatile Parser<Setting> PARSER;
    private String id = "";
    private String value = "";
    /**
     * Wire field 4, although it is declared before name, which is field 3.
     */
    private String description = "";
    private String name = "";

    private Setting() {
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id = value;
    }

    private void setIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Fails on bytes that are not valid UTF-8 before any field changes; the other Bytes
        // setters follow the same rule.
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.id = value.toStringUtf8();
    }

    /**
     * The parameter shadows the field of the same name, so the field is reached through this.
     */
    private void setValue(String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    private void setValueBytes(ByteString value) {
        Objects.requireNonNull(value);
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.value = value.toStringUtf8();
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name = value;
    }

    private void setNameBytes(ByteString value) {
        Objects.requireNonNull(value);
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.name = value.toStringUtf8();
    }

    private void setDescription(String value) {
        Objects.requireNonNull(value);
        this.description = value;
    }

    private void setDescriptionBytes(ByteString value) {
        Objects.requireNonNull(value);
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.description = value.toStringUtf8();
    }

    public static Setting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Setting> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getId() {
        return this.id;
    }

    public ByteString getIdBytes() {
        // Encodes a fresh ByteString on each call, because only the String form is stored.
        return ByteString.copyFromUtf8(this.id);
    }

    public String getValue() {
        return this.value;
    }

    public ByteString getValueBytes() {
        return ByteString.copyFromUtf8(this.value);
    }

    public String getName() {
        return this.name;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name);
    }

    public String getDescription() {
        return this.description;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description);
    }

    /**
     * Writes fields in wire-number order 1 to 4, so name is written before description; each empty
     * string is skipped.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.id.isEmpty()) {
            output.writeString(1, getId());
        }
        if (!this.value.isEmpty()) {
            output.writeString(2, getValue());
        }
        if (!this.name.isEmpty()) {
            output.writeString(3, getName());
        }
        if (!this.description.isEmpty()) {
            output.writeString(4, getDescription());
        }
    }

    public int getSerializedSize() {
        // -1 means the size has not been computed; afterwards the cached value is returned, so the
        // fields must not change once it is set.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.id.isEmpty()) {
            // Plain assignment because size is still 0; each later field adds its own tag, length
            // prefix and UTF-8 bytes.
            size = CodedOutputStream.computeStringSize(1, getId());
        }
        if (!this.value.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getValue());
        }
        if (!this.name.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getName());
        }
        if (!this.description.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getDescription());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        // Must be set before any Builder is made, because the Builder constructor passes this
        // instance to its superclass.
        DEFAULT_INSTANCE = new Setting();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The protobuf-lite runtime dispatches building, merging, parsing and freezing through this
     * method.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Setting();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // All fields are Strings, so nothing needs freezing.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Setting other = (Setting) arg1;
                // For each field the visitor is told whether either side holds a non-empty string,
                // so an empty string counts as unset.
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.description = visitor.visitString(!this.description.isEmpty(), this.description, !other.description.isEmpty(), other.description);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Every field is a length-delimited string, so its tag is number*8+2: 10,
                        // 18, 26 and 34 for fields 1 to 4, and 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Rejects invalid UTF-8 with an exception instead of decoding it
                                // loosely; a repeated field keeps its last value.
                                this.id = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.value = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.name = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.description = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; an end-group tag makes
                                // skipField return false and ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrown unchecked, carrying whatever fields were read before the error.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // An I/O failure is turned into a protocol error so that callers see a single
                    // exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: only the first caller takes the lock, and the re-read
                // inside it prevents building two parsers.
                Parser<Setting> parser = PARSER;
                if (parser == null) {
                    synchronized (Setting.class) {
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
     * Defines no setters of its own; it starts from the frozen default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Setting, Builder> implements SettingOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
