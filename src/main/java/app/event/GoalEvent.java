/*
 * Carries one goal reached by a user as a protobuf-lite message that the Builder fills and the
 * runtime writes. Besides the goal, it holds the value reached and the user's evaluations at that
 * moment. writeTo and getSerializedSize skip each scalar that equals its default and the user when
 * it is unset, and both emit one field-6 entry per evaluation, so the two must stay in step. The
 * evaluations list starts as the runtime's shared empty list and is swapped for a mutable copy
 * before the first add, whether the add comes from the Builder or from parsing. MAKE_IMMUTABLE
 * freezes the list again when the message is built.
 */
package app.event;

import app.assignment.Assignment;
import app.user.User;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Protobuf-lite message recording that a user reached a goal: timestamp (1), goalId (2), userId
 * (3), value (4), user (5) and the user's current evaluations (6, repeated). It follows the same
 * default-is-absent wire rules as FeatureExposure.
 */
public final class GoalEvent extends GeneratedMessageLite<GoalEvent, GoalEvent.Builder> {
    private static final GoalEvent DEFAULT_INSTANCE;
    private static volatile Parser<GoalEvent> PARSER;
    private long timestamp;
    private String goalId = "";
    private String userId = "";
    private double value;
    private User user;
    /**
     * Starts as the shared empty list, which cannot be modified; both adding paths copy it first.
     */
    private Internal.ProtobufList<Assignment> evaluations = GeneratedMessageLite.emptyProtobufList();

    private GoalEvent() {
    }

    public static Builder newBuilder() {
        // Starts from the frozen default instance, so each field not set stays at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GoalEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GoalEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getGoalId() {
        return this.goalId;
    }

    public String getUserId() {
        return this.userId;
    }

    public double getValue() {
        return this.value;
    }

    public User getUser() {
        // Never null: an unset user reads as User's default instance.
        return this.user == null ? User.getDefaultInstance() : this.user;
    }

    public List<Assignment> getEvaluationsList() {
        // Returns the held list itself, which is frozen once the message is built.
        return this.evaluations;
    }

    private void addAllEvaluations(Iterable<? extends Assignment> values) {
        // The shared empty list and a frozen list both report themselves as unmodifiable, so the
        // first add copies the list and later adds reuse the copy.
        if (!this.evaluations.isModifiable()) {
            this.evaluations = GeneratedMessageLite.mutableCopy(this.evaluations);
        }
        // Appends in iteration order after any evaluations already held.
        AbstractMessageLite.addAll(values, this.evaluations);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.timestamp != 0L) {
            // A zero timestamp is left off the wire and reads back as zero.
            output.writeInt64(1, this.timestamp);
        }
        if (!this.goalId.isEmpty()) {
            output.writeString(2, getGoalId());
        }
        if (!this.userId.isEmpty()) {
            output.writeString(3, getUserId());
        }
        // The test compares with 0D, so both 0.0 and -0.0 (which equals 0D) are omitted; a -0.0
        // value therefore reads back as 0.0.
        if (this.value != 0D) {
            output.writeDouble(4, this.value);
        }
        if (this.user != null) {
            output.writeMessage(5, getUser());
        }
        // One tagged entry per evaluation, in list order; nothing is written when the list is
        // empty.
        for (int i = 0; i < this.evaluations.size(); i++) {
            output.writeMessage(6, this.evaluations.get(i));
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.timestamp != 0L) {
            // Example: a timestamp of 1 costs 1 tag byte and 1 varint byte, so 2.
            size = CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if (!this.goalId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getGoalId());
        }
        if (!this.userId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getUserId());
        }
        if (this.value != 0D) {
            // A written double always costs 9 bytes: the one-byte tag 33 plus 8 fixed bytes.
            size += CodedOutputStream.computeDoubleSize(4, this.value);
        }
        if (this.user != null) {
            size += CodedOutputStream.computeMessageSize(5, getUser());
        }
        for (int i = 0; i < this.evaluations.size(); i++) {
            // Each entry pays its own tag and length prefix. Example: three evaluations of 10
            // bytes each add 3 × (1 + 1 + 10) = 36.
            size += CodedOutputStream.computeMessageSize(6, this.evaluations.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    static {
        DEFAULT_INSTANCE = new GoalEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GoalEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so a built message cannot change; the list is the only field
                // that needs this.
                this.evaluations.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GoalEvent other = (GoalEvent) arg1;
                // Each visit passes both values with a has-value flag that treats zero or empty as
                // absent, so the visitor chooses field by field.
                this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                this.goalId = visitor.visitString(!this.goalId.isEmpty(), this.goalId, !other.goalId.isEmpty(), other.goalId);
                this.userId = visitor.visitString(!this.userId.isEmpty(), this.userId, !other.userId.isEmpty(), other.userId);
                this.value = visitor.visitDouble(this.value != 0D, this.value, other.value != 0D, other.value);
                this.user = visitor.visitMessage(this.user, other.user);
                // For a merge, the visitor combines the two lists rather than choosing one.
                this.evaluations = visitor.visitList(this.evaluations, other.evaluations);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // 8 is field 1 as a varint (1 << 3 | 0).
                                this.timestamp = input.readInt64();
                                break;
                            case 18:
                                this.goalId = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.userId = input.readStringRequireUtf8();
                                break;
                            // Tag 33 is field 4 as a 64-bit value (4 << 3 | 1).
                            case 33:
                                this.value = input.readDouble();
                                break;
                            // A second user on the wire is merged into the first one rather than
                            // replacing it.
                            case 42: {
                                User.Builder subBuilder = this.user == null ? null : this.user.toBuilder();
                                this.user = input.readMessage(User.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.user);
                                    this.user = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Unlike field 5, each field-6 entry is appended as its own
                            // evaluation. The entries of the list may be spread anywhere in the
                            // stream.
                            case 50:
                                // Copies the shared or frozen list before the first parsed entry,
                                // just as addAllEvaluations does.
                                if (!this.evaluations.isModifiable()) {
                                    this.evaluations = GeneratedMessageLite.mutableCopy(this.evaluations);
                                }
                                this.evaluations.add(input.readMessage(Assignment.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped; a false result from skipField (an
                                // end-group tag) ends the message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked because dynamicMethod declares no checked exceptions,
                    // keeping the fields parsed so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GoalEvent> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking keeps two threads from each creating a parser.
                    synchronized (GoalEvent.class) {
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
     * Each setter calls copyOnWrite first, so a message already built from this builder is not
     * changed by later sets.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GoalEvent, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            this.instance.timestamp = value;
            return this;
        }

        public Builder setGoalId(String value) {
            copyOnWrite();
            // Null throws NullPointerException; an empty id is accepted and simply left off the
            // wire.
            this.instance.goalId = Objects.requireNonNull(value);
            return this;
        }

        public Builder setUserId(String value) {
            copyOnWrite();
            this.instance.userId = Objects.requireNonNull(value);
            return this;
        }

        public Builder setValue(double value) {
            copyOnWrite();
            this.instance.value = value;
            return this;
        }

        public Builder setUser(User value) {
            copyOnWrite();
            // Any non-null user, even User's default instance, makes field 5 present on the wire,
            // because writeTo tests for null and not for an empty user.
            this.instance.user = Objects.requireNonNull(value);
            return this;
        }

        public Builder addAllEvaluations(Iterable<? extends Assignment> values) {
            copyOnWrite();
            // Goes through the message's own method, which copies the shared list before adding.
            this.instance.addAllEvaluations(values);
            return this;
        }
    }
}
