/*
 * Holds the reply to GetEvaluations: a job status as field 1, an EvaluationJob as field 2 and a
 * user-evaluations id string as field 3. The status is stored as its raw number, so a number the
 * enum does not define survives parsing. For such a number getState reports UNRECOGNIZED, while
 * getStateValue still returns the number. Serialization, size caching and parsing follow the same
 * pattern as the request, all dispatched through dynamicMethod, and the builder starts from the
 * frozen default instance.
 */
package app.events;

import app.assignment.EvaluationJob;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class GetEvaluationsResponse extends
    GeneratedMessageLite<GetEvaluationsResponse, GetEvaluationsResponse.Builder> implements
    GetEvaluationsResponseOrBuilder {

  private GetEvaluationsResponse() {
  }

  /**
   * The raw wire number of the status, kept as an int so that unknown values are not lost.
   */
  private int state_;

  public int getStateValue() {
    return this.state_;
  }

  /**
   * forNumber yields null for a number with no constant; that null is mapped to UNRECOGNIZED
   * rather than returned.
   */
  public EvaluationJob.Status getState() {
    EvaluationJob.Status result = EvaluationJob.Status.forNumber(this.state_);
    return result == null ? EvaluationJob.Status.UNRECOGNIZED : result;
  }

  private void setStateValue(int value) {
    this.state_ = value;
  }

  private void setState(EvaluationJob.Status value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Stores the number only; UNRECOGNIZED would store -1.
    this.state_ = value.getNumber();

  }

  /**
   * Null means no job was set. getEvaluations hides this behind EvaluationJob's default instance,
   * so use hasEvaluations to tell the two apart.
   */
  private EvaluationJob evaluations_;

  public boolean hasEvaluations() {
    return evaluations_ != null;
  }

  public EvaluationJob getEvaluations() {
    return evaluations_ == null ? EvaluationJob.getDefaultInstance() : evaluations_;
  }

  private void setEvaluations(EvaluationJob value) {
    if (value == null) {
      throw new NullPointerException();
    }
    evaluations_ = value;

  }

  private void setEvaluations(
      EvaluationJob.Builder builderForValue) {
    evaluations_ = builderForValue.build();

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

  public void writeTo(CodedOutputStream output) throws IOException {
    // The status is left off the wire when it equals QUEUED's number. getSerializedSize uses the
    // same test, so the computed size matches the bytes written.
    if (this.state_ != EvaluationJob.Status.QUEUED.getNumber()) {
      output.writeEnum(1, this.state_);
    }
    if (evaluations_ != null) {
      output.writeMessage(2, getEvaluations());
    }
    if (!userEvaluationsId_.isEmpty()) {
      output.writeString(3, getUserEvaluationsId());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Returns the cached size; -1 means it has not yet been computed for this instance.
    if (size != -1) return size;

    size = 0;
    if (this.state_ != EvaluationJob.Status.QUEUED.getNumber()) {
      size += CodedOutputStream
          .computeEnumSize(1, this.state_);
    }
    if (evaluations_ != null) {
      size += CodedOutputStream
          .computeMessageSize(2, getEvaluations());
    }
    if (!userEvaluationsId_.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(3, getUserEvaluationsId());
    }
    memoizedSerializedSize = size;
    return size;
  }

  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GetEvaluationsResponse();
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
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GetEvaluationsResponse other = (GetEvaluationsResponse) arg1;
        // Here a status counts as set when it is non-zero; the visitor uses that flag to pick the
        // value to keep in a merge.
        state_ = visitor.visitInt(this.state_ != 0, this.state_,
            other.state_ != 0, other.state_);
        evaluations_ = visitor.visitMessage(evaluations_, other.evaluations_);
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
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is 1 << 3 | 0, meaning field 1 as a varint. readEnum stores the number as
              // read, without checking it against EvaluationJob.Status.
              case 8: {
                this.state_ = input.readEnum();

                break;
              }
              // Repeated occurrences of field 2 merge into the job already read, as with the
              // request's user field.
              case 18: {
                EvaluationJob.Builder subBuilder = null;
                if (evaluations_ != null) {
                  subBuilder = evaluations_.toBuilder();
                }
                evaluations_ = input.readMessage(EvaluationJob.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(evaluations_);
                  evaluations_ = subBuilder.buildPartial();
                }

                break;
              }
              case 26: {
                userEvaluationsId_ = input.readStringRequireUtf8();
                break;
              }
              // Unknown fields are discarded; an end-group tag makes skipField return false, which
              // ends the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Both error paths rethrow unchecked, attaching this partly parsed response to the
          // protobuf exception.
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
        // Created once under the class lock and reused for every later parse.
        if (PARSER == null) {              synchronized (GetEvaluationsResponse.class) {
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
   * The frozen empty response, shared by getDefaultInstance, the parser and every new Builder.
   */
  private static final GetEvaluationsResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetEvaluationsResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GetEvaluationsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GetEvaluationsResponse> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          GetEvaluationsResponse, Builder> implements
      GetEvaluationsResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
