/*
 * Holds a protobuf-lite message made of a string id, a repeated list of Assignment messages and a
 * 64-bit creation time, and converts it to and from the wire format. Parsing goes through the
 * MERGE_FROM_STREAM case of dynamicMethod, which fills a fresh mutable instance one tag at a time.
 * writeTo and getSerializedSize walk the same three fields under the same default-skipping
 * conditions, so the two must change together. A shared immutable default instance backs the
 * parser, the Builder and getDefaultInstance.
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

public final class EvaluationJob extends GeneratedMessageLite<EvaluationJob, EvaluationJob.Builder> implements EvaluationJobOrBuilder {
    /**
     * Empty, frozen instance built in the static block; the Builder, the parser and
     * GET_DEFAULT_INSTANCE all start from it.
     */
    private static final EvaluationJob DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so that a thread which sees it non-null also sees a
     * fully built parser.
     */
    private static volatile Parser<EvaluationJob> PARSER;
    /**
     * Only changed during a merge, where the other message's bits are OR'd in.
     */
    private int bitField;
    private long createdAt;
    private String id = "";
    /**
     * Starts as the shared empty immutable list; parsing swaps in a mutable copy before the first
     * add, and MAKE_IMMUTABLE freezes it again.
     */
    private Internal.ProtobufList<Assignment> evaluations = GeneratedMessageLite.emptyProtobufList();

    private EvaluationJob() {
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id = value;
    }

    private void setIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Rejects bytes that are not valid UTF-8 before decoding them into the field.
        GeneratedMessageLite.checkByteStringIsUtf8(value);
        this.id = value.toStringUtf8();
    }

    private void setCreatedAt(long value) {
        this.createdAt = value;
    }

    public static EvaluationJob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EvaluationJob> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getId() {
        return this.id;
    }

    public ByteString getIdBytes() {
        // Encodes the string again on every call, because no byte form is kept.
        return ByteString.copyFromUtf8(this.id);
    }

    public java.util.List<Assignment> getEvaluationsList() {
        // Returns the backing list itself, not a copy, so callers see the message's own entries.
        return this.evaluations;
    }

    public java.util.List<? extends AssignmentOrBuilder> getEvaluationsOrBuilderList() {
        return this.evaluations;
    }

    public int getEvaluationsCount() {
        return this.evaluations.size();
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Fields go out in order 1, 2, 3 and must match getSerializedSize; an empty id or a zero
     * createdAt is left out, so reading the bytes back yields the same defaults.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.id.isEmpty()) {
            output.writeString(1, getId());
        }
        // Each Assignment becomes its own length-delimited field 2 entry, so an empty list writes
        // nothing.
        for (int i = 0; i < this.evaluations.size(); i++) {
            output.writeMessage(2, this.evaluations.get(i));
        }
        if (this.createdAt != 0) {
            output.writeInt64(3, this.createdAt);
        }
    }

    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed; after the first call the cached value
        // is reused, so the fields must not change after that.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.id.isEmpty()) {
            // Plain assignment instead of += because size is still 0 at this point.
            size = CodedOutputStream.computeStringSize(1, getId());
        }
        for (int i = 0; i < this.evaluations.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.evaluations.get(i));
        }
        if (this.createdAt != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.createdAt);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        // Must run before any Builder exists, because the Builder constructor wraps this instance.
        DEFAULT_INSTANCE = new EvaluationJob();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The protobuf-lite runtime calls this single entry point for building, merging, parsing and
     * freezing, and arg0 and arg1 mean different things in each case.
     */
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EvaluationJob();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, because the String and long fields are already
                // immutable values.
                this.evaluations.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EvaluationJob other = (EvaluationJob) arg1;
                // Each visit call is told whether this message and other hold a non-default value,
                // so an empty id or a zero time counts as unset.
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                this.evaluations = visitor.visitList(this.evaluations, other.evaluations);
                this.createdAt = visitor.visitLong(this.createdAt != 0L, this.createdAt, other.createdAt != 0L, other.createdAt);
                // Presence bits are combined only for a real merge and not for any other visitor.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag packs field number and wire type as number*8+type: 10 is field 1
                        // length-delimited, 18 is field 2 length-delimited and 24 is field 3
                        // varint, while 0 signals the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.id = input.readStringRequireUtf8();
                                break;
                            case 18:
                                // The list may still be the shared empty default or a frozen one,
                                // so a mutable copy is taken before the first append and reused
                                // for later entries.
                                if (!this.evaluations.isModifiable()) {
                                    this.evaluations = GeneratedMessageLite.mutableCopy(this.evaluations);
                                }
                                this.evaluations.add(input.readMessage(Assignment.parser(), extensionRegistry));
                                break;
                            case 24:
                                this.createdAt = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrown unchecked, carrying the partly filled message with it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain I/O failure is rewrapped as a protocol error, so callers always
                    // unwrap the same exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // under the lock stops two threads from each building a parser.
                Parser<EvaluationJob> parser = PARSER;
                if (parser == null) {
                    synchronized (EvaluationJob.class) {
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
    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationJob, Builder> implements EvaluationJobOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Wire numbers 0 to 2, with UNRECOGNIZED (-1) standing for any number that forNumber does not
     * map.
     */
    public enum Status implements Internal.EnumLite {
        QUEUED(0),
        PARTIAL(1),
        FULL(2),
        UNRECOGNIZED(-1);
        
        private final int value;

        static {
            new Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };
        }

        private Status(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Maps 0, 1 and 2 to their constants and any other number, such as 5 or -1, to null.
         */
        public static Status forNumber(int value) {
            if (value == 0) {
                return QUEUED;
            }
            if (value == 1) {
                return PARTIAL;
            }
            if (value != 2) {
                return null;
            }
            return FULL;
        }

    }
}
