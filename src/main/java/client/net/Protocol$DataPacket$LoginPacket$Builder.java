/*
 * Gathers the ten login values (a long, two ints and seven strings) and turns them into an
 * immutable Protocol$DataPacket$LoginPacket. Presence is kept in bitField0_, one bit per field
 * from 0x001 for userid through 0x200 for pusherid. Setters set a bit and call onChanged, clearers
 * drop it and restore the default, and buildPartial copies values and bits into the message. The
 * seven string fields each store either a String or a ByteString, converting lazily in their
 * getters. The stream mergeFrom parses through PARSER and then merges, so it shares the typed
 * merge path.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for Protocol$DataPacket$LoginPacket (client.net.DataPacket.LoginPacket).
 */
public final class Protocol$DataPacket$LoginPacket$Builder extends
    GeneratedMessage.Builder<Protocol$DataPacket$LoginPacket$Builder>
    implements Protocol$DataPacket$LoginPacketOrBuilder {
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the shared reflection accessor table to this message and builder pair on first use
    // before returning it.
    return Protocol.internal_static_client_net_DataPacket_LoginPacket_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Protocol$DataPacket$LoginPacket.class, Protocol$DataPacket$LoginPacket$Builder.class);
  }

  Protocol$DataPacket$LoginPacket$Builder() {
  }

  /**
   * parent is the GeneratedMessage.BuilderParent the message class passes on; that type is
   * protected in GeneratedMessage, so only a subclass of it can name the type.
   */
  Protocol$DataPacket$LoginPacket$Builder(java.lang.Object parent) {
    super(Protocol.BuilderParents.of(parent));
  }

  static Protocol$DataPacket$LoginPacket$Builder create() {
    return new Protocol$DataPacket$LoginPacket$Builder();
  }

  public Protocol$DataPacket$LoginPacket$Builder clear() {
    // After these steps the ten low bits of bitField0_ (mask 0x3FF) are zero, the numbers are 0
    // and the strings are empty.
    super.clear();
    userid_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000001);
    sid_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    cFromid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    appid_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    version_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    mechanism_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    token_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    info_ = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    v_ = "";
    bitField0_ = (bitField0_ & ~0x00000100);
    pusherid_ = 0;
    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  public Protocol$DataPacket$LoginPacket$Builder clone() {
    // Uses buildPartial, so a login with required fields still missing can be cloned. The builder
    // from create() has no parent.
    return create().mergeFrom(buildPartial());
  }

  public Protocol$DataPacket$LoginPacket getDefaultInstanceForType() {
    return Protocol$DataPacket$LoginPacket.getDefaultInstance();
  }

  public Protocol$DataPacket$LoginPacket build() {
    Protocol$DataPacket$LoginPacket result = buildPartial();
    // This is the one place an incomplete login is refused: a false isInitialized() becomes an
    // UninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Protocol$DataPacket$LoginPacket buildPartial() {
    Protocol$DataPacket$LoginPacket result = new Protocol$DataPacket$LoginPacket(this);
    // The bits are read once into from_bitField0_ so that all ten tests below see one snapshot.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Example: with userid, sid and pusherid set, bitField0_ is 0x203 (0x001 + 0x002 + 0x200). The
    // result gets exactly 0x203, and the seven unset fields are copied as their zero or empty
    // defaults.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Values are copied whether or not their bit is set; only the bits decide what hasX() reports
    // on the message.
    result.userid_ = userid_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    // String fields are copied in their stored form, String or ByteString, with no conversion at
    // build time.
    result.sid_ = sid_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.cFromid_ = cFromid_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.appid_ = appid_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.version_ = version_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.mechanism_ = mechanism_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.token_ = token_;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.info_ = info_;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.v_ = v_;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.pusherid_ = pusherid_;
    result.bitField0_ = to_bitField0_;
    // onBuilt lets the base builder record that its current state has been built before the
    // message is returned.
    onBuilt();
    return result;
  }

  public Protocol$DataPacket$LoginPacket$Builder mergeFrom(Message other) {
    // A message of this type takes the typed merge below. Any other Message goes to the base class
    // merge.
    if (other instanceof Protocol$DataPacket$LoginPacket) {
      return mergeFrom((Protocol$DataPacket$LoginPacket)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Protocol$DataPacket$LoginPacket$Builder mergeFrom(Protocol$DataPacket$LoginPacket other) {
    // Returns at once only for the shared default instance itself.
    if (other == Protocol$DataPacket$LoginPacket.getDefaultInstance()) return this;
    // Numeric fields go through their setters. The string fields below are assigned raw, with the
    // bit and onChanged done inline, so a ByteString taken from a parsed message is not decoded
    // during the merge.
    if (other.hasUserid()) {
      setUserid(other.getUserid());
    }
    // Only other's presence bit is tested, so a set but empty sid in other still overwrites this
    // builder's value.
    if (other.hasSid()) {
      bitField0_ |= 0x00000002;
      sid_ = other.sid_;
      onChanged();
    }
    if (other.hasCFromid()) {
      setCFromid(other.getCFromid());
    }
    if (other.hasAppid()) {
      bitField0_ |= 0x00000008;
      appid_ = other.appid_;
      onChanged();
    }
    if (other.hasVersion()) {
      bitField0_ |= 0x00000010;
      version_ = other.version_;
      onChanged();
    }
    if (other.hasMechanism()) {
      bitField0_ |= 0x00000020;
      mechanism_ = other.mechanism_;
      onChanged();
    }
    if (other.hasToken()) {
      bitField0_ |= 0x00000040;
      token_ = other.token_;
      onChanged();
    }
    if (other.hasInfo()) {
      bitField0_ |= 0x00000080;
      info_ = other.info_;
      onChanged();
    }
    if (other.hasV()) {
      bitField0_ |= 0x00000100;
      v_ = other.v_;
      onChanged();
    }
    if (other.hasPusherid()) {
      setPusherid(other.getPusherid());
    }
    // Unknown fields from other are added after the ten known fields.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public Protocol$DataPacket$LoginPacket$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Protocol$DataPacket$LoginPacket parsedMessage = null;
    try {
      parsedMessage = (Protocol$DataPacket$LoginPacket) Protocol$DataPacket$LoginPacket.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Values decoded before the failure are merged by the finally block, and then the caller
      // gets the exception. A null unfinished message merges nothing.
      parsedMessage = (Protocol$DataPacket$LoginPacket) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Ten presence bits are in use, 0x001 through 0x200, one per field in field-number order.
   */
  private int bitField0_;

  // required int64 userid = 1;
  private long userid_ = 0L;
  public boolean hasUserid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getUserid() {
    return userid_;
  }
  public Protocol$DataPacket$LoginPacket$Builder setUserid(long value) {
    // Any long, 0 included, marks userid present. setUserid(0) on a fresh builder leaves userid_ 0
    // but sets bitField0_ to 0x001, so hasUserid() becomes true.
    bitField0_ |= 0x00000001;
    userid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearUserid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    userid_ = 0L;
    onChanged();
    return this;
  }

  // required string sid = 2;
  private java.lang.Object sid_ = "";
  public boolean hasSid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * sid_ starts as a String. After a raw merge it may hold a ByteString, which is decoded here and
   * cached only when it is valid UTF-8.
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
    // Replaces the String with its UTF-8 encoding, so repeated calls return one ByteString until
    // the next getSid() or setSid().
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
  public Protocol$DataPacket$LoginPacket$Builder setSid(java.lang.String value) {
    // null is refused before any state changes; an empty string is stored and counts as present.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    sid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearSid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // Restores the empty default taken from the default instance and drops bit 0x002.
    sid_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getSid();
    onChanged();
    return this;
  }

  // required int32 c_fromid = 3;
  private int cFromid_ = 0;
  public boolean hasCFromid() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getCFromid() {
    return cFromid_;
  }
  public Protocol$DataPacket$LoginPacket$Builder setCFromid(int value) {
    // No range check: negative values and 0 are stored as given, and bit 0x004 is set.
    bitField0_ |= 0x00000004;
    cFromid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearCFromid() {
    bitField0_ = (bitField0_ & ~0x00000004);
    cFromid_ = 0;
    onChanged();
    return this;
  }

  // required string appid = 4;
  private java.lang.Object appid_ = "";
  public boolean hasAppid() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Example: bytes holding the text abc decode to "abc", which then replaces the ByteString.
   * Invalid UTF-8 decodes with replacement characters, and the original bytes stay stored.
   */
  public java.lang.String getAppid() {
    java.lang.Object ref = appid_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        appid_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getAppidBytes() {
    java.lang.Object ref = appid_;
    // The encoded form is cached in appid_, so a later getAppid() decodes it again.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      appid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setAppid(java.lang.String value) {
    // A null appid is refused. Any other string, empty included, sets bit 0x008.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    appid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearAppid() {
    bitField0_ = (bitField0_ & ~0x00000008);
    appid_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getAppid();
    onChanged();
    return this;
  }

  // required string version = 5;
  private java.lang.Object version_ = "";
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Same lazy conversion as the other string fields: a valid ByteString is swapped for its decoded
   * String on first read.
   */
  public java.lang.String getVersion() {
    java.lang.Object ref = version_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        version_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getVersionBytes() {
    java.lang.Object ref = version_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setVersion(java.lang.String value) {
    // Setting an empty string still sets bit 0x010; presence never depends on the value.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    version_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000010);
    // Drops bit 0x010 and resets version_ to the default instance's empty value.
    version_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getVersion();
    onChanged();
    return this;
  }

  // required string mechanism = 6;
  private java.lang.Object mechanism_ = "";
  public boolean hasMechanism() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * Calling getMechanismBytes and getMechanism in turn swaps the stored form back and forth
   * between ByteString and String.
   */
  public java.lang.String getMechanism() {
    java.lang.Object ref = mechanism_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        mechanism_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getMechanismBytes() {
    java.lang.Object ref = mechanism_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      mechanism_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setMechanism(java.lang.String value) {
    // A null mechanism is rejected; anything else is stored as given and marks bit 0x020.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    mechanism_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearMechanism() {
    bitField0_ = (bitField0_ & ~0x00000020);
    mechanism_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getMechanism();
    onChanged();
    return this;
  }

  // required string token = 7;
  private java.lang.Object token_ = "";
  public boolean hasToken() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * token_ is decoded only on read. Malformed bytes are returned decoded but kept as bytes, so the
   * raw data is not lost.
   */
  public java.lang.String getToken() {
    java.lang.Object ref = token_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        token_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getTokenBytes() {
    java.lang.Object ref = token_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      token_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setToken(java.lang.String value) {
    // A null token is rejected; otherwise bit 0x040 is set and the String replaces any cached
    // bytes.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    token_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearToken() {
    bitField0_ = (bitField0_ & ~0x00000040);
    // Resets token_ to the default instance's value and clears bit 0x040, so hasToken() is false
    // afterwards.
    token_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getToken();
    onChanged();
    return this;
  }

  // required string info = 8;
  private java.lang.Object info_ = "";
  public boolean hasInfo() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * info_ may hold a String or a ByteString depending on whether it was last set, read as bytes or
   * merged raw.
   */
  public java.lang.String getInfo() {
    java.lang.Object ref = info_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        info_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getInfoBytes() {
    java.lang.Object ref = info_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      info_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setInfo(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    // Storing a String discards any ByteString cached by getInfoBytes; the next getInfoBytes call
    // encodes it again.
    info_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearInfo() {
    bitField0_ = (bitField0_ & ~0x00000080);
    info_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getInfo();
    onChanged();
    return this;
  }

  // required string v = 9;
  private java.lang.Object v_ = "";
  public boolean hasV() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  /**
   * v_ follows the same String-or-ByteString rule as the other string fields and uses bit 0x100
   * for presence.
   */
  public java.lang.String getV() {
    java.lang.Object ref = v_;
    if (!(ref instanceof java.lang.String)) {
      ByteString bs =
          (ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        v_ = s;
      }
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  public ByteString
      getVBytes() {
    java.lang.Object ref = v_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      v_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public Protocol$DataPacket$LoginPacket$Builder setV(java.lang.String value) {
    // A null v is refused; an empty one is stored and marks bit 0x100.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    v_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearV() {
    bitField0_ = (bitField0_ & ~0x00000100);
    v_ = Protocol$DataPacket$LoginPacket.getDefaultInstance().getV();
    onChanged();
    return this;
  }

  // required int32 pusherid = 10;
  private int pusherid_ = 0;
  public boolean hasPusherid() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getPusherid() {
    return pusherid_;
  }
  public Protocol$DataPacket$LoginPacket$Builder setPusherid(int value) {
    // Sets the highest bit in use, 0x200. Any int, 0 included, counts as present.
    bitField0_ |= 0x00000200;
    pusherid_ = value;
    onChanged();
    return this;
  }
  public Protocol$DataPacket$LoginPacket$Builder clearPusherid() {
    // Returns pusherid_ to 0 and clears bit 0x200, so hasPusherid() reports false.
    bitField0_ = (bitField0_ & ~0x00000200);
    pusherid_ = 0;
    onChanged();
    return this;
  }

  // @@protoc_insertion_point(builder_scope:client.net.DataPacket.LoginPacket)
}
