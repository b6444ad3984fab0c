/*
 * Assembles a packet from a nested header message and an optional byte payload. The header lives
 * in one of two places: header_ as a plain message, or headerBuilder_, a SingleFieldBuilder
 * created on demand when a caller asks for an editable nested builder. Each header accessor checks
 * headerBuilder_ first to find the live copy. Bits 0x1 (header) and 0x2 (content) of bitField0_
 * record presence, and buildPartial copies the values and bits into the new message.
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
 * Builder for Protocol$DataPacket (client.net.DataPacket).
 */
public final class Protocol$DataPacket$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$Builder>
    implements Protocol$DataPacketOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_DataPacket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket.class, Protocol$DataPacket$Builder.class);
  }

  Protocol$DataPacket$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$Builder create() {
    return new Protocol$DataPacket$Builder();
  }

  public Protocol$DataPacket$Builder clear() {
    super.clear();
    // Once getHeaderFieldBuilder has run, header_ is null and headerBuilder_ holds the header, so
    // the reset has to go through the field builder instead of assigning header_.
    if (headerBuilder_ == null) {
      header_ = Protocol$DataPacket$DataHeader.getDefaultInstance();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    // content_ is reset to the empty ByteString, never null. With setContent rejecting null,
    // getContent never returns null.
    content_ = ByteString.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public Protocol$DataPacket$Builder clone() {
    // Goes through buildPartial, so a builder that is still missing its header can be cloned. The
    // clone has no parent builder.
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket getDefaultInstanceForType() {
    return Protocol$DataPacket.getDefaultInstance();
  }

  public Protocol$DataPacket build() {
    Protocol$DataPacket result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket buildPartial() {
    Protocol$DataPacket result = new Protocol$DataPacket(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Takes the header from whichever holder is live. When a nested builder exists, its current
    // state is built into a message at this point.
    if (headerBuilder_ == null) {
      result.header_ = header_;
    } else {
      result.header_ = headerBuilder_.build();
    }
    // Example: a builder with only setContent called has bitField0_ 0x2. The result has content
    // but hasHeader() is false, and its header_ is the default instance copied from header_.
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.content_ = content_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$Builder mergeFrom(Message other) {
    if (other instanceof Protocol$DataPacket) {
      return mergeFrom((Protocol$DataPacket)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$Builder mergeFrom(Protocol$DataPacket other) {
    // An identity shortcut for the shared default instance; other messages run the full merge.
    if (other == Protocol$DataPacket.getDefaultInstance()) return this;
    // The header is merged field by field through mergeHeader, while content, a plain bytes value,
    // is replaced whole by setContent.
    if (other.hasHeader()) {
      mergeHeader(other.getHeader());
    }
    if (other.hasContent()) {
      setContent(other.getContent());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket parsedMessage = null;
    try {
      parsedMessage = (Protocol$DataPacket) Protocol$DataPacket.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Fields decoded before the failure are merged in the finally block, and then the exception
      // is rethrown.
      parsedMessage = (Protocol$DataPacket) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required .client.net.DataPacket.DataHeader header = 1;
  private Protocol$DataPacket$DataHeader header_ = Protocol$DataPacket$DataHeader.getDefaultInstance();
  /**
   * Null until getHeaderFieldBuilder first runs. From then on header_ is null and this field owns
   * the header.
   */
  private SingleFieldBuilder<
      Protocol$DataPacket$DataHeader, Protocol$DataPacket$DataHeader$Builder, Protocol$DataPacket$DataHeaderOrBuilder> headerBuilder_;
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Protocol$DataPacket$DataHeader getHeader() {
    if (headerBuilder_ == null) {
      return header_;
    } else {
      return headerBuilder_.getMessage();
    }
  }
  public Protocol$DataPacket$Builder setHeader(Protocol$DataPacket$DataHeader value) {
    // The null check here covers only the plain-message path. With a nested builder live, the
    // value goes to setMessage instead.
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
  public Protocol$DataPacket$Builder mergeHeader(Protocol$DataPacket$DataHeader value) {
    if (headerBuilder_ == null) {
      // Merging into an unset header or into the default instance would keep nothing, so in those
      // cases the value replaces header_. Example: a set header with ptype 1, merged with a value
      // carrying only sid "a", becomes a header with both ptype 1 and sid "a".
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          header_ != Protocol$DataPacket$DataHeader.getDefaultInstance()) {
        header_ =
          Protocol$DataPacket$DataHeader.newBuilder(header_).mergeFrom(value).buildPartial();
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
  public Protocol$DataPacket$Builder clearHeader() {
    if (headerBuilder_ == null) {
      header_ = Protocol$DataPacket$DataHeader.getDefaultInstance();
      onChanged();
    } else {
      headerBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  public Protocol$DataPacket$DataHeader$Builder getHeaderBuilder() {
    // Marks the header present and calls onChanged before returning. Merely fetching the nested
    // builder therefore makes hasHeader() true, even if nothing is then set on it.
    bitField0_ |= 0x00000001;
    onChanged();
    return getHeaderFieldBuilder().getBuilder();
  }
  public Protocol$DataPacket$DataHeaderOrBuilder getHeaderOrBuilder() {
    // Reads the header without building it and without creating the field builder.
    if (headerBuilder_ != null) {
      return headerBuilder_.getMessageOrBuilder();
    } else {
      return header_;
    }
  }
  private SingleFieldBuilder<
      Protocol$DataPacket$DataHeader, Protocol$DataPacket$DataHeader$Builder, Protocol$DataPacket$DataHeaderOrBuilder>
      getHeaderFieldBuilder() {
    if (headerBuilder_ == null) {
      // The field builder starts from the current header. getParentForChildren() links its changes
      // back to this builder, and isClean() hands on this builder's clean state.
      headerBuilder_ = new SingleFieldBuilder<
          Protocol$DataPacket$DataHeader, Protocol$DataPacket$DataHeader$Builder, Protocol$DataPacket$DataHeaderOrBuilder>(
              getHeader(),
              getParentForChildren(),
              isClean());
      // After the hand-over only headerBuilder_ holds the header, so the two copies cannot drift
      // apart.
      header_ = null;
    }
    return headerBuilder_;
  }

  // optional bytes content = 2;
  private ByteString content_ = ByteString.EMPTY;
  public boolean hasContent() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public ByteString getContent() {
    return content_;
  }
  public Protocol$DataPacket$Builder setContent(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    // ByteString is immutable, so the caller's instance is stored without copying.
    content_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$Builder clearContent() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Restores the empty default from the default instance and drops bit 0x2.
    content_ = Protocol$DataPacket.getDefaultInstance().getContent();
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket)
}
