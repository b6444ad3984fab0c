/*
 * Holds one immutable login message of ten required fields and converts it to and from the
 * protobuf wire format. The parsing constructor reads the input tag by tag, stores each value and
 * sets that field's bit in bitField0_. The has methods read those bits, and isInitialized demands
 * all ten. writeTo and getSerializedSize emit only fields whose bit is set, followed by any
 * unknown fields kept from parsing. String fields hold either a String or a ByteString and switch
 * form lazily on access, caching the converted value.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * First packet of a connection (ptype 0): who logs in, with which app, version and token.
 * The server answers with a LoignAck.
 */
public final class Protocol$DataPacket$LoginPacket extends
    GeneratedMessage implements Protocol$DataPacket$LoginPacketOrBuilder {
  // Use Protocol$DataPacket$LoginPacket.newBuilder() to construct.
  Protocol$DataPacket$LoginPacket(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields the builder collected so that writeTo writes them back out
    // unchanged.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static block to make the default instance, which starts with no unknown
   * fields and every presence bit clear.
   */
  private Protocol$DataPacket$LoginPacket(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final Protocol$DataPacket$LoginPacket defaultInstance;
  /**
   * Returns the shared instance whose fields hold the initFields defaults and whose has methods
   * all return false.
   */
  public static Protocol$DataPacket$LoginPacket getDefaultInstance() {
    return defaultInstance;
  }

  public Protocol$DataPacket$LoginPacket getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Fields whose tags this class does not handle, kept from parsing so that re-serializing does
   * not drop them.
   */
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  Protocol$DataPacket$LoginPacket(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets the defaults first so that any field absent from the input reads as 0 or the empty
    // string.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs field number and wire type as number << 3 | type. So 8 is field 1 as a
        // varint, 18 is field 2 length-delimited and 80 is field 10 as a varint.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Unknown tags are stored in unknownFields. A false return marks an end-group tag,
            // which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Each case sets the field's presence bit and reads the value, so a field that appears
            // more than once is simply overwritten and the last occurrence wins.
            bitField0_ |= 0x00000001;
            userid_ = input.readInt64();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // String fields are kept as raw ByteString here; decoding to UTF-8 waits until the
            // first getter call.
            sid_ = input.readBytes();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            cFromid_ = input.readInt32();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            appid_ = input.readBytes();
            break;
          }
          case 42: {
            bitField0_ |= 0x00000010;
            version_ = input.readBytes();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            mechanism_ = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            token_ = input.readBytes();
            break;
          }
          case 66: {
            bitField0_ |= 0x00000080;
            info_ = input.readBytes();
            break;
          }
          case 74: {
            bitField0_ |= 0x00000100;
            v_ = input.readBytes();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            pusherid_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partly parsed message carries the unknown
      // fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Protocol.internal_static_client_net_DataPacket_LoginPacket_descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the shared accessor table to this class and its Builder before reflection-based field
    // access uses it.
    return Protocol.internal_static_client_net_DataPacket_LoginPacket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$LoginPacket.class, Protocol$DataPacket$LoginPacket$Builder.class);
  }

  /**
   * The parser shared by every instance; parseFrom and getParserForType both hand out this same
   * object.
   */
  public static Parser<Protocol$DataPacket$LoginPacket> PARSER = new Protocol$DataPacket$LoginPacket$1();

  @Override
  public Parser<Protocol$DataPacket$LoginPacket> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits in field-number order, from bit 0 (0x001) for userid to bit 9 (0x200) for
   * pusherid. A set bit means the field was read or set, even when its value equals the default.
   */
  int bitField0_;
  // required int64 userid = 1;
  public static final int USERID_FIELD_NUMBER = 1;
  long userid_;
  public boolean hasUserid() {
    // Tests the presence bit rather than the value. A userid explicitly set to 0 reports true,
    // while the default instance reports false.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getUserid() {
    return userid_;
  }

  // required string sid = 2;
  public static final int SID_FIELD_NUMBER = 2;
  java.lang.Object sid_;
  public boolean hasSid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getSid() {
    // Returns the cached String, or else decodes the bytes. The decoded String replaces the bytes
    // only when they are valid UTF-8, so invalid input keeps its original bytes for
    // re-serialization while the caller still gets a decoded copy.
    java.lang.Object ref = sid_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sid_ = s;
      }
      return s;
    }
  }
  public ByteString
      getSidBytes() {
    // Encodes a cached String to UTF-8 and stores the bytes in its place, so the next
    // serialization reuses them; a later getSid call decodes and re-caches the String.
    java.lang.Object ref = sid_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      sid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required int32 c_fromid = 3;
  public static final int C_FROMID_FIELD_NUMBER = 3;
  int cFromid_;
  public boolean hasCFromid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getCFromid() {
    return cFromid_;
  }

  // required string appid = 4;
  public static final int APPID_FIELD_NUMBER = 4;
  java.lang.Object appid_;
  public boolean hasAppid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public java.lang.String getAppid() {
    // Same lazy String and ByteString switch as getSid; the field may hold either form at any
    // moment.
    java.lang.Object ref = appid_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        appid_ = s;
      }
      return s;
    }
  }
  public ByteString
      getAppidBytes() {
    // Same caching as getSidBytes: after this call appid_ holds the encoded bytes.
    java.lang.Object ref = appid_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      appid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string version = 5;
  public static final int VERSION_FIELD_NUMBER = 5;
  java.lang.Object version_;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public java.lang.String getVersion() {
    java.lang.Object ref = version_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        version_ = s;
      }
      return s;
    }
  }
  public ByteString
      getVersionBytes() {
    java.lang.Object ref = version_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string mechanism = 6;
  public static final int MECHANISM_FIELD_NUMBER = 6;
  java.lang.Object mechanism_;
  public boolean hasMechanism() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public java.lang.String getMechanism() {
    java.lang.Object ref = mechanism_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        mechanism_ = s;
      }
      return s;
    }
  }
  public ByteString
      getMechanismBytes() {
    java.lang.Object ref = mechanism_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      mechanism_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string token = 7;
  public static final int TOKEN_FIELD_NUMBER = 7;
  java.lang.Object token_;
  public boolean hasToken() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public java.lang.String getToken() {
    java.lang.Object ref = token_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        token_ = s;
      }
      return s;
    }
  }
  public ByteString
      getTokenBytes() {
    java.lang.Object ref = token_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      token_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string info = 8;
  public static final int INFO_FIELD_NUMBER = 8;
  java.lang.Object info_;
  public boolean hasInfo() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public java.lang.String getInfo() {
    java.lang.Object ref = info_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        info_ = s;
      }
      return s;
    }
  }
  public ByteString
      getInfoBytes() {
    java.lang.Object ref = info_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      info_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required string v = 9;
  public static final int V_FIELD_NUMBER = 9;
  java.lang.Object v_;
  public boolean hasV() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public java.lang.String getV() {
    java.lang.Object ref = v_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        v_ = s;
      }
      return s;
    }
  }
  public ByteString
      getVBytes() {
    java.lang.Object ref = v_;
    if (ref instanceof java.lang.String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      v_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // required int32 pusherid = 10;
  public static final int PUSHERID_FIELD_NUMBER = 10;
  int pusherid_;
  public boolean hasPusherid() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getPusherid() {
    return pusherid_;
  }

  /**
   * Default values used by the parsing constructor and the default instance. They leave bitField0_
   * alone, so every field stays absent.
   */
  private void initFields() {
    userid_ = 0L;
    sid_ = "";
    cFromid_ = 0;
    appid_ = "";
    version_ = "";
    mechanism_ = "";
    token_ = "";
    info_ = "";
    v_ = "";
    pusherid_ = 0;
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing and 1
   * means complete. Caching holds because no method here changes bitField0_ after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Stops at the first absent field, in field-number order. For example, a message lacking only
    // pusherid passes nine checks and then caches 0.
    if (!hasUserid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCFromid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasAppid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMechanism()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasToken()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasInfo()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasV()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPusherid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size first. Along the way each getXBytes call swaps a cached String
    // for its UTF-8 bytes, so the writes below reuse those bytes instead of encoding again.
    getSerializedSize();
    // Writes only fields whose presence bit is set, in field-number order, so an absent field
    // costs no bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(1, userid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSidBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, cFromid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getAppidBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, getVersionBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, getMechanismBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, getTokenBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBytes(8, getInfoBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, getVBytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeInt32(10, pusherid_);
    }
    // Unknown fields from parsing go last, after the known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not computed; fields do not change after construction, so the first result holds for
   * the message's lifetime.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Each field costs its tag plus its payload. A userid of 5 takes 1 tag byte and 1 varint
      // byte, 2 in total; a sid of "abc" takes 1 tag byte, 1 length byte and 3 data bytes, 5 in
      // total.
      size += CodedOutputStream
        .computeInt64Size(1, userid_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getSidBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // A negative int32 is sign-extended to a 10-byte varint, so a cFromid of -1 costs 11 bytes
      // with its tag.
      size += CodedOutputStream
        .computeInt32Size(3, cFromid_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getAppidBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBytesSize(5, getVersionBytes());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, getMechanismBytes());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, getTokenBytes());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBytesSize(8, getInfoBytes());
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBytesSize(9, getVBytes());
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeInt32Size(10, pusherid_);
    }
    // Adds the bytes of the kept unknown fields so the total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;

  public static Protocol$DataPacket$LoginPacket parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    // Delegates to the shared PARSER; malformed input surfaces as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static Protocol$DataPacket$LoginPacket$Builder newBuilder() { return Protocol$DataPacket$LoginPacket$Builder.create(); }
  public Protocol$DataPacket$LoginPacket$Builder newBuilderForType() { return newBuilder(); }
  public static Protocol$DataPacket$LoginPacket$Builder newBuilder(Protocol$DataPacket$LoginPacket prototype) {
    // Starts a fresh builder and copies the prototype's fields into it. toBuilder uses this to
    // derive an edited copy while the original stays unchanged.
    return newBuilder().mergeFrom(prototype);
  }
  public Protocol$DataPacket$LoginPacket$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected Protocol$DataPacket$LoginPacket$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Passes the parent along so the new builder can be tied to an enclosing builder.
    Protocol$DataPacket$LoginPacket$Builder builder = new Protocol$DataPacket$LoginPacket$Builder(parent);
    return builder;
  }

  static {
    // Builds the default instance without parsing, then fills in the defaults; all presence bits
    // stay clear.
    defaultInstance = new Protocol$DataPacket$LoginPacket(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:client.net.DataPacket.LoginPacket)
}
