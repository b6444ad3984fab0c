/*
 * Holds one packet header: a required unsigned 64-bit route id, two optional flags for encryption
 * and compression, and required encoding bytes whose default value is "protobuf". Instances come
 * from a builder, from the default instance, or from the stream-parsing constructor, which reads
 * tagged fields one by one and saves any unrecognised ones so they are written back out unchanged.
 * The bits of bitField0_ record which fields were actually present. isInitialized,
 * getSerializedSize and writeTo test those bits, and the first two cache their results in memo
 * fields.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public  final class Protocol$Packet$PacketHeader extends
      GeneratedMessage implements Protocol$Packet$PacketHeaderOrBuilder {
    // Use Protocol$Packet$PacketHeader.newBuilder() to construct.
    Protocol$Packet$PacketHeader(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Keeps the builder's unrecognised fields so that writeTo emits them again after the known
      // fields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Private, and used only by the static block to create the default instance; that block fills
     * the fields afterwards by calling initFields.
     */
    private Protocol$Packet$PacketHeader(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final Protocol$Packet$PacketHeader defaultInstance;
    public static Protocol$Packet$PacketHeader getDefaultInstance() {
      return defaultInstance;
    }
    
    @Override
    public Protocol$Packet$PacketHeader getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    Protocol$Packet$PacketHeader(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults go in first so that absent fields read as 0, false, false and the bytes of
      // "protobuf", while their presence bits stay clear.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type; readTag
          // returns 0 at the end of the input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are stored in unknownFields; parseUnknownField returns false on
              // an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
            case 8: {
              bitField0_ |= 0x00000001;
              routeid_ = input.readUInt64();
              break;
            }
            // Tags 16 and 24 are fields 2 and 3, also varints, holding the two booleans.
            case 16: {
              bitField0_ |= 0x00000002;
              encryption_ = input.readBool();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              compression_ = input.readBool();
              break;
            }
            // Tag 34 is field 4 with wire type 2 (length-delimited): 4 << 3 | 2 = 34.
            case 34: {
              bitField0_ |= 0x00000008;
              encoding_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this half-built object lets a caller that catches the exception see the fields
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so an unfinished message attached to an exception
        // still carries the unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptor
        getDescriptor() {
      return Protocol.internal_static_client_net_Packet_PacketHeader_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Protocol.internal_static_client_net_Packet_PacketHeader_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Protocol$Packet$PacketHeader.class, Protocol$Packet$PacketHeader$Builder.class);
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<Protocol$Packet$PacketHeader> PARSER =
        new Protocol$Packet$PacketHeader$1();
    
    @Override
    public Parser<Protocol$Packet$PacketHeader> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 routeid, 0x2 encryption, 0x4 compression, 0x8 encoding; a set bit means
     * the field was read or set, even if its value equals the default.
     */
    int bitField0_;
    // required uint64 routeid = 1;
    public static final int ROUTEID_FIELD_NUMBER = 1;
    long routeid_;
    /**
     * <code>required uint64 routeid = 1;</code>
     */
    @Override
    public boolean hasRouteid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 routeid = 1;</code>
     */
    @Override
    public long getRouteid() {
      // Returns 0 when the field is absent, so use hasRouteid to tell an absent id from a real id
      // of 0.
      return routeid_;
    }
    
    // optional bool encryption = 2;
    public static final int ENCRYPTION_FIELD_NUMBER = 2;
    boolean encryption_;
    /**
     * <code>optional bool encryption = 2;</code>
     */
    @Override
    public boolean hasEncryption() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bool encryption = 2;</code>
     */
    @Override
    public boolean getEncryption() {
      return encryption_;
    }
    
    // optional bool compression = 3;
    public static final int COMPRESSION_FIELD_NUMBER = 3;
    boolean compression_;
    /**
     * <code>optional bool compression = 3;</code>
     */
    @Override
    public boolean hasCompression() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool compression = 3;</code>
     */
    @Override
    public boolean getCompression() {
      return compression_;
    }
    
    // required bytes encoding = 4 [default = "protobuf"];
    public static final int ENCODING_FIELD_NUMBER = 4;
    ByteString encoding_;
    /**
     * <code>required bytes encoding = 4 [default = "protobuf"];</code>
     */
    @Override
    public boolean hasEncoding() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required bytes encoding = 4 [default = "protobuf"];</code>
     */
    @Override
    public ByteString getEncoding() {
      // Returns the bytes of "protobuf" when absent, yet hasEncoding stays false in that case.
      return encoding_;
    }
    
    private void initFields() {
      routeid_ = 0L;
      encryption_ = false;
      compression_ = false;
      encoding_ = Internal.bytesDefaultValue("protobuf");
    }
    /**
     * Cache with three states: -1 not yet computed, 0 missing a required field, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasRouteid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // The "protobuf" default does not satisfy this check; encoding counts only when its presence
      // bit is set.
      if (!hasEncoding()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing, so callers that need the length up front (such as an
      // enclosing message) reuse it rather than recompute it.
      getSerializedSize();
      // Fields are written in field-number order and only when their bit is set, so absent fields
      // add no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, routeid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, encryption_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, compression_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, encoding_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      // The cache assumes the fields do not change after the first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: routeid 5 costs 1 tag byte plus 1 varint byte = 2, each bool costs 2, and
        // encoding "protobuf" costs 1 tag + 1 length + 8 bytes = 10, giving 16 in total.
        size += CodedOutputStream.computeUInt64Size(1, routeid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeBoolSize(2, encryption_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeBoolSize(3, compression_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeBytesSize(4, encoding_);
      }
      // Unknown fields are included because writeTo emits them too.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static Protocol$Packet$PacketHeader parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Protocol$Packet$PacketHeader parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Protocol$Packet$PacketHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Protocol$Packet$PacketHeader parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Protocol$Packet$PacketHeader parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Protocol$Packet$PacketHeader parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several headers can
     * be read one after another from one stream.
     */
    public static Protocol$Packet$PacketHeader parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Protocol$Packet$PacketHeader parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Protocol$Packet$PacketHeader parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Protocol$Packet$PacketHeader parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Protocol$Packet$PacketHeader$Builder newBuilder() { return Protocol$Packet$PacketHeader$Builder.create(); }
    @Override
    public Protocol$Packet$PacketHeader$Builder newBuilderForType() { return newBuilder(); }
    public static Protocol$Packet$PacketHeader$Builder newBuilder(Protocol$Packet$PacketHeader prototype) {
      // Starts from an empty builder and merges in the prototype's present fields.
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Protocol$Packet$PacketHeader$Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Protocol$Packet$PacketHeader$Builder newBuilderForType(
        BuilderParent parent) {
      // Links the new builder to a parent builder, for editing this header in place inside an
      // enclosing message builder.
      return new Protocol$Packet$PacketHeader$Builder(parent);
    }
    
    static {
      // The default instance has every presence bit clear, so isInitialized returns false for it.
      defaultInstance = new Protocol$Packet$PacketHeader(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:client.net.Packet.PacketHeader)
}
