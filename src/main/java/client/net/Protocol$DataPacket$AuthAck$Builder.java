/*
 * Accumulates the single string field of an AuthAck and turns it into an immutable message.
 * Setters, clearers and merges update the value together with its presence bit in bitField0_ and
 * report through onChanged. buildPartial copies both the value and the bit into a new message, and
 * build adds the isInitialized check. The stream mergeFrom parses through PARSER and feeds the
 * result to mergeFrom(Protocol$DataPacket$AuthAck), so every merge route ends there.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$DataPacket$AuthAck (client.net.DataPacket.AuthAck).
 */
public final class Protocol$DataPacket$AuthAck$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$AuthAck$Builder>
    implements Protocol$DataPacket$AuthAckOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_DataPacket_AuthAck_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$AuthAck.class, Protocol$DataPacket$AuthAck$Builder.class);
  }

  Protocol$DataPacket$AuthAck$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$AuthAck$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$AuthAck$Builder create() {
    return new Protocol$DataPacket$AuthAck$Builder();
  }

  public Protocol$DataPacket$AuthAck$Builder clear() {
    super.clear();
    authResult_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Copies through buildPartial, so cloning an incomplete builder does not throw. The copy comes
   * from create() and so has no parent builder.
   */
  public Protocol$DataPacket$AuthAck$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket$AuthAck getDefaultInstanceForType() {
    return Protocol$DataPacket$AuthAck.getDefaultInstance();
  }

  public Protocol$DataPacket$AuthAck build() {
    Protocol$DataPacket$AuthAck result = buildPartial();
    // buildPartial has already run onBuilt at this point. An incomplete result is reported as
    // UninitializedMessageException instead of being returned.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket$AuthAck buildPartial() {
    Protocol$DataPacket$AuthAck result = new Protocol$DataPacket$AuthAck(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Presence is copied bit by bit. With bitField0_ at 0x1 the result gets 0x1; with 0 the
    // result's bit stays clear, even though authResult_ is still copied below.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // The raw field is copied in whichever form it holds, String or ByteString, so no UTF-8 work
    // happens at build time.
    result.authResult_ = authResult_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$AuthAck$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$DataPacket$AuthAck) {
      return mergeFrom((Protocol$DataPacket$AuthAck)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$AuthAck$Builder mergeFrom(Protocol$DataPacket$AuthAck other) {
    // An identity shortcut: merging the shared default instance returns at once.
    if (other == Protocol$DataPacket$AuthAck.getDefaultInstance()) return this;
    if (other.hasAuthResult()) {
      bitField0_ |= 0x00000001;
      // Reads the other message's raw field rather than calling getAuthResult(), so bytes read off
      // the wire stay undecoded.
      authResult_ = other.authResult_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$AuthAck$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket$AuthAck parsedMessage = null;
    try {
      parsedMessage = (Protocol$DataPacket$AuthAck) Protocol$DataPacket$AuthAck.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields read before the failure are merged by the finally block, and then the exception
      // reaches the caller. If no unfinished message is available, nothing is merged.
      parsedMessage = (Protocol$DataPacket$AuthAck) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string auth_result = 1;
  private java.lang.Object authResult_ = "";
  public boolean hasAuthResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * authResult_ holds either a String or a ByteString. The decoded String replaces the bytes only
   * when they are valid UTF-8, so malformed input keeps its original bytes and is decoded again on
   * every call.
   */
  public java.lang.String getAuthResult() {
    java.lang.Object ref = authResult_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        authResult_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getAuthResultBytes() {
    java.lang.Object ref = authResult_;
    // The String is encoded once and the ByteString is cached in its place. Later calls return
    // that same object until a setter stores a String again.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      authResult_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$AuthAck$Builder setAuthResult(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    authResult_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$AuthAck$Builder clearAuthResult() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The empty default is read from the default instance instead of being written as a literal
    // here.
    authResult_ = Protocol$DataPacket$AuthAck.getDefaultInstance().getAuthResult();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket.AuthAck)
}
