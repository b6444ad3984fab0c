/*
 * Mutable holder for the two strings of a LoignAck, random_str and sid, which buildPartial copies
 * into a new message. Bit 0x1 of bitField0_ records that random_str was set and bit 0x2 that sid
 * was set, and these bits, not the values, drive the has-methods, buildPartial and mergeFrom. Each
 * string is stored as an Object that is either a String or a ByteString, and each getter converts
 * it on demand and keeps the converted form. A stream merge parses through LoignAck.PARSER and
 * then merges the parsed message field by field.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$DataPacket$LoignAck (client.net.DataPacket.LoignAck).
 */
public final class Protocol$DataPacket$LoignAck$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$LoignAck$Builder>
    implements Protocol$DataPacket$LoignAckOrBuilder {
  /**
   * The reflection table is filled by the Protocol descriptor setup;
   * ensureFieldAccessorsInitialized binds it to the message and builder classes the first time it
   * is used.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_DataPacket_LoignAck_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$LoignAck.class, Protocol$DataPacket$LoignAck$Builder.class);
  }

  Protocol$DataPacket$LoignAck$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$LoignAck$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$LoignAck$Builder create() {
    return new Protocol$DataPacket$LoignAck$Builder();
  }

  /**
   * Both strings go back to empty and both presence bits drop, so hasRandomStr and hasSid report
   * false afterwards.
   */
  public Protocol$DataPacket$LoignAck$Builder clear() {
    super.clear();
    randomStr_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    sid_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message from the current state and merging it into a fresh
   * builder; the set/unset state carries over because mergeFrom copies only the fields whose
   * has-method is true.
   */
  public Protocol$DataPacket$LoignAck$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket$LoignAck getDefaultInstanceForType() {
    return Protocol$DataPacket$LoignAck.getDefaultInstance();
  }

  /**
   * Throws UninitializedMessageException when either required string is unset, after the partial
   * result has already been built.
   */
  public Protocol$DataPacket$LoignAck build() {
    Protocol$DataPacket$LoignAck result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket$LoignAck buildPartial() {
    Protocol$DataPacket$LoignAck result = new Protocol$DataPacket$LoignAck(this);
    // Presence bits are derived one at a time, while both values are copied whether set or not;
    // unset values are the empty string, because the initializers and clear keep them there.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.randomStr_ = randomStr_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.sid_ = sid_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$LoignAck$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$DataPacket$LoignAck) {
      return mergeFrom((Protocol$DataPacket$LoignAck)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$LoignAck$Builder mergeFrom(Protocol$DataPacket$LoignAck other) {
    // Compared by reference with the shared default instance, which has nothing to add, so the
    // merge returns at once.
    if (other == Protocol$DataPacket$LoignAck.getDefaultInstance()) return this;
    if (other.hasRandomStr()) {
      bitField0_ |= 0x00000001;
      // The other message's stored form, String or ByteString, is copied as it is; conversion
      // waits until a getter runs.
      randomStr_ = other.randomStr_;
      onChanged();
    }
    if (other.hasSid()) {
      bitField0_ |= 0x00000002;
      sid_ = other.sid_;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$LoignAck$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket$LoignAck parsedMessage = null;
    try {
      // On a parse error the exception carries the message read so far; the finally block merges
      // that partial result before the exception leaves, so fields read before the error stay in
      // the builder.
      parsedMessage = (Protocol$DataPacket$LoignAck) Protocol$DataPacket$LoignAck.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Protocol$DataPacket$LoignAck) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required string random_str = 1;
  private java.lang.Object randomStr_ = "";
  public boolean hasRandomStr() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public java.lang.String getRandomStr() {
    java.lang.Object ref = randomStr_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // The decoded String is kept only when the bytes are valid UTF-8; otherwise the ByteString
      // stays stored so the original bytes are not lost, and each later call decodes again.
      if (bs.isValidUtf8()) {
        randomStr_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getRandomStrBytes() {
    java.lang.Object ref = randomStr_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      // The stored String is replaced by its UTF-8 ByteString, so later calls return the same
      // object without encoding again.
      randomStr_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoignAck$Builder setRandomStr(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    randomStr_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoignAck$Builder clearRandomStr() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // Resets to the default instance's value, the empty string, and drops bit 0x1.
    randomStr_ = Protocol$DataPacket$LoignAck.getDefaultInstance().getRandomStr();
    onChanged();
    return this;
  }

  // required string sid = 2;
  private java.lang.Object sid_ = "";
  public boolean hasSid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getSid() {
    java.lang.Object ref = sid_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // Same rule as getRandomStr: invalid UTF-8 keeps the raw bytes stored and decodes them on
      // every call.
      if (bs.isValidUtf8()) {
        sid_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getSidBytes() {
    java.lang.Object ref = sid_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      sid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoignAck$Builder setSid(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    sid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoignAck$Builder clearSid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    sid_ = Protocol$DataPacket$LoignAck.getDefaultInstance().getSid();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket.LoignAck)
}
