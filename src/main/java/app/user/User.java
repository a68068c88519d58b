/*
 * Holds one user id as a protobuf-lite message, which the client builds through the Builder and
 * nests in messages such as GoalEvent. An empty id is not written, so it reads back the same as an
 * unset one, and getSerializedSize must mirror writeTo's test. Parsing fills a fresh instance from
 * the stream. The frozen DEFAULT_INSTANCE backs getDefaultInstance, parser() and each new Builder.
 */
package app.user;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf-lite message naming the user that evaluations and events belong to: id (1).
 */
public final class User extends GeneratedMessageLite<User, User.Builder> {
    private static final User DEFAULT_INSTANCE;
    private static volatile Parser<User> PARSER;
    private String id = "";

    private User() {
    }

    /**
     * Private, so id changes only through the Builder; a null value throws before the field is
     * touched.
     */
    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id = value;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static User getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<User> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getId() {
        return this.id;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Example: id "user-vip" is written as tag 10, a length of 8 and the 8 bytes.
        if (!this.id.isEmpty()) {
            output.writeString(1, getId());
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.id.isEmpty()) {
            // Example: for id "user-vip" this is 1 + 1 + 8 = 10 bytes.
            size = CodedOutputStream.computeStringSize(1, getId());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        DEFAULT_INSTANCE = new User();
        DEFAULT_INSTANCE.makeImmutable();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new User();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, since the only field is a String.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                User other = (User) arg1;
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1, length-delimited (1 << 3 | 2).
                            case 10:
                                this.id = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped; a false result from skipField ends
                                // the message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked, keeping the id if it was already read.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<User> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking keeps two threads from each creating a parser.
                    synchronized (User.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<User, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(String value) {
            // Calling copyOnWrite before the set keeps a message already built from this builder
            // unchanged.
            copyOnWrite();
            this.instance.setId(value);
            return this;
        }
    }
}
