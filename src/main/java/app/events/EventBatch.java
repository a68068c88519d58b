/*
 * Defines a Protocol Buffers lite message holding an ordered list of TrackedEvent messages as
 * repeated field 1. The list starts as the shared empty list and is copied before the first write,
 * both when parsing and when the builder adds events. The builder calls copyOnWrite before each
 * change, so the default instance and already built messages stay untouched.
 */
package app.events;

import app.event.TrackedEvent;
import app.event.TrackedEventOrBuilder;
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

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.EventBatchBuilder> implements EventBatchOrBuilder {
	private static final EventBatch DEFAULT_INSTANCE;
	private static volatile Parser<EventBatch> PARSER;
	/**
	 * Keeps events in wire and insertion order. Once MAKE_IMMUTABLE runs the list is frozen.
	 */
	private Internal.ProtobufList<TrackedEvent> events_;

	private EventBatch() {
		this.events_ = emptyProtobufList();
	}

	public List<TrackedEvent> getEventsList() {
		return this.events_;
	}

	public List<? extends TrackedEventOrBuilder> getEventsOrBuilderList() {
		return events_;
	}

	public int getEventsCount() {
		return this.events_.size();
	}

	/**
	 * Copy-on-write: a list that cannot be modified is replaced by a mutable copy, and a
	 * modifiable one is kept.
	 */
	private void ensureEventsMutable() {
		if (!this.events_.isModifiable()) {
			this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
		}
	}

	private void addAllEvents(Iterable<? extends TrackedEvent> iterable) {
		this.ensureEventsMutable();
		AbstractMessageLite.addAll(iterable, this.events_);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Each event is written as a separate field 1 record, in list order.
		for (int i = 0; i < this.events_.size(); i++) {
			output.writeMessage(1, this.events_.get(i));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;

			// Example: an event whose own size is 3 adds 1 tag byte, 1 length byte and 3 bytes,
			// which is 5; two such events give a cached total of 10.
			for (int i = 0; i < this.events_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(1, this.events_.get(i));
			}

			return this.memoizedSerializedSize = size;
		}
	}

	public static EventBatch getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static EventBatch.EventBatchBuilder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE:
			return new EventBatch();

		case IS_INITIALIZED:
			return DEFAULT_INSTANCE;

		case MAKE_IMMUTABLE:
			this.events_.makeImmutable();
			return null;

		case NEW_BUILDER:
			return new EventBatch.EventBatchBuilder();

		case VISIT:
			Visitor visitor = (Visitor) arg0;
			EventBatch other = (EventBatch) arg1;
			this.events_ = visitor.visitList(this.events_, other.events_);
			return this;

		case MERGE_FROM_STREAM:
			CodedInputStream input = (CodedInputStream) arg0;
			ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
			boolean done = false;

			try {
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;

					// Tag 10 is field 1, length-delimited. Each occurrence carries one event.
					case 10:
						if (!this.events_.isModifiable()) {
							this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
						}

						// Parses one nested event and appends it, so events keep the order in
						// which they appear in the input.
						this.events_.add(
								input.readMessage(TrackedEvent.parser(), extensionRegistry));
						break;

					default:
						if (!input.skipField(tag)) {
							done = true;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw new RuntimeException(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			}
			// falls through: parsing returns the default instance

		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;

		case GET_PARSER:
			if (PARSER == null) {
				synchronized (EventBatch.class) {
					if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
					}
				}
			}

			return PARSER;

		default:
			throw new UnsupportedOperationException();
		}
	}

	static {
		DEFAULT_INSTANCE = new EventBatch();
		DEFAULT_INSTANCE.makeImmutable();
	}

	public static final class EventBatchBuilder extends GeneratedMessageLite.Builder<EventBatch, EventBatch.EventBatchBuilder>
			implements EventBatchOrBuilder {

		private EventBatchBuilder() {
			super(EventBatch.DEFAULT_INSTANCE);
		}

		public EventBatch.EventBatchBuilder addAllEvents(Iterable<? extends TrackedEvent> values) {
			// Detaches the builder's instance from any shared or already built message before the
			// list is changed.
			this.copyOnWrite();
			this.instance.addAllEvents(values);
			return this;
		}
	}
}
