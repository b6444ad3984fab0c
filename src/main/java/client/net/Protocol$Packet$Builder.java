/*
 * Mutable state for a Packet: a PacketHeader sub-message and a content byte string, with bit 0x1
 * of bitField0_ marking header as set and bit 0x2 marking content. The header lives either in
 * header_ or, once getHeaderBuilder has been called, in a SingleFieldBuilder that owns it from
 * then on, and each header accessor first checks which of the two is active. buildPartial copies
 * both fields into a new Packet, and the three mergeFrom methods combine another Packet, a generic
 * Message or a stream into this state.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

/**
 * Builder for Protocol$Packet (client.net.Packet).
 */
public final class Protocol$Packet$Builder extends
    GeneratedMessage.Builder<Protocol$Packet$Builder>
    implements Protocol$PacketOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_Packet_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$Packet.class, Protocol$Packet$Builder.class);
  }

  Protocol$Packet$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$Packet$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$Packet$Builder create() {
    return new Protocol$Packet$Builder();
  }

  /**
   * The header is cleared in whichever holder is active; an existing SingleFieldBuilder is reset
   * through its own clear rather than replaced by header_.
   */
  public Protocol$Packet$Builder clear() {
    super.clear();
    if (headerBuilder_ == null) {
      header_ = Protocol$Packet$PacketHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    content_ = ByteString.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Protocol$Packet$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Protocol$Packet getDefaultInstanceForType() {
    return Protocol$Packet.getDefaultInstance();
  }

  /**
   * Throws when the result fails isInitialized, for example when header or content was never set.
   */
  public Protocol$Packet build() {
    Protocol$Packet result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$Packet buildPartial() {
    Protocol$Packet result = new Protocol$Packet(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // While a nested builder is active, the header value is taken from it at this point; otherwise
    // header_ is used as it is.
    if (headerBuilder_ == null) {
      result.header_ = header_;
    } else {
      result.header_ = headerBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.content_ = content_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$Packet$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$Packet) {
      return mergeFrom((Protocol$Packet)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * The header is merged into the existing one rather than replaced, while content, being a byte
   * string, is overwritten by the other packet's value.
   */
  public Protocol$Packet$Builder mergeFrom(Protocol$Packet other) {
    if (other == Protocol$Packet.getDefaultInstance()) return this;
    if (other.hasHeader()) {
      mergeHeader(other.getHeader());
    }
    if (other.hasContent()) {
      setContent(other.getContent());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$Packet$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$Packet parsedMessage = null;
    try {
      // If parsing fails, the partial packet attached to the exception is merged in the finally
      // block before the exception propagates.
      parsedMessage = (Protocol$Packet) Protocol$Packet.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Protocol$Packet) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required .client.net.Packet.PacketHeader header = 1;
  private Protocol$Packet$PacketHeader header_ = Protocol$Packet$PacketHeader.getDefaultInstance();
  private SingleFieldBuilder<
      Protocol$Packet$PacketHeader, Protocol$Packet$PacketHeader$Builder, Protocol$Packet$PacketHeaderOrBuilder> headerBuilder_;
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Protocol$Packet$PacketHeader getHeader() {
    if (headerBuilder_ == null) {
      return header_;
    } else {
      return headerBuilder_.getMessage();
    }
  }
  public Protocol$Packet$Builder setHeader(Protocol$Packet$PacketHeader value) {
    if (headerBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      header_ = value;
      onChanged();
    } else {
      headerBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public Protocol$Packet$Builder mergeHeader(Protocol$Packet$PacketHeader value) {
    if (headerBuilder_ == null) {
      // The merge goes field by field only when a non-default header is already present; when the
      // header is unset or is still the shared default instance, the incoming value is stored
      // directly, since merging into an empty header would give the same fields.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          header_ != Protocol$Packet$PacketHeader.getDefaultInstance()) {
        header_ =
          Protocol$Packet$PacketHeader.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      onChanged();
    } else {
      headerBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public Protocol$Packet$Builder clearHeader() {
    if (headerBuilder_ == null) {
      header_ = Protocol$Packet$PacketHeader.getDefaultInstance();
      onChanged();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * The header is marked present before its builder is handed out, so it counts as set even if the
   * caller never edits it.
   */
  public Protocol$Packet$PacketHeader$Builder getHeaderBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getHeaderFieldBuilder().getBuilder();
  }
  public Protocol$Packet$PacketHeaderOrBuilder getHeaderOrBuilder() {
    if (headerBuilder_ != null) {
      return headerBuilder_.getMessageOrBuilder();
    } else {
      return header_;
    }
  }
  private SingleFieldBuilder<
      Protocol$Packet$PacketHeader, Protocol$Packet$PacketHeader$Builder, Protocol$Packet$PacketHeaderOrBuilder>
      getHeaderFieldBuilder() {
    // Ownership moves here: the current header seeds the SingleFieldBuilder and header_ is nulled,
    // so from then on every header access goes through headerBuilder_.
    if (headerBuilder_ == null) {
      headerBuilder_ = new SingleFieldBuilder<
          Protocol$Packet$PacketHeader, Protocol$Packet$PacketHeader$Builder, Protocol$Packet$PacketHeaderOrBuilder>(
              getHeader(),
              getParentForChildren(),
              isClean());
      header_ = null;
    }
    return headerBuilder_;
  }

  // required bytes content = 2;
  private ByteString content_ = ByteString.EMPTY;
  public boolean hasContent() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ByteString getContent() {
    return content_;
  }
  /**
   * Null is rejected before the bit changes, so a failed call leaves the builder as it was.
   */
  public Protocol$Packet$Builder setContent(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    content_ = value;
    onChanged();
    return this;
  }
  public Protocol$Packet$Builder clearContent() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Restores the default instance's content and drops bit 0x2.
    content_ = Protocol$Packet.getDefaultInstance().getContent();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.Packet)
}
