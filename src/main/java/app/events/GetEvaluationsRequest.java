/*
 * Holds the request sent on the GetEvaluations call: a tag string as field 1, a User message as
 * field 2 and a user-evaluations id string as field 3. Fields change only through the private
 * setters, which the nested Builder reaches after copyOnWrite, so a built message stays fixed.
 * writeTo and getSerializedSize emit only non-default fields, in field order. dynamicMethod is the
 * single entry the protobuf lite runtime calls to create instances, merge, parse from a stream and
 * hand out the shared default instance and parser.
 */
package app.events;

import app.user.User;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class GetEvaluationsRequest extends
    GeneratedMessageLite<GetEvaluationsRequest, GetEvaluationsRequest.Builder> implements
    GetEvaluationsRequestOrBuilder {

  private GetEvaluationsRequest() {
  }

  /**
   * The empty string is the default and means the field is left off the wire.
   */
  private String tag_ = "";

  public String getTag() {
    return tag_;
  }

  /**
   * Encodes the string to UTF-8 on every call, so each call returns a new ByteString.
   */
  public ByteString getTagBytes() {
    return ByteString.copyFromUtf8(this.tag_);
  }

  private void setTag(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    tag_ = value;
  }

  /**
   * Throws on bytes that are not valid UTF-8 instead of storing a string with replacement
   * characters.
   */
  private void setTagBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    this.tag_ = value.toStringUtf8();
  }
  /**
   * Null means unset: hasUser reports that, while getUser substitutes the User default instance so
   * callers of getUser never see null.
   */
  private User user_;

  public boolean hasUser() {
    return user_ != null;
  }
  public User getUser() {
    return user_ == null ? User.getDefaultInstance() : user_;
  }

  private void setUser(User value) {
    if (value == null) {
      throw new NullPointerException();
    }
    user_ = value;

  }

  private void setUser(
      User.Builder builderForValue) {
    user_ = builderForValue.build();

  }

  private String userEvaluationsId_ = "";

  public String getUserEvaluationsId() {
    return userEvaluationsId_;
  }

  public ByteString getUserEvaluationsIdBytes() {
    return ByteString.copyFromUtf8(this.userEvaluationsId_);
  }

  private void setUserEvaluationsId(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    userEvaluationsId_ = value;
  }

  private void setUserEvaluationsIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    this.userEvaluationsId_ = value.toStringUtf8();
  }

  /**
   * Writes fields in ascending number order and skips empty strings and an unset user, so a
   * default request serializes to zero bytes.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (!tag_.isEmpty()) {
      output.writeString(1, getTag());
    }
    if (user_ != null) {
      output.writeMessage(2, getUser());
    }
    if (!userEvaluationsId_.isEmpty()) {
      output.writeString(3, getUserEvaluationsId());
    }
  }

  public int getSerializedSize() {
    // The result is cached in memoizedSerializedSize, with -1 meaning not yet computed. Example: a
    // request with only tag "ab" costs 1 tag byte, 1 length byte and 2 data bytes, for a size of
    // 4.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!tag_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(1, getTag());
    }
    if (user_ != null) {
      size += CodedOutputStream
          .computeMessageSize(2, getUser());
    }
    if (!userEvaluationsId_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(3, getUserEvaluationsId());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GetEvaluationsRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Merge and equality run through here: for each field the visitor gets a flag saying whether
      // it is set on this message and on the other, and returns the value to keep.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GetEvaluationsRequest other = (GetEvaluationsRequest) arg1;
        tag_ = visitor.visitString(
            !tag_.isEmpty(), tag_,
            !other.tag_.isEmpty(), other.tag_);
        user_ = visitor.visitMessage(user_, other.user_);
        userEvaluationsId_ = visitor.visitString(
            !userEvaluationsId_.isEmpty(), userEvaluationsId_,
            !other.userEvaluationsId_.isEmpty(), other.userEvaluationsId_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag packs the field number and wire type as number << 3 | type. Here 10 = 1 << 3 |
            // 2 is field 1 length-delimited, 18 is field 2, 26 is field 3, and 0 means end of
            // input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                tag_ = input.readStringRequireUtf8();
                break;
              }
              // A second occurrence of field 2 is merged into the user already read instead of
              // replacing it, following protobuf's rule for repeated message fields.
              case 18: {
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
              case 26: {
                userEvaluationsId_ = input.readStringRequireUtf8();
                break;
              }
              // Unknown fields are skipped and dropped; skipField returns false on an end-group
              // tag, which also stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped in a
          // RuntimeException that carries the partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
        // falls through: parsing ends by returning the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Built lazily with double-checked locking on the class; the parser creates new messages
        // from DEFAULT_INSTANCE.
        if (PARSER == null) {              synchronized (GetEvaluationsRequest.class) {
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


  private static final GetEvaluationsRequest DEFAULT_INSTANCE;
  static {
    // The shared default instance is frozen before anyone can reach it; builders start from it.
    DEFAULT_INSTANCE = new GetEvaluationsRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GetEvaluationsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GetEvaluationsRequest> PARSER;

  /**
   * Each setter calls copyOnWrite before delegating to the message's private setter, so a message
   * already returned by build is copied rather than changed. Null arguments still fail with
   * NullPointerException inside those private setters.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          GetEvaluationsRequest, Builder> implements
      GetEvaluationsRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setTag(
        String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }

    public Builder setUser(User value) {
      copyOnWrite();
      instance.setUser(value);
      return this;
  }

    public Builder setUserEvaluationsId(
        String value) {
      copyOnWrite();
      instance.setUserEvaluationsId(value);
      return this;
    }


  }

}
