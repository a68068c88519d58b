/*
 * Defines a Protocol Buffers lite message that maps string keys to nested error entries, each
 * holding a retriable flag and a text message. The outer message keeps its entries in a
 * copy-on-write map that MAKE_IMMUTABLE freezes. dynamicMethod is the single dispatch point the
 * protobuf runtime calls to create instances, merge, parse and hand out the shared parser. The
 * lazily built entry codec in EntryHolder reads, writes and sizes each map entry. The nested
 * message writes only non-default fields, so an entry with retriable false and an empty message
 * encodes as zero bytes.
 */
package app.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ErrorReport extends GeneratedMessageLite<ErrorReport, ErrorReport.ErrorReportBuilder> implements ErrorReportOrBuilder {
	private static final ErrorReport DEFAULT_INSTANCE;
	private static volatile Parser<ErrorReport> PARSER;
	/**
	 * Starts as the shared immutable empty map. Every write path swaps in a mutableCopy first, so
	 * the empty map shared by all instances is never changed.
	 */
	private MapFieldLite<String, ErrorReport.ErrorInfo> errors_ = MapFieldLite.emptyMapField();

	private ErrorReport() {
	}

	private MapFieldLite<String, ErrorReport.ErrorInfo> getErrorsInternal() {
		return this.errors_;
	}

	/**
	 * Copy-on-write: a frozen map is replaced by a private mutable copy before the caller writes
	 * to it. A map that is already mutable is returned as is.
	 */
	private MapFieldLite<String, ErrorReport.ErrorInfo> getErrorsMutable() {
		if (!this.errors_.isMutable()) {
			this.errors_ = this.errors_.mutableCopy();
		}

		return this.errors_;
	}

	private Map<String, ErrorReport.ErrorInfo> getMutableErrorsMap() {
		return this.getErrorsMutable();
	}

	public int getErrorsCount() {
		return this.getErrorsInternal().size();
	}

	@Deprecated
	public Map<String, ErrorReport.ErrorInfo> getErrors() {
		return this.getErrorsMap();
	}

	/**
	 * Returns a read-only view rather than a snapshot, so reads see later changes to the map and
	 * any write through the view throws UnsupportedOperationException.
	 */
	public Map<String, ErrorReport.ErrorInfo> getErrorsMap() {
		return Collections.unmodifiableMap(this.getErrorsInternal());
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Each entry goes out as its own field 1 record holding a nested key (field 1) and value
		// (field 2). Entries are written in map iteration order.
		for (Map.Entry<String, ErrorReport.ErrorInfo> entry : this.getErrorsInternal().entrySet()) {
			EntryHolder.DEFAULT_ENTRY.serializeTo(output, 1, entry.getKey(), entry.getValue());
		}
	}

	@Override
	public int getSerializedSize() {
		// A value of -1 means the size has not been computed yet. After the first call the sum is
		// cached and returned without walking the map again.
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		} else {
			size = 0;

			for (Map.Entry<String, ErrorReport.ErrorInfo> entry : this.getErrorsInternal().entrySet()) {
				size += EntryHolder.DEFAULT_ENTRY.computeMessageSize(1, entry.getKey(), entry.getValue());
			}

			return this.memoizedSerializedSize = size;
		}
	}

	public static ErrorReport getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE:
			return new ErrorReport();

		// The runtime treats any non-null result as initialized, and every call here returns one.
		case IS_INITIALIZED:
			return DEFAULT_INSTANCE;

		case MAKE_IMMUTABLE:
			// Freezes the map so that any later write has to go through mutableCopy.
			this.errors_.makeImmutable();
			return null;

		case NEW_BUILDER:
			return new ErrorReport.ErrorReportBuilder();

		case VISIT:
			Visitor visitor = (Visitor) arg0;
			ErrorReport other = (ErrorReport) arg1;
			// The visitor returns the map to keep after merging in the other message's entries, so
			// the field has to be reassigned rather than changed in place.
			this.errors_ = visitor.visitMap(this.errors_, other.getErrorsInternal());
			return this;

		case MERGE_FROM_STREAM:
			CodedInputStream input = (CodedInputStream) arg0;
			ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
			boolean done = false;

			try {
				while (!done) {
					// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
					// used for map entries.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;

					case 10:
						// The map may still be the frozen shared empty map or a frozen copy, so it
						// is copied before parseInto writes to it.
						if (!this.errors_.isMutable()) {
							this.errors_ = this.errors_.mutableCopy();
						}

						// Reads one length-delimited entry. A missing key defaults to "" and a
						// missing value to the default ErrorInfo. A key seen again replaces the
						// earlier value.
						EntryHolder.DEFAULT_ENTRY.parseInto(this.errors_, input, extensionRegistry);
						break;

					default:
						// Unknown fields are skipped and not kept. skipField returns false on an
						// end-group tag, which ends the loop.
						if (!input.skipField(tag)) {
							done = true;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception so callers can inspect
				// what was read before the failure.
				throw new RuntimeException(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
			}
			// falls through: parsing returns the default instance

		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;

		case GET_PARSER:
			// Double-checked locking on a volatile field creates exactly one parser per class,
			// even when several threads ask at once.
			if (PARSER == null) {
				synchronized (ErrorReport.class) {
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
		// Frozen at class load so that the single shared default can be handed out without being
		// changed.
		DEFAULT_INSTANCE = new ErrorReport();
		DEFAULT_INSTANCE.makeImmutable();
	}

	public interface ErrorInfoOrBuilder extends MessageLiteOrBuilder {
	}

	public static final class ErrorInfo extends GeneratedMessageLite<ErrorReport.ErrorInfo, ErrorReport.ErrorInfo.ErrorInfoBuilder> implements ErrorReport.ErrorInfoOrBuilder {
		private static final ErrorReport.ErrorInfo DEFAULT_INSTANCE;
		private static volatile Parser<ErrorReport.ErrorInfo> PARSER;
		/**
		 * Both fields use false and "" as their unset values, and those values are neither written
		 * nor counted in the size.
		 */
		private boolean retriable_;
		private String message_ = "";

		private ErrorInfo() {
		}

		private void setRetriable(boolean value) {
			this.retriable_ = value;
		}

		public boolean getRetriable() {
			return this.retriable_;
		}

		private void setMessage(String value) {
			if (value == null) {
				throw new NullPointerException();
			} else {
				this.message_ = value;
			}
		}

		public String getMessage() {
			return this.message_;
		}

		private void setMessageBytes(ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			} else {
				// Bytes that are not valid UTF-8 are rejected before they are decoded into the
				// string.
				checkByteStringIsUtf8(value);
				this.message_ = value.toStringUtf8();
			}
		}

		/**
		 * Builds a new ByteString from the stored string on each call.
		 */
		public ByteString getMessageBytes() {
			return ByteString.copyFromUtf8(this.message_);
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if (this.retriable_) {
				output.writeBool(1, this.retriable_);
			}

			if (!this.message_.isEmpty()) {
				output.writeString(2, this.getMessage());
			}
		}

		@Override
		public int getSerializedSize() {
			// Example: retriable true and message "abc" give tag 8 plus one value byte (2) and tag
			// 18, length 3 and three bytes (5), for a cached total of 7.
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if (this.retriable_) {
					size += CodedOutputStream.computeBoolSize(1, this.retriable_);
				}

				if (!this.message_.isEmpty()) {
					size += CodedOutputStream.computeStringSize(2, this.getMessage());
				}

				return this.memoizedSerializedSize = size;
			}
		}

		public static ErrorReport.ErrorInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new ErrorReport.ErrorInfo();

			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;

			case MAKE_IMMUTABLE:
				// The fields here are only a boolean and a string, so nothing needs freezing.
				return null;

			case NEW_BUILDER:
				return new ErrorReport.ErrorInfo.ErrorInfoBuilder();

			case VISIT:
				Visitor visitor = (Visitor) arg0;
				ErrorReport.ErrorInfo other = (ErrorReport.ErrorInfo) arg1;
				// Presence is judged by a non-default value, so a false flag or an empty message
				// in the other message never overrides this one.
				this.retriable_ = visitor.visitBoolean(this.retriable_, this.retriable_, other.retriable_, other.retriable_);
				this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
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

						// Tag 8 is field 1 as a varint (1 << 3 | 0); tag 18 below is field 2,
						// length-delimited (2 << 3 | 2).
						case 8:
							this.retriable_ = input.readBool();
							break;

						case 18:
							// Fails parsing with an exception if the bytes are not valid UTF-8.
							this.message_ = input.readStringRequireUtf8();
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
					synchronized (ErrorReport.ErrorInfo.class) {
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
			DEFAULT_INSTANCE = new ErrorReport.ErrorInfo();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static final class ErrorInfoBuilder extends GeneratedMessageLite.Builder<ErrorReport.ErrorInfo, ErrorReport.ErrorInfo.ErrorInfoBuilder> implements ErrorReport.ErrorInfoOrBuilder {
			private ErrorInfoBuilder() {
				// Starts from the shared frozen default; the runtime builder copies it before the
				// first change.
				super(ErrorReport.ErrorInfo.DEFAULT_INSTANCE);
			}
		}
	}

	public static final class ErrorReportBuilder extends GeneratedMessageLite.Builder<ErrorReport, ErrorReport.ErrorReportBuilder>
			implements ErrorReportOrBuilder {

		private ErrorReportBuilder() {
			super(ErrorReport.DEFAULT_INSTANCE);
		}
	}

	private static final class EntryHolder {
		/**
		 * Holder-class idiom: DEFAULT_ENTRY is built the first time EntryHolder is used. Its value
		 * default pulls in ErrorInfo's default instance.
		 */
		static final MapEntryLite<String, ErrorReport.ErrorInfo> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(
				WireFormat.FieldType.STRING,
				"",
				WireFormat.FieldType.MESSAGE,
				ErrorReport.ErrorInfo.getDefaultInstance());
	}
}
