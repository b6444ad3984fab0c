/*
 * Mutable state for a PacketHeader with four fields: routeid, a long; encryption and compression,
 * booleans; and encoding, a byte string whose default is made from the text "protobuf". Bits 0x1,
 * 0x2, 0x4 and 0x8 of bitField0_ mark those fields as set in that order, and the has-methods,
 * buildPartial and mergeFrom all go by these bits. A setter sets a bit and stores the value; a
 * clear method drops the bit and restores the default.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$Packet$PacketHeader (client.net.Packet.PacketHeader).
 */
public final class Protocol$Packet$PacketHeader$Builder extends
    GeneratedMessage.Builder<Protocol$Packet$PacketHeader$Builder>
    implements Protocol$Packet$PacketHeaderOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_Packet_PacketHeader_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$Packet$PacketHeader.class, Protocol$Packet$PacketHeader$Builder.class);
  }

  Protocol$Packet$PacketHeader$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$Packet$PacketHeader$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$Packet$PacketHeader$Builder create() {
    return new Protocol$Packet$PacketHeader$Builder();
  }

  /**
   * Restores the defaults field by field; encoding goes back to the bytes of "protobuf", not to an
   * empty string, so getEncoding is non-empty after clear while hasEncoding is false.
   */
  public Protocol$Packet$PacketHeader$Builder clear() {
    super.clear();
    routeid_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    encryption_ = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    compression_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    encoding_ = Internal.bytesDefaultValue("protobuf");
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public Protocol$Packet$PacketHeader$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Protocol$Packet$PacketHeader getDefaultInstanceForType() {
    return Protocol$Packet$PacketHeader.getDefaultInstance();
  }

  public Protocol$Packet$PacketHeader build() {
    Protocol$Packet$PacketHeader result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$Packet$PacketHeader buildPartial() {
    Protocol$Packet$PacketHeader result = new Protocol$Packet$PacketHeader(this);
    // Example: with only routeid and encoding set, bitField0_ is 0x1 | 0x8 = 0x9 and the result
    // gets 0x9 too, while its encryption and compression still hold false.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.routeid_ = routeid_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.encryption_ = encryption_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.compression_ = compression_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.encoding_ = encoding_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$Packet$PacketHeader$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$Packet$PacketHeader) {
      return mergeFrom((Protocol$Packet$PacketHeader)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$Packet$PacketHeader$Builder mergeFrom(Protocol$Packet$PacketHeader other) {
    // Scalars are overwritten, not combined: a routeid set in other replaces this one, and fields
    // unset in other leave this builder untouched.
    if (other == Protocol$Packet$PacketHeader.getDefaultInstance()) return this;
    if (other.hasRouteid()) {
      setRouteid(other.getRouteid());
    }
    if (other.hasEncryption()) {
      setEncryption(other.getEncryption());
    }
    if (other.hasCompression()) {
      setCompression(other.getCompression());
    }
    if (other.hasEncoding()) {
      setEncoding(other.getEncoding());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$Packet$PacketHeader$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$Packet$PacketHeader parsedMessage = null;
    try {
      // On a parse error the partial header carried by the exception is merged in the finally
      // block, and then the exception is rethrown.
      parsedMessage = (Protocol$Packet$PacketHeader) Protocol$Packet$PacketHeader.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Protocol$Packet$PacketHeader) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required uint64 routeid = 1;
  private long routeid_ = 0L;
  public boolean hasRouteid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getRouteid() {
    return routeid_;
  }
  /**
   * There is no null check because a long cannot be null; any value, 0 included, marks routeid
   * present.
   */
  public Protocol$Packet$PacketHeader$Builder setRouteid(long value) {
    bitField0_ |= 0x00000001;
    routeid_ = value;
    onChanged();
    return this;
  }
  public Protocol$Packet$PacketHeader$Builder clearRouteid() {
    // Clearing writes 0 and drops bit 0x1, so hasRouteid turns false even though getRouteid
    // returns the same 0 that setRouteid(0) would have stored.
    bitField0_ = (bitField0_ & ~0x00000001);
    routeid_ = 0L;
    onChanged();
    return this;
  }

  // optional bool encryption = 2;
  private boolean encryption_ = false;
  public boolean hasEncryption() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getEncryption() {
    return encryption_;
  }
  public Protocol$Packet$PacketHeader$Builder setEncryption(boolean value) {
    // An explicit false still sets bit 0x2, so writeTo on the built message sends the field even
    // though the value equals the default.
    bitField0_ |= 0x00000002;
    encryption_ = value;
    onChanged();
    return this;
  }
  public Protocol$Packet$PacketHeader$Builder clearEncryption() {
    bitField0_ = (bitField0_ & ~0x00000002);
    encryption_ = false;
    onChanged();
    return this;
  }

  // optional bool compression = 3;
  private boolean compression_ = false;
  public boolean hasCompression() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getCompression() {
    return compression_;
  }
  public Protocol$Packet$PacketHeader$Builder setCompression(boolean value) {
    bitField0_ |= 0x00000004;
    compression_ = value;
    onChanged();
    return this;
  }
  public Protocol$Packet$PacketHeader$Builder clearCompression() {
    bitField0_ = (bitField0_ & ~0x00000004);
    compression_ = false;
    onChanged();
    return this;
  }

  // required bytes encoding = 4 [default = "protobuf"];
  private ByteString encoding_ = Internal.bytesDefaultValue("protobuf");
  public boolean hasEncoding() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public ByteString getEncoding() {
    return encoding_;
  }
  /**
   * Null throws before the presence bit changes, so a failed call leaves the builder unchanged.
   */
  public Protocol$Packet$PacketHeader$Builder setEncoding(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    encoding_ = value;
    onChanged();
    return this;
  }
  public Protocol$Packet$PacketHeader$Builder clearEncoding() {
    bitField0_ = (bitField0_ & ~0x00000008);
    // The value comes from the default instance, and bit 0x8 is dropped.
    encoding_ = Protocol$Packet$PacketHeader.getDefaultInstance().getEncoding();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.Packet.PacketHeader)
}
