/*
 * Holds the single auth_str value of an AuthPacket until it is built into an immutable message.
 * Each setter or merge sets bit 0x1 of bitField0_ and calls onChanged, and clear drops that bit
 * again. buildPartial transfers the value and the bit to the message, and build additionally
 * rejects a result whose isInitialized() is false. Parsing from a stream goes through PARSER and
 * then through the typed mergeFrom, like any other merge.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$DataPacket$AuthPacket (client.net.DataPacket.AuthPacket).
 */
public final class Protocol$DataPacket$AuthPacket$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$AuthPacket$Builder>
    implements Protocol$DataPacket$AuthPacketOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_DataPacket_AuthPacket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$AuthPacket.class, Protocol$DataPacket$AuthPacket$Builder.class);
  }

  Protocol$DataPacket$AuthPacket$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$AuthPacket$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$AuthPacket$Builder create() {
    return new Protocol$DataPacket$AuthPacket$Builder();
  }

  /**
   * Resets the string to empty and drops bit 0x1, so hasAuthStr() reports false again after
   * super.clear() has reset the base state.
   */
  public Protocol$DataPacket$AuthPacket$Builder clear() {
    super.clear();
    authStr_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Protocol$DataPacket$AuthPacket$Builder clone() {
    // Uses buildPartial, so an incomplete builder can still be cloned. The new builder from
    // create() is not attached to any parent.
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket$AuthPacket getDefaultInstanceForType() {
    return Protocol$DataPacket$AuthPacket.getDefaultInstance();
  }

  public Protocol$DataPacket$AuthPacket build() {
    Protocol$DataPacket$AuthPacket result = buildPartial();
    // buildPartial skips this check. Only build refuses a message whose isInitialized() is false,
    // by throwing UninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket$AuthPacket buildPartial() {
    Protocol$DataPacket$AuthPacket result = new Protocol$DataPacket$AuthPacket(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Example: after setAuthStr("x") bitField0_ is 0x1 and the message gets bit 0x1. After
    // clearAuthStr() it is 0 and the message reports no auth_str, even though authStr_ is copied
    // anyway.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.authStr_ = authStr_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$AuthPacket$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$DataPacket$AuthPacket) {
      return mergeFrom((Protocol$DataPacket$AuthPacket)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$AuthPacket$Builder mergeFrom(Protocol$DataPacket$AuthPacket other) {
    // Returns immediately only when other is the very default instance; any other message runs the
    // full merge.
    if (other == Protocol$DataPacket$AuthPacket.getDefaultInstance()) return this;
    if (other.hasAuthStr()) {
      bitField0_ |= 0x00000001;
      // Copies the raw field, so a ByteString from a parsed message is carried over without being
      // decoded.
      authStr_ = other.authStr_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$AuthPacket$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket$AuthPacket parsedMessage = null;
    try {
      parsedMessage = (Protocol$DataPacket$AuthPacket) Protocol$DataPacket$AuthPacket.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Whatever was decoded before the error is still merged in the finally block before the
      // exception propagates. A failure that is not an InvalidProtocolBufferException leaves
      // parsedMessage null, so nothing is merged.
      parsedMessage = (Protocol$DataPacket$AuthPacket) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string auth_str = 1;
  private java.lang.Object authStr_ = "";
  public boolean hasAuthStr() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * authStr_ may be a String or a ByteString. Decoded text is cached back only for valid UTF-8.
   * Otherwise the bytes are kept, and each call decodes them again with replacement characters.
   */
  public java.lang.String getAuthStr() {
    java.lang.Object ref = authStr_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        authStr_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getAuthStrBytes() {
    java.lang.Object ref = authStr_;
    // Swaps the stored String for its UTF-8 ByteString, so repeated calls reuse one encoded
    // object.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      authStr_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * A null value is rejected before any state changes. An empty string is accepted and still marks
   * the field present.
   */
  public Protocol$DataPacket$AuthPacket$Builder setAuthStr(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    authStr_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$AuthPacket$Builder clearAuthStr() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Restores the empty default taken from the default instance and clears bit 0x1.
    authStr_ = Protocol$DataPacket$AuthPacket.getDefaultInstance().getAuthStr();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket.AuthPacket)
}
