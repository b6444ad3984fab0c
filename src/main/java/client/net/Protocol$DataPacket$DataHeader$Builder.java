/*
 * Collects the five header values (two ints, a string, a long and a further int) and produces
 * immutable Protocol$DataPacket$DataHeader instances. Each field owns one bit of bitField0_: ptype
 * 0x01, btype 0x02, sid 0x04, uid 0x08, dtype 0x10. Setters set the bit, clearers drop it and
 * restore the zero or empty default, and buildPartial copies values and bits into the message.
 * Protocol$DataPacket$Builder hands out a builder of this type from getHeaderBuilder for editing a
 * packet's header in place.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$DataPacket$DataHeader (client.net.DataPacket.DataHeader).
 */
public final class Protocol$DataPacket$DataHeader$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$DataHeader$Builder>
    implements Protocol$DataPacket$DataHeaderOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_DataPacket_DataHeader_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$DataHeader.class, Protocol$DataPacket$DataHeader$Builder.class);
  }

  Protocol$DataPacket$DataHeader$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$DataHeader$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$DataHeader$Builder create() {
    return new Protocol$DataPacket$DataHeader$Builder();
  }

  public Protocol$DataPacket$DataHeader$Builder clear() {
    super.clear();
    // Each field and its bit are reset in turn. Afterwards the low five bits of bitField0_ (mask
    // 0x1F) are all zero, so each hasX() reports false.
    ptype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    btype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    sid_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    uid_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    dtype_ = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public Protocol$DataPacket$DataHeader$Builder clone() {
    // Goes through buildPartial, so headers still missing required values can be cloned. The clone
    // from create() has no parent.
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket$DataHeader getDefaultInstanceForType() {
    return Protocol$DataPacket$DataHeader.getDefaultInstance();
  }

  public Protocol$DataPacket$DataHeader build() {
    Protocol$DataPacket$DataHeader result = buildPartial();
    // Only build enforces isInitialized(). Callers that need a header that is still incomplete
    // must use buildPartial.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket$DataHeader buildPartial() {
    Protocol$DataPacket$DataHeader result = new Protocol$DataPacket$DataHeader(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Example: after setPtype(7) and setSid("a"), bitField0_ is 0x05. The result gets bits 0x01
    // and 0x04, while btype_, uid_ and dtype_ are copied as their zero values with their bits
    // clear.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.ptype_ = ptype_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.btype_ = btype_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.sid_ = sid_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.uid_ = uid_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.dtype_ = dtype_;
    // to_bitField0_ starts at zero and gains only the five tested bits, so no other bit is carried
    // into the message.
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$DataHeader$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$DataPacket$DataHeader) {
      return mergeFrom((Protocol$DataPacket$DataHeader)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$DataHeader$Builder mergeFrom(Protocol$DataPacket$DataHeader other) {
    // An identity shortcut for the shared default instance.
    if (other == Protocol$DataPacket$DataHeader.getDefaultInstance()) return this;
    // Numeric fields are merged through their setters, which set the bit and call onChanged. sid
    // is copied raw below so that a ByteString from the wire is not decoded.
    if (other.hasPtype()) {
      setPtype(other.getPtype());
    }
    if (other.hasBtype()) {
      setBtype(other.getBtype());
    }
    if (other.hasSid()) {
      bitField0_ |= 0x00000004;
      sid_ = other.sid_;
      onChanged();
    }
    if (other.hasUid()) {
      setUid(other.getUid());
    }
    if (other.hasDtype()) {
      setDtype(other.getDtype());
    }
    // Unknown fields of other are merged into this builder's unknown fields after the known ones.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$DataHeader$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket$DataHeader parsedMessage = null;
    try {
      parsedMessage = (Protocol$DataPacket$DataHeader) Protocol$DataPacket$DataHeader.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields decoded before the failure still reach this builder through the finally block, and
      // then the exception propagates.
      parsedMessage = (Protocol$DataPacket$DataHeader) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * One presence bit per field, from 0x01 for ptype up to 0x10 for dtype.
   */
  private int bitField0_;

  // required int32 ptype = 1;
  private int ptype_ = 0;
  public boolean hasPtype() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getPtype() {
    return ptype_;
  }
  public Protocol$DataPacket$DataHeader$Builder setPtype(int value) {
    // Any int is accepted. Setting 0 still marks the field present, which is how a deliberate 0
    // differs from an unset one.
    bitField0_ |= 0x00000001;
    ptype_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder clearPtype() {
    bitField0_ = (bitField0_ & ~0x00000001);
    ptype_ = 0;
    onChanged();
    return this;
  }

  // required int32 btype = 2;
  private int btype_ = 0;
  public boolean hasBtype() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getBtype() {
    return btype_;
  }
  public Protocol$DataPacket$DataHeader$Builder setBtype(int value) {
    // Example: setBtype(0) on a fresh builder leaves btype_ at 0 but sets bitField0_ to 0x02, so
    // hasBtype() turns true.
    bitField0_ |= 0x00000002;
    btype_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder clearBtype() {
    bitField0_ = (bitField0_ & ~0x00000002);
    btype_ = 0;
    onChanged();
    return this;
  }

  // required string sid = 3;
  private java.lang.Object sid_ = "";
  public boolean hasSid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * sid_ holds a String or a ByteString. The decoded text replaces the bytes only when they are
   * valid UTF-8; invalid bytes stay stored and are decoded again on every call.
   */
  public java.lang.String getSid() {
    java.lang.Object ref = sid_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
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
    // Encodes the String once and keeps the ByteString in its place, so a later getSid() decodes
    // it again.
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
  public Protocol$DataPacket$DataHeader$Builder setSid(java.lang.String value) {
    // Rejects null before touching the bit. An empty string is allowed and counts as set.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    sid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder clearSid() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // The empty default is taken from the default instance, and bit 0x04 is dropped.
    sid_ = Protocol$DataPacket$DataHeader.getDefaultInstance().getSid();
    onChanged();
    return this;
  }

  // required int64 uid = 4;
  private long uid_ = 0L;
  public boolean hasUid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getUid() {
    return uid_;
  }
  public Protocol$DataPacket$DataHeader$Builder setUid(long value) {
    // Any long is stored unchanged and bit 0x08 is set.
    bitField0_ |= 0x00000008;
    uid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder clearUid() {
    bitField0_ = (bitField0_ & ~0x00000008);
    uid_ = 0L;
    onChanged();
    return this;
  }

  // optional int32 dtype = 5;
  private int dtype_ = 0;
  public boolean hasDtype() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getDtype() {
    return dtype_;
  }
  public Protocol$DataPacket$DataHeader$Builder setDtype(int value) {
    bitField0_ |= 0x00000010;
    dtype_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder clearDtype() {
    // Returns dtype_ to 0 and drops bit 0x10, so hasDtype() is false again.
    bitField0_ = (bitField0_ & ~0x00000010);
    dtype_ = 0;
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket.DataHeader)
}
