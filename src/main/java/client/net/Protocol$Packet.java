/*
 * Holds one packet: a required header message and a required opaque content byte string. Parsing
 * reads tag 10 as the nested header, using the header's own parser, and tag 18 as the content
 * bytes. Any other tags are kept as unknown fields. If a header occurs more than once, the later
 * one is merged over the earlier one. A packet is complete only when both fields are present and
 * the header itself has its required fields. The serialized size is cached, and writeTo relies on
 * that cache before it writes the nested header.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public  final class Protocol$Packet extends
    GeneratedMessage implements Protocol$PacketOrBuilder {
  // Use Protocol$Packet.newBuilder() to construct.
  Protocol$Packet(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the builder's unrecognised fields so that they are written back out after the known
    // fields.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Private, and used only by the static block; the fields stay unset until initFields runs there.
   */
  private Protocol$Packet(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final Protocol$Packet defaultInstance;
  public static Protocol$Packet getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public Protocol$Packet getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  Protocol$Packet(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Presets header_ to the header default instance and content_ to empty bytes, so getters
    // return those values and never null when a field is absent.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input; for nested parsing the header's own loop sees
        // 0 at the end of its length-limited slice.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised fields are stored rather than dropped; a false return means an
            // end-group tag was met, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: 1 << 3 | 2, a length-prefixed nested header.
          case 10: {
            // A repeated header is merged into the one read before
            Protocol$Packet$PacketHeader$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = header_.toBuilder();
            }
            header_ = input.readMessage(Protocol$Packet$PacketHeader.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(header_);
              // buildPartial is used so that a merged header missing required fields is still
              // accepted here; completeness is checked later by isInitialized.
              header_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 18 is field 2 with wire type 2: 2 << 3 | 2, the raw content bytes.
          case 18: {
            bitField0_ |= 0x00000002;
            content_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed packet is attached to the exception so that callers can inspect what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing succeeded or threw, so the unknown fields gathered so far are always
      // attached.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return Protocol.internal_static_client_net_Packet_descriptor;
  }
  
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protocol.internal_static_client_net_Packet_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$Packet.class, Protocol$Packet$Builder.class);
  }
  
  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
   */
  public static Parser<Protocol$Packet> PARSER =
      new Protocol$Packet$1();
  
  @Override
  public Parser<Protocol$Packet> getParserForType() {
    return PARSER;
  }
  
  /**
   * Presence bits: 0x1 header, 0x2 content.
   */
  int bitField0_;
  // required .client.net.Packet.PacketHeader header = 1;
  public static final int HEADER_FIELD_NUMBER = 1;
  Protocol$Packet$PacketHeader header_;
  /**
   * <code>required .client.net.Packet.PacketHeader header = 1;</code>
   */
  @Override
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required .client.net.Packet.PacketHeader header = 1;</code>
   */
  @Override
  public Protocol$Packet$PacketHeader getHeader() {
    // Returns the header default instance when absent, so check hasHeader before trusting the
    // value.
    return header_;
  }
  /**
   * <code>required .client.net.Packet.PacketHeader header = 1;</code>
   */
  @Override
  public Protocol$Packet$PacketHeaderOrBuilder getHeaderOrBuilder() {
    return header_;
  }
  
  // required bytes content = 2;
  public static final int CONTENT_FIELD_NUMBER = 2;
  ByteString content_;
  /**
   * <code>required bytes content = 2;</code>
   */
  @Override
  public boolean hasContent() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required bytes content = 2;</code>
   */
  @Override
  public ByteString getContent() {
    // Returns empty bytes when absent; hasContent tells that apart from content that really is
    // empty.
    return content_;
  }
  
  private void initFields() {
    header_ = Protocol$Packet$PacketHeader.getDefaultInstance();
    content_ = ByteString.EMPTY;
  }
  /**
   * Cache with three states: -1 unknown, 0 incomplete, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasHeader()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasContent()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Completeness is nested: a packet with a header that lacks routeid or encoding is itself
    // incomplete.
    if (!getHeader().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first also caches the header's size, which writeMessage needs for the
    // length prefix it writes before the header bytes.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, header_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, content_);
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: a 16-byte header costs 1 tag + 1 length + 16 = 18, and 3 content bytes cost 1 + 1
      // + 3 = 5, giving 23 before unknown fields.
      size += CodedOutputStream.computeMessageSize(1, header_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, content_);
    }
    size += getUnknownFields().getSerializedSize();
    // The cached value assumes the packet and its header do not change after this call.
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Protocol$Packet parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Protocol$Packet parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Protocol$Packet parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Protocol$Packet parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Protocol$Packet parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Protocol$Packet parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Expects a varint length before the packet bytes, which lets several packets share one stream.
   */
  public static Protocol$Packet parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static Protocol$Packet parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static Protocol$Packet parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static Protocol$Packet parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static Protocol$Packet$Builder newBuilder() { return Protocol$Packet$Builder.create(); }
  @Override
  public Protocol$Packet$Builder newBuilderForType() { return newBuilder(); }
  public static Protocol$Packet$Builder newBuilder(Protocol$Packet prototype) {
    // Copies the prototype's present fields into a fresh builder, merging the header field by
    // field.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Protocol$Packet$Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected Protocol$Packet$Builder newBuilderForType(
      BuilderParent parent) {
    // Lets this packet's builder report changes to an enclosing parent builder.
    return new Protocol$Packet$Builder(parent);
  }
  
  static {
    // Field values are assigned only after construction; the default packet has no presence bits
    // set and so is not initialized.
    defaultInstance = new Protocol$Packet(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:client.net.Packet)
}
