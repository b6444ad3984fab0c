/*
 * Message types, enums and descriptor wiring for the chat layer, all nested in Chat. A
 * BusinessPacket carries a required BusinessHeader and an optional ChatMsg; a ChatMsg has ten
 * optional sub-message slots, and three of the slot types hold a repeated list of Msg. Each
 * message class pairs an immutable object, read from a CodedInputStream by a tag loop in its
 * private constructor, with a Builder whose buildPartial copies its state into a new object. The
 * static block at the end builds the file descriptor and fills the static descriptor and
 * accessor-table fields that each class's getDescriptor and internalGetFieldAccessorTable read.
 */
package client.net.chat;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

/**
 * Chat layer of the talk socket, the messages of Chat.proto (beside this file) in the form protoc
 * 2.6.1 gives for the protobuf-java 2.6.1 GeneratedMessage API the talk SDK is typed on. A
 * BusinessPacket is the content of a client.net DataPacket with ptype 6; its header's SubType
 * says which ChatMsg field is set.
 */
public final class Chat {
  /**
   * Private, so Chat serves as a namespace for the nested types and the shared descriptor and
   * cannot be instantiated.
   */
  private Chat() {}
  /**
   * Each constant carries two numbers: index, its position in the descriptor's value list, and
   * value, the number sent on the wire. T_GROUP, for example, has index 1 and wire number 2, so
   * code that writes or reads the wire must use getNumber rather than ordinal.
   */
  public enum MsgType
      implements ProtocolMessageEnum {
    T_CHAT(0, 1),
    T_GROUP(1, 2),
    T_CHAT_SELF(2, 3),
    T_GROUP_SELF(3, 4),
    T_CHAT_RETRY(4, 5),
    T_GROUP_RETRY(5, 6);

    /**
     * Returns the wire number, not the ordinal: T_CHAT gives 1 although its ordinal is 0.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Numbers outside 1 to 6 give null rather than an
     * exception, and Msg's parser relies on that null to move an unknown msg_type into its unknown
     * fields.
     */
    public static MsgType valueOf(int value) {
      switch (value) {
        case 1: return T_CHAT;
        case 2: return T_GROUP;
        case 3: return T_CHAT_SELF;
        case 4: return T_GROUP_SELF;
        case 5: return T_CHAT_RETRY;
        case 6: return T_GROUP_RETRY;
        default: return null;
      }
    }

    /**
     * Looks the value up by index, so index must match the position of this constant among the
     * descriptor's values.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // MsgType is taken as enum type 0 of the file descriptor, so this index has to follow the
      // order of enum types in that descriptor.
      return Chat.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * values() returns a new array on each call, so one copy is kept for valueOf(descriptor).
     */
    private static final MsgType[] VALUES = values();

    public static MsgType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor of another enum type is rejected before indexing; a matching one is resolved
      // by its index, which assumes the declaration order equals the descriptor order, so index 3
      // yields T_GROUP_SELF.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list, used by getValueDescriptor.
     */
    private final int index;
    /**
     * Number written to and read from the wire, returned by getNumber.
     */
    private final int value;

    private MsgType(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:client.net.chat.MsgType)
  }

  /**
   * Content kinds numbered 1 to 6 on the wire. As with MsgType, index is the descriptor position
   * and value the wire number, so C_IMG has index 1 and number 2.
   */
  public enum ContentType
      implements ProtocolMessageEnum {
    C_TEXT(0, 1),
    C_IMG(1, 2),
    C_VOICE(2, 3),
    C_EMJ(3, 4),
    C_WEAK(4, 5),
    C_RICHTEXT(5, 6);

    public final int getNumber() { return value; }

    /**
     * Unknown numbers, 7 for example, give null; Msg's parser then keeps the raw number under
     * field 2 of its unknown fields instead of setting content_type.
     */
    public static ContentType valueOf(int value) {
      switch (value) {
        case 1: return C_TEXT;
        case 2: return C_IMG;
        case 3: return C_VOICE;
        case 4: return C_EMJ;
        case 5: return C_WEAK;
        case 6: return C_RICHTEXT;
        default: return null;
      }
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Resolved by index, so C_VOICE, index 2, returns the third value of the enum descriptor.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // ContentType is taken as enum type 1 of the file descriptor; the index must follow the enum
      // order there.
      return Chat.getDescriptor().getEnumTypes().get(1);
    }

    private static final ContentType[] VALUES = values();

    public static ContentType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor with index 5 gives C_RICHTEXT, and a descriptor of another enum type throws
      // IllegalArgumentException.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Descriptor position of this constant.
     */
    private final int index;
    /**
     * Wire number of this constant.
     */
    private final int value;

    private ContentType(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:client.net.chat.ContentType)
  }

  /**
   * Ten sub types numbered 1 to 10 on the wire, held in BusinessHeader.sub_type. TYPE_UNREAD_MSG,
   * for example, has index 9 and number 10.
   */
  public enum SubType
      implements ProtocolMessageEnum {
    TYPE_SR(0, 1),
    TYPE_RR(1, 2),
    TYPE_DR(2, 3),
    TYPE_SN(3, 4),
    TYPE_MSG(4, 5),
    TYPE_REQ_HISTORY(5, 6),
    TYPE_REQ_LATEST(6, 7),
    TYPE_HISTORY_RESULT(7, 8),
    TYPE_LATEST_RESULT(8, 9),
    TYPE_UNREAD_MSG(9, 10);

    public final int getNumber() { return value; }

    /**
     * Wire number to constant; 0, negative numbers and numbers above 10 give null, which
     * BusinessHeader's parser turns into an unknown varint under field 1 rather than a sub_type.
     */
    public static SubType valueOf(int value) {
      switch (value) {
        case 1: return TYPE_SR;
        case 2: return TYPE_RR;
        case 3: return TYPE_DR;
        case 4: return TYPE_SN;
        case 5: return TYPE_MSG;
        case 6: return TYPE_REQ_HISTORY;
        case 7: return TYPE_REQ_LATEST;
        case 8: return TYPE_HISTORY_RESULT;
        case 9: return TYPE_LATEST_RESULT;
        case 10: return TYPE_UNREAD_MSG;
        default: return null;
      }
    }

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Resolved by index, so TYPE_REQ_LATEST, index 6, returns the seventh value of the enum
      // descriptor.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // SubType is taken as enum type 2 of the file descriptor.
      return Chat.getDescriptor().getEnumTypes().get(2);
    }

    private static final SubType[] VALUES = values();

    public static SubType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor with index 4 gives TYPE_MSG; a descriptor of another enum type throws
      // IllegalArgumentException before any array access.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Descriptor position of this constant.
     */
    private final int index;
    /**
     * Wire number of this constant.
     */
    private final int value;

    private SubType(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:client.net.chat.SubType)
  }

  /**
   * Read view shared by BusinessPacket and its Builder, so code can inspect bheader and msg on
   * either without building.
   */
  public interface BusinessPacketOrBuilder
      extends MessageOrBuilder {

    // required .client.net.chat.BusinessPacket.BusinessHeader bheader = 1;
    boolean hasBheader();
    /**
     * When bheader is unset this returns the default BusinessHeader rather than null; hasBheader
     * tells the two cases apart.
     */
    BusinessPacket.BusinessHeader getBheader();
    BusinessPacket.BusinessHeaderOrBuilder getBheaderOrBuilder();

    // optional .client.net.chat.ChatMsg msg = 2;
    boolean hasMsg();
    /**
     * Also returns the default ChatMsg rather than null when msg is unset.
     */
    ChatMsg getMsg();
    ChatMsgOrBuilder getMsgOrBuilder();
  }
  /**
   * Protobuf type {@code client.net.chat.BusinessPacket}
   */
  public static final class BusinessPacket extends
      GeneratedMessage
      implements BusinessPacketOrBuilder {
    // Use BusinessPacket.newBuilder() to construct.
    private BusinessPacket(GeneratedMessage.Builder<?> builder) {
      // Only the builder's unknown fields are taken here; buildPartial then assigns the field
      // values and presence bits directly.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance, the one caller in this class; it skips initFields so the
     * static block can run it right after construction.
     */
    private BusinessPacket(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty packet made in the static block; the merge methods compare against it by
     * reference to skip merges that would add nothing.
     */
    private static final BusinessPacket defaultInstance;
    public static BusinessPacket getDefaultInstance() {
      return defaultInstance;
    }

    public BusinessPacket getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream constructor behind PARSER. It reads tags until the input ends, when readTag returns
     * 0, or until parseUnknownField returns false, which happens on an end-group tag.
     */
    private BusinessPacket(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both sub-messages start as their default instances, so a field absent from the input reads
      // back as a default rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3 plus the wire type: tag 10 is field 1 with
          // wire type 2, a length-prefixed message, and tag 18 is field 2.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags without a case here are copied into unknownFields, so writeTo emits them again
            // unchanged.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // bheader, field 1. If it already appeared earlier in the same input, the earlier
            // value is turned back into a builder and the new occurrence is merged into it, so
            // repeated occurrences combine instead of the last one winning.
            case 10: {
              BusinessPacket.BusinessHeader.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = bheader_.toBuilder();
              }
              bheader_ = input.readMessage(BusinessPacket.BusinessHeader.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(bheader_);
                bheader_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // msg, field 2, read with the same merge-on-repeat rule as bheader and marked with bit
            // 0x2.
            case 18: {
              ChatMsg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = msg_.toBuilder();
              }
              msg_ = input.readMessage(ChatMsg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(msg_);
                msg_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built packet rides on the exception, so the builder's stream merge can still
        // take what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other IO errors are rewrapped as InvalidProtocolBufferException with the same text and
        // the partial packet, since parsePartialFrom declares only that type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so a partial packet also gets the unknown fields read so
        // far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reading this static field of Chat triggers Chat's static initializer, which builds the
      // descriptor and sets the field.
      return Chat.internal_static_client_net_chat_BusinessPacket_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table is built in Chat's static block from the names Bheader and Msg;
      // ensureFieldAccessorsInitialized binds those names to methods of these two classes on first
      // use.
      return Chat.internal_static_client_net_chat_BusinessPacket_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BusinessPacket.class, BusinessPacket.Builder.class);
    }

    /**
     * Shared parser; its partial parse leaves required fields unchecked, while the inherited
     * full-parse methods check them and throw when bheader or its sub_type is missing.
     */
    public static Parser<BusinessPacket> PARSER =
        new AbstractParser<BusinessPacket>() {
      public BusinessPacket parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BusinessPacket(input, extensionRegistry);
      }
    };

    @Override
    public Parser<BusinessPacket> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for bheader, 0x2 for msg.
     */
    private int bitField0_;
    // required .client.net.chat.BusinessPacket.BusinessHeader bheader = 1;
    public static final int BHEADER_FIELD_NUMBER = 1;
    private BusinessPacket.BusinessHeader bheader_;
    public boolean hasBheader() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public BusinessPacket.BusinessHeader getBheader() {
      return bheader_;
    }
    /**
     * The header itself is returned, since the message type already implements the read interface.
     */
    public BusinessPacket.BusinessHeaderOrBuilder getBheaderOrBuilder() {
      return bheader_;
    }

    // optional .client.net.chat.ChatMsg msg = 2;
    public static final int MSG_FIELD_NUMBER = 2;
    private ChatMsg msg_;
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ChatMsg getMsg() {
      return msg_;
    }
    public ChatMsgOrBuilder getMsgOrBuilder() {
      return msg_;
    }

    /**
     * Defaults for fields never read or set: the two shared default instances.
     */
    private void initFields() {
      bheader_ = BusinessPacket.BusinessHeader.getDefaultInstance();
      msg_ = ChatMsg.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false and 1 true; the message does not
     * change, so the cached answer stays valid.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // bheader is required and so is the sub_type inside it: a packet whose header lacks sub_type
      // fails the second check.
      if (!hasBheader()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getBheader().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are computed and cached first, so the length prefixes that writeMessage puts before
      // each nested message are ready.
      getSerializedSize();
      // Fields go out in field-number order and only when their presence bit is set, and unknown
      // fields follow last.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, bheader_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, msg_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Cached after the first call; -1 means not computed. Example: a bheader holding TYPE_DR adds
     * 4 bytes, one for tag 10, one for the length 2 and two for the header's body.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, bheader_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, msg_);
      }
      // Unknown fields read from the input count toward the size, because writeTo sends them
      // again.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Full parse from bytes: throws InvalidProtocolBufferException for malformed data and also
     * when bheader or its sub_type is missing.
     */
    public static BusinessPacket parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * A new builder starts empty; newBuilder(prototype) copies the prototype's set fields by
     * merging them into it.
     */
    public static BusinessPacket.Builder newBuilder() { return BusinessPacket.Builder.create(); }
    public BusinessPacket.Builder newBuilderForType() { return newBuilder(); }
    public static BusinessPacket.Builder newBuilder(BusinessPacket prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public BusinessPacket.Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this packet is edited as a nested field of a parent builder; the parent passed in
     * is told when this builder changes.
     */
    @Override
    protected BusinessPacket.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      BusinessPacket.Builder builder = new BusinessPacket.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.BusinessPacket}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements BusinessPacketOrBuilder {
      /**
       * Same accessor table as the message class uses, bound to this builder type.
       */
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_BusinessPacket_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BusinessPacket.class, BusinessPacket.Builder.class);
      }

      private Builder() {
      }

      /**
       * Attaches the builder to a parent, so onChanged calls on it reach that parent.
       */
      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Each sub-message is reset in the holder that is active: the plain field when no
       * SingleFieldBuilder exists, otherwise through the field builder's own clear; both presence
       * bits drop.
       */
      public BusinessPacket.Builder clear() {
        super.clear();
        if (bheaderBuilder_ == null) {
          bheader_ = BusinessPacket.BusinessHeader.getDefaultInstance();
        } else {
          bheaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (msgBuilder_ == null) {
          msg_ = ChatMsg.getDefaultInstance();
        } else {
          msgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copies by building a partial packet and merging it into a fresh builder.
       */
      public BusinessPacket.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public BusinessPacket getDefaultInstanceForType() {
        return BusinessPacket.getDefaultInstance();
      }

      /**
       * Throws when bheader or its sub_type is missing; the partial packet is built before the
       * check.
       */
      public BusinessPacket build() {
        BusinessPacket result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public BusinessPacket buildPartial() {
        BusinessPacket result = new BusinessPacket(this);
        // Presence bits are copied for set fields only, while both sub-message values are copied
        // either way, taken from the field builder when one exists.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (bheaderBuilder_ == null) {
          result.bheader_ = bheader_;
        } else {
          result.bheader_ = bheaderBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (msgBuilder_ == null) {
          result.msg_ = msg_;
        } else {
          result.msg_ = msgBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A BusinessPacket takes the typed path; any other Message is handed to the superclass's
       * generic merge.
       */
      public BusinessPacket.Builder mergeFrom(Message other) {
        if (other instanceof BusinessPacket) {
          return mergeFrom((BusinessPacket)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Returns at once for the default instance; otherwise bheader and msg are merged into the
       * current values rather than replacing them.
       */
      public BusinessPacket.Builder mergeFrom(BusinessPacket other) {
        if (other == BusinessPacket.getDefaultInstance()) return this;
        if (other.hasBheader()) {
          mergeBheader(other.getBheader());
        }
        if (other.hasMsg()) {
          mergeMsg(other.getMsg());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public BusinessPacket.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        BusinessPacket parsedMessage = null;
        try {
          // On a parse error the partial packet from the exception is merged in finally, and then
          // the error is rethrown.
          parsedMessage = (BusinessPacket) BusinessPacket.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (BusinessPacket) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits in the builder: 0x1 for bheader, 0x2 for msg.
       */
      private int bitField0_;

      // required .client.net.chat.BusinessPacket.BusinessHeader bheader = 1;
      private BusinessPacket.BusinessHeader bheader_ = BusinessPacket.BusinessHeader.getDefaultInstance();
      /**
       * Created lazily by getBheaderFieldBuilder; while it is non-null it holds the header and
       * bheader_ is null.
       */
      private SingleFieldBuilder<
          BusinessPacket.BusinessHeader, BusinessPacket.BusinessHeader.Builder, BusinessPacket.BusinessHeaderOrBuilder> bheaderBuilder_;
      public boolean hasBheader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public BusinessPacket.BusinessHeader getBheader() {
        if (bheaderBuilder_ == null) {
          return bheader_;
        } else {
          return bheaderBuilder_.getMessage();
        }
      }
      /**
       * With no field builder, null throws NullPointerException before anything changes; with one,
       * the value is passed to it. In both cases bit 0x1 is set.
       */
      public BusinessPacket.Builder setBheader(BusinessPacket.BusinessHeader value) {
        if (bheaderBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          bheader_ = value;
          onChanged();
        } else {
          bheaderBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Example: with bheader holding TYPE_RR, merging a header that holds TYPE_MSG gives
       * TYPE_MSG, since set scalar fields overwrite. When bheader is unset or still the default
       * instance, the value is stored directly.
       */
      public BusinessPacket.Builder mergeBheader(BusinessPacket.BusinessHeader value) {
        if (bheaderBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              bheader_ != BusinessPacket.BusinessHeader.getDefaultInstance()) {
            bheader_ =
              BusinessPacket.BusinessHeader.newBuilder(bheader_).mergeFrom(value).buildPartial();
          } else {
            bheader_ = value;
          }
          onChanged();
        } else {
          bheaderBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Drops the header in whichever holder is active and clears bit 0x1, so hasBheader turns
       * false.
       */
      public BusinessPacket.Builder clearBheader() {
        if (bheaderBuilder_ == null) {
          bheader_ = BusinessPacket.BusinessHeader.getDefaultInstance();
          onChanged();
        } else {
          bheaderBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks bheader present and returns a nested builder; edits made on it reach this builder
       * through the field builder.
       */
      public BusinessPacket.BusinessHeader.Builder getBheaderBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getBheaderFieldBuilder().getBuilder();
      }
      /**
       * Avoids building: with a field builder active it returns that builder's current message or
       * builder view.
       */
      public BusinessPacket.BusinessHeaderOrBuilder getBheaderOrBuilder() {
        if (bheaderBuilder_ != null) {
          return bheaderBuilder_.getMessageOrBuilder();
        } else {
          return bheader_;
        }
      }
      private SingleFieldBuilder<
          BusinessPacket.BusinessHeader, BusinessPacket.BusinessHeader.Builder, BusinessPacket.BusinessHeaderOrBuilder>
          getBheaderFieldBuilder() {
        // Ownership switch: the current header seeds the field builder and bheader_ is nulled, so
        // later access goes through bheaderBuilder_.
        if (bheaderBuilder_ == null) {
          bheaderBuilder_ = new SingleFieldBuilder<
              BusinessPacket.BusinessHeader, BusinessPacket.BusinessHeader.Builder, BusinessPacket.BusinessHeaderOrBuilder>(
                  getBheader(),
                  getParentForChildren(),
                  isClean());
          bheader_ = null;
        }
        return bheaderBuilder_;
      }

      // optional .client.net.chat.ChatMsg msg = 2;
      private ChatMsg msg_ = ChatMsg.getDefaultInstance();
      /**
       * Lazily created holder for msg, with the same ownership rule as bheaderBuilder_.
       */
      private SingleFieldBuilder<
          ChatMsg, ChatMsg.Builder, ChatMsgOrBuilder> msgBuilder_;
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public ChatMsg getMsg() {
        if (msgBuilder_ == null) {
          return msg_;
        } else {
          return msgBuilder_.getMessage();
        }
      }
      /**
       * Replaces the whole ChatMsg rather than merging slots; null throws when no field builder is
       * active.
       */
      public BusinessPacket.Builder setMsg(ChatMsg value) {
        if (msgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          msgBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * ChatMsg's fields are all sub-messages, so merging recurses: a slot set in both values is
       * merged slot by slot, and a slot set only in the incoming value is added.
       */
      public BusinessPacket.Builder mergeMsg(ChatMsg value) {
        if (msgBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              msg_ != ChatMsg.getDefaultInstance()) {
            msg_ =
              ChatMsg.newBuilder(msg_).mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          msgBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Drops msg and clears bit 0x2; getMsg then returns the default ChatMsg.
       */
      public BusinessPacket.Builder clearMsg() {
        if (msgBuilder_ == null) {
          msg_ = ChatMsg.getDefaultInstance();
          onChanged();
        } else {
          msgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks msg present before returning its nested builder, so an untouched builder still
       * yields a set, empty ChatMsg.
       */
      public ChatMsg.Builder getMsgBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getMsgFieldBuilder().getBuilder();
      }
      public ChatMsgOrBuilder getMsgOrBuilder() {
        if (msgBuilder_ != null) {
          return msgBuilder_.getMessageOrBuilder();
        } else {
          return msg_;
        }
      }
      private SingleFieldBuilder<
          ChatMsg, ChatMsg.Builder, ChatMsgOrBuilder>
          getMsgFieldBuilder() {
        // Moves msg into a new field builder and nulls msg_, so both kinds of access go through
        // msgBuilder_ from then on.
        if (msgBuilder_ == null) {
          msgBuilder_ = new SingleFieldBuilder<
              ChatMsg, ChatMsg.Builder, ChatMsgOrBuilder>(
                  getMsg(),
                  getParentForChildren(),
                  isClean());
          msg_ = null;
        }
        return msgBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.BusinessPacket)
    }

    static {
      // The default instance is made without initFields, then initFields points its sub-message
      // fields at their own default instances.
      defaultInstance = new BusinessPacket(true);
      defaultInstance.initFields();
    }

    /**
     * Read view of the header shared by the message and its builder.
     */
    public interface BusinessHeaderOrBuilder
        extends MessageOrBuilder {

      // required .client.net.chat.SubType sub_type = 1;
      boolean hasSubType();
      /**
       * Returns TYPE_SR, the first constant, when sub_type is unset; hasSubType tells that apart
       * from an explicit TYPE_SR.
       */
      SubType getSubType();
    }
    /**
     * Protobuf type {@code client.net.chat.BusinessPacket.BusinessHeader}
     */
    public static final class BusinessHeader extends
        GeneratedMessage
        implements BusinessHeaderOrBuilder {
      // Use BusinessHeader.newBuilder() to construct.
      private BusinessHeader(GeneratedMessage.Builder<?> builder) {
        // Takes the builder's unknown fields; buildPartial assigns sub_type and its bit directly.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used by the static block to create the default header without running initFields first.
       */
      private BusinessHeader(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      /**
       * Shared empty header, compared by reference in mergeFrom to skip empty merges.
       */
      private static final BusinessPacket.BusinessHeader defaultInstance;
      public static BusinessPacket.BusinessHeader getDefaultInstance() {
        return defaultInstance;
      }

      public BusinessPacket.BusinessHeader getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Stream constructor behind PARSER, with the same loop, end conditions and error handling as
       * BusinessPacket's.
       */
      private BusinessHeader(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // sub_type starts as TYPE_SR, so an absent field reads back as TYPE_SR while hasSubType
        // stays false.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // sub_type, field 1, read as a varint (tag 8). A number with no SubType constant,
              // such as 11, is kept as an unknown varint under field 1 and leaves hasSubType
              // false, so the header then fails isInitialized.
              case 8: {
                int rawValue = input.readEnum();
                SubType value = SubType.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  subType_ = value;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partial header travels with the exception for the builder's stream merge.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Static field of Chat set by its static initializer.
        return Chat.internal_static_client_net_chat_BusinessPacket_BusinessHeader_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_BusinessPacket_BusinessHeader_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BusinessPacket.BusinessHeader.class, BusinessPacket.BusinessHeader.Builder.class);
      }

      /**
       * Shared parser; the full-parse methods throw when sub_type is missing, the partial parse
       * does not.
       */
      public static Parser<BusinessPacket.BusinessHeader> PARSER =
          new AbstractParser<BusinessPacket.BusinessHeader>() {
        public BusinessPacket.BusinessHeader parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new BusinessPacket.BusinessHeader(input, extensionRegistry);
        }
      };

      @Override
      public Parser<BusinessPacket.BusinessHeader> getParserForType() {
        return PARSER;
      }

      /**
       * Bit 0x1 marks sub_type as set.
       */
      private int bitField0_;
      // required .client.net.chat.SubType sub_type = 1;
      public static final int SUB_TYPE_FIELD_NUMBER = 1;
      private SubType subType_;
      public boolean hasSubType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public SubType getSubType() {
        return subType_;
      }

      /**
       * TYPE_SR is the default, being the enum's first value.
       */
      private void initFields() {
        subType_ = SubType.TYPE_SR;
      }
      /**
       * Cached result of isInitialized: -1 unknown, 0 false, 1 true.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // sub_type is the header's only field and it is required, so an empty header is not
        // initialized.
        if (!hasSubType()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Writes the wire number, not the ordinal: TYPE_DR goes out as 3.
          output.writeEnum(1, subType_.getNumber());
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      /**
       * Cached size, -1 until first computed.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // For TYPE_DR this is 2 bytes: one for tag 8 and one for the varint 3.
          size += CodedOutputStream
            .computeEnumSize(1, subType_.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;

      /**
       * Full parse; throws when sub_type is missing or unknown, because either way hasSubType
       * stays false.
       */
      public static BusinessPacket.BusinessHeader parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }

      /**
       * Creates an empty builder with sub_type unset.
       */
      public static BusinessPacket.BusinessHeader.Builder newBuilder() { return BusinessPacket.BusinessHeader.Builder.create(); }
      public BusinessPacket.BusinessHeader.Builder newBuilderForType() { return newBuilder(); }
      public static BusinessPacket.BusinessHeader.Builder newBuilder(BusinessPacket.BusinessHeader prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public BusinessPacket.BusinessHeader.Builder toBuilder() { return newBuilder(this); }

      /**
       * Builder used when the header is edited inside a parent builder; the parent is notified of
       * changes.
       */
      @Override
      protected BusinessPacket.BusinessHeader.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        BusinessPacket.BusinessHeader.Builder builder = new BusinessPacket.BusinessHeader.Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code client.net.chat.BusinessPacket.BusinessHeader}
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
         implements BusinessPacket.BusinessHeaderOrBuilder {
        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return Chat.internal_static_client_net_chat_BusinessPacket_BusinessHeader_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  BusinessPacket.BusinessHeader.class, BusinessPacket.BusinessHeader.Builder.class);
        }

        private Builder() {
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Sets sub_type back to TYPE_SR and drops bit 0x1.
         */
        public BusinessPacket.BusinessHeader.Builder clear() {
          super.clear();
          subType_ = SubType.TYPE_SR;
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }

        /**
         * Copies by building a partial header and merging it into a fresh builder.
         */
        public BusinessPacket.BusinessHeader.Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public BusinessPacket.BusinessHeader getDefaultInstanceForType() {
          return BusinessPacket.BusinessHeader.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when sub_type was never set.
         */
        public BusinessPacket.BusinessHeader build() {
          BusinessPacket.BusinessHeader result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Bit 0x1 is copied when set; the value is copied either way.
         */
        public BusinessPacket.BusinessHeader buildPartial() {
          BusinessPacket.BusinessHeader result = new BusinessPacket.BusinessHeader(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.subType_ = subType_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public BusinessPacket.BusinessHeader.Builder mergeFrom(Message other) {
          if (other instanceof BusinessPacket.BusinessHeader) {
            return mergeFrom((BusinessPacket.BusinessHeader)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * sub_type from other replaces this one when set, and unknown fields are merged in as
         * well.
         */
        public BusinessPacket.BusinessHeader.Builder mergeFrom(BusinessPacket.BusinessHeader other) {
          if (other == BusinessPacket.BusinessHeader.getDefaultInstance()) return this;
          if (other.hasSubType()) {
            setSubType(other.getSubType());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public BusinessPacket.BusinessHeader.Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          BusinessPacket.BusinessHeader parsedMessage = null;
          try {
            // On error the partial header is merged before the exception is rethrown.
            parsedMessage = (BusinessPacket.BusinessHeader) BusinessPacket.BusinessHeader.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (BusinessPacket.BusinessHeader) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bit 0x1 marks sub_type as set in the builder.
         */
        private int bitField0_;

        // required .client.net.chat.SubType sub_type = 1;
        private SubType subType_ = SubType.TYPE_SR;
        public boolean hasSubType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public SubType getSubType() {
          return subType_;
        }
        /**
         * Null is rejected before the bit changes; any SubType constant is accepted.
         */
        public BusinessPacket.BusinessHeader.Builder setSubType(SubType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          subType_ = value;
          onChanged();
          return this;
        }
        /**
         * Returns sub_type to TYPE_SR and drops bit 0x1.
         */
        public BusinessPacket.BusinessHeader.Builder clearSubType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          subType_ = SubType.TYPE_SR;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:client.net.chat.BusinessPacket.BusinessHeader)
      }

      static {
        // Default header created without initFields, then initialized so its sub_type reads
        // TYPE_SR.
        defaultInstance = new BusinessHeader(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:client.net.chat.BusinessPacket.BusinessHeader)
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.BusinessPacket)
  }

  /**
   * Read view of the ten optional slots; each getter returns that slot type's default instance
   * when the slot is unset, so callers check the matching has-method first.
   */
  public interface ChatMsgOrBuilder
      extends MessageOrBuilder {

    // optional .client.net.chat.Msg msg = 1;
    boolean hasMsg();
    /**
     * Returns the default Msg when the msg slot is unset.
     */
    Msg getMsg();
    MsgOrBuilder getMsgOrBuilder();

    // optional .client.net.chat.ReqHistory req_history = 2;
    boolean hasReqHistory();
    ReqHistory getReqHistory();
    ReqHistoryOrBuilder getReqHistoryOrBuilder();

    // optional .client.net.chat.ReqLatest req_latest = 3;
    boolean hasReqLatest();
    ReqLatest getReqLatest();
    ReqLatestOrBuilder getReqLatestOrBuilder();

    // optional .client.net.chat.RR rr = 4;
    boolean hasRr();
    /**
     * Returns the default RR when the rr slot is unset.
     */
    RR getRr();
    RROrBuilder getRrOrBuilder();

    // optional .client.net.chat.DR dr = 5;
    boolean hasDr();
    DR getDr();
    DROrBuilder getDrOrBuilder();

    // optional .client.net.chat.UnreadMsg unread_msg = 6;
    boolean hasUnreadMsg();
    /**
     * Returns the default UnreadMsg, with an empty list, when the slot is unset.
     */
    UnreadMsg getUnreadMsg();
    UnreadMsgOrBuilder getUnreadMsgOrBuilder();

    // optional .client.net.chat.SR sr = 7;
    boolean hasSr();
    SR getSr();
    SROrBuilder getSrOrBuilder();

    // optional .client.net.chat.SN sn = 8;
    boolean hasSn();
    SN getSn();
    SNOrBuilder getSnOrBuilder();

    // optional .client.net.chat.HistroyResult history_result = 9;
    boolean hasHistoryResult();
    /**
     * Returns the default HistroyResult, with an empty list, when the slot is unset.
     */
    HistroyResult getHistoryResult();
    HistroyResultOrBuilder getHistoryResultOrBuilder();

    // optional .client.net.chat.LatestResult latest_result = 10;
    boolean hasLatestResult();
    LatestResult getLatestResult();
    LatestResultOrBuilder getLatestResultOrBuilder();
  }
  /**
   * Protobuf type {@code client.net.chat.ChatMsg}
   */
  public static final class ChatMsg extends
      GeneratedMessage
      implements ChatMsgOrBuilder {
    // Use ChatMsg.newBuilder() to construct.
    private ChatMsg(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial then sets the ten slots and their bits.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static block for the default instance, before initFields runs.
     */
    private ChatMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty ChatMsg, compared by reference to skip empty merges.
     */
    private static final ChatMsg defaultInstance;
    public static ChatMsg getDefaultInstance() {
      return defaultInstance;
    }

    public ChatMsg getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Each field here is a message, so field n arrives with tag n << 3 | 2: 10 for msg, 18, 26 and
     * so on up to 82 for latest_result. A slot seen twice in one input is merged with its earlier
     * value.
     */
    private ChatMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // All ten slots start as their default instances, so absent slots read back as defaults.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // msg, field 1, tag 10, bit 0x1; a second occurrence is merged into the first rather
            // than replacing it.
            case 10: {
              Msg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = msg_.toBuilder();
              }
              msg_ = input.readMessage(Msg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(msg_);
                msg_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // req_history, field 2, tag 18, bit 0x2, with the same merge-on-repeat rule.
            case 18: {
              ReqHistory.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = reqHistory_.toBuilder();
              }
              reqHistory_ = input.readMessage(ReqHistory.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(reqHistory_);
                reqHistory_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // req_latest, field 3, tag 26, bit 0x4.
            case 26: {
              ReqLatest.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = reqLatest_.toBuilder();
              }
              reqLatest_ = input.readMessage(ReqLatest.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(reqLatest_);
                reqLatest_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // rr, field 4, tag 34 = 4 << 3 | 2, bit 0x8.
            case 34: {
              RR.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = rr_.toBuilder();
              }
              rr_ = input.readMessage(RR.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rr_);
                rr_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // dr, field 5, tag 42, bit 0x10.
            case 42: {
              DR.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = dr_.toBuilder();
              }
              dr_ = input.readMessage(DR.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dr_);
                dr_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // unread_msg, field 6, tag 50, bit 0x20; merging two occurrences appends the second
            // one's Msg list to the first.
            case 50: {
              UnreadMsg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = unreadMsg_.toBuilder();
              }
              unreadMsg_ = input.readMessage(UnreadMsg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(unreadMsg_);
                unreadMsg_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // sr, field 7, tag 58, bit 0x40.
            case 58: {
              SR.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = sr_.toBuilder();
              }
              sr_ = input.readMessage(SR.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sr_);
                sr_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // sn, field 8, tag 66, bit 0x80.
            case 66: {
              SN.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = sn_.toBuilder();
              }
              sn_ = input.readMessage(SN.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sn_);
                sn_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // history_result, field 9, tag 74, bit 0x100; repeated occurrences concatenate their
            // Msg lists.
            case 74: {
              HistroyResult.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = historyResult_.toBuilder();
              }
              historyResult_ = input.readMessage(HistroyResult.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(historyResult_);
                historyResult_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            // latest_result, field 10, tag 82, bit 0x200; repeated occurrences concatenate their
            // Msg lists.
            case 82: {
              LatestResult.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = latestResult_.toBuilder();
              }
              latestResult_ = input.readMessage(LatestResult.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(latestResult_);
                latestResult_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial ChatMsg travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain IO errors are rewrapped so callers see one exception type, still carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure, so a partial message keeps the unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set when Chat's static initializer runs.
      return Chat.internal_static_client_net_chat_ChatMsg_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Accessor table built from the ten slot names in field order, bound to these classes on
      // first use.
      return Chat.internal_static_client_net_chat_ChatMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ChatMsg.class, ChatMsg.Builder.class);
    }

    /**
     * Shared parser; since no field here is required, its full and partial parses differ only in
     * the check, which passes here.
     */
    public static Parser<ChatMsg> PARSER =
        new AbstractParser<ChatMsg>() {
      public ChatMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ChatMsg(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ChatMsg> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits, one per slot in field order: 0x1 for msg up to 0x200 for latest_result.
     */
    private int bitField0_;
    // optional .client.net.chat.Msg msg = 1;
    public static final int MSG_FIELD_NUMBER = 1;
    private Msg msg_;
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public Msg getMsg() {
      return msg_;
    }
    /**
     * The slot value itself is returned, since it already implements the read interface.
     */
    public MsgOrBuilder getMsgOrBuilder() {
      return msg_;
    }

    // optional .client.net.chat.ReqHistory req_history = 2;
    public static final int REQ_HISTORY_FIELD_NUMBER = 2;
    private ReqHistory reqHistory_;
    public boolean hasReqHistory() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ReqHistory getReqHistory() {
      return reqHistory_;
    }
    public ReqHistoryOrBuilder getReqHistoryOrBuilder() {
      return reqHistory_;
    }

    // optional .client.net.chat.ReqLatest req_latest = 3;
    public static final int REQ_LATEST_FIELD_NUMBER = 3;
    private ReqLatest reqLatest_;
    public boolean hasReqLatest() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public ReqLatest getReqLatest() {
      return reqLatest_;
    }
    public ReqLatestOrBuilder getReqLatestOrBuilder() {
      return reqLatest_;
    }

    // optional .client.net.chat.RR rr = 4;
    public static final int RR_FIELD_NUMBER = 4;
    private RR rr_;
    public boolean hasRr() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public RR getRr() {
      return rr_;
    }
    public RROrBuilder getRrOrBuilder() {
      return rr_;
    }

    // optional .client.net.chat.DR dr = 5;
    public static final int DR_FIELD_NUMBER = 5;
    private DR dr_;
    public boolean hasDr() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public DR getDr() {
      return dr_;
    }
    public DROrBuilder getDrOrBuilder() {
      return dr_;
    }

    // optional .client.net.chat.UnreadMsg unread_msg = 6;
    public static final int UNREAD_MSG_FIELD_NUMBER = 6;
    private UnreadMsg unreadMsg_;
    public boolean hasUnreadMsg() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public UnreadMsg getUnreadMsg() {
      // Returns the default UnreadMsg when the slot is unset; its message list is then empty.
      return unreadMsg_;
    }
    public UnreadMsgOrBuilder getUnreadMsgOrBuilder() {
      return unreadMsg_;
    }

    // optional .client.net.chat.SR sr = 7;
    public static final int SR_FIELD_NUMBER = 7;
    private SR sr_;
    public boolean hasSr() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public SR getSr() {
      return sr_;
    }
    public SROrBuilder getSrOrBuilder() {
      return sr_;
    }

    // optional .client.net.chat.SN sn = 8;
    public static final int SN_FIELD_NUMBER = 8;
    private SN sn_;
    public boolean hasSn() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public SN getSn() {
      return sn_;
    }
    public SNOrBuilder getSnOrBuilder() {
      return sn_;
    }

    // optional .client.net.chat.HistroyResult history_result = 9;
    public static final int HISTORY_RESULT_FIELD_NUMBER = 9;
    private HistroyResult historyResult_;
    public boolean hasHistoryResult() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public HistroyResult getHistoryResult() {
      return historyResult_;
    }
    public HistroyResultOrBuilder getHistoryResultOrBuilder() {
      return historyResult_;
    }

    // optional .client.net.chat.LatestResult latest_result = 10;
    public static final int LATEST_RESULT_FIELD_NUMBER = 10;
    private LatestResult latestResult_;
    public boolean hasLatestResult() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public LatestResult getLatestResult() {
      return latestResult_;
    }
    public LatestResultOrBuilder getLatestResultOrBuilder() {
      return latestResult_;
    }

    /**
     * Default instances for all ten slots.
     */
    private void initFields() {
      msg_ = Msg.getDefaultInstance();
      reqHistory_ = ReqHistory.getDefaultInstance();
      reqLatest_ = ReqLatest.getDefaultInstance();
      rr_ = RR.getDefaultInstance();
      dr_ = DR.getDefaultInstance();
      unreadMsg_ = UnreadMsg.getDefaultInstance();
      sr_ = SR.getDefaultInstance();
      sn_ = SN.getDefaultInstance();
      historyResult_ = HistroyResult.getDefaultInstance();
      latestResult_ = LatestResult.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * There are no required fields at this level, and the slot types' own isInitialized checks
     * nothing, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing nested messages, whose lengths are written first.
      getSerializedSize();
      // Slots go out in field-number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, msg_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, reqHistory_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, reqLatest_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, rr_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, dr_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, unreadMsg_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, sr_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, sn_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(9, historyResult_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(10, latestResult_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sum of each set slot's tag, length prefix and body. Example: an sn slot whose SN body is 2
     * bytes adds 4, one for tag 66, one for the length and two for the body.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, msg_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, reqHistory_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, reqLatest_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, rr_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, dr_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeMessageSize(6, unreadMsg_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(7, sr_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeMessageSize(8, sn_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeMessageSize(9, historyResult_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeMessageSize(10, latestResult_);
      }
      // Unknown fields count too, since writeTo sends them again.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Full parse from bytes; since nothing is required, a failure here means the data is
     * malformed.
     */
    public static ChatMsg parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * A new builder starts with every slot unset.
     */
    public static ChatMsg.Builder newBuilder() { return ChatMsg.Builder.create(); }
    public ChatMsg.Builder newBuilderForType() { return newBuilder(); }
    public static ChatMsg.Builder newBuilder(ChatMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public ChatMsg.Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder used when this ChatMsg is edited inside a parent builder, such as
     * BusinessPacket.Builder.getMsgBuilder.
     */
    @Override
    protected ChatMsg.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      ChatMsg.Builder builder = new ChatMsg.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.ChatMsg}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ChatMsgOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_ChatMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ChatMsg.class, ChatMsg.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * The ten slots are reset one after another: for each, whichever holder is active is cleared
       * and its bit dropped, for example bit 0x200 for latest_result.
       */
      public ChatMsg.Builder clear() {
        super.clear();
        if (msgBuilder_ == null) {
          msg_ = Msg.getDefaultInstance();
        } else {
          msgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (reqHistoryBuilder_ == null) {
          reqHistory_ = ReqHistory.getDefaultInstance();
        } else {
          reqHistoryBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (reqLatestBuilder_ == null) {
          reqLatest_ = ReqLatest.getDefaultInstance();
        } else {
          reqLatestBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (rrBuilder_ == null) {
          rr_ = RR.getDefaultInstance();
        } else {
          rrBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (drBuilder_ == null) {
          dr_ = DR.getDefaultInstance();
        } else {
          drBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (unreadMsgBuilder_ == null) {
          unreadMsg_ = UnreadMsg.getDefaultInstance();
        } else {
          unreadMsgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (srBuilder_ == null) {
          sr_ = SR.getDefaultInstance();
        } else {
          srBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (snBuilder_ == null) {
          sn_ = SN.getDefaultInstance();
        } else {
          snBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (historyResultBuilder_ == null) {
          historyResult_ = HistroyResult.getDefaultInstance();
        } else {
          historyResultBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (latestResultBuilder_ == null) {
          latestResult_ = LatestResult.getDefaultInstance();
        } else {
          latestResultBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder.
       */
      public ChatMsg.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ChatMsg getDefaultInstanceForType() {
        return ChatMsg.getDefaultInstance();
      }

      /**
       * The isInitialized check cannot fail here, since ChatMsg's always returns true.
       */
      public ChatMsg build() {
        ChatMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ChatMsg buildPartial() {
        ChatMsg result = new ChatMsg(this);
        // Bits are copied for set slots only; values are copied either way, taken from the slot's
        // field builder when one exists.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // With a field builder active, the slot value comes from it; otherwise msg_ is used as it
        // is.
        if (msgBuilder_ == null) {
          result.msg_ = msg_;
        } else {
          result.msg_ = msgBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (reqHistoryBuilder_ == null) {
          result.reqHistory_ = reqHistory_;
        } else {
          result.reqHistory_ = reqHistoryBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (reqLatestBuilder_ == null) {
          result.reqLatest_ = reqLatest_;
        } else {
          result.reqLatest_ = reqLatestBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (rrBuilder_ == null) {
          result.rr_ = rr_;
        } else {
          result.rr_ = rrBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        if (drBuilder_ == null) {
          result.dr_ = dr_;
        } else {
          result.dr_ = drBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (unreadMsgBuilder_ == null) {
          result.unreadMsg_ = unreadMsg_;
        } else {
          result.unreadMsg_ = unreadMsgBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        if (srBuilder_ == null) {
          result.sr_ = sr_;
        } else {
          result.sr_ = srBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        if (snBuilder_ == null) {
          result.sn_ = sn_;
        } else {
          result.sn_ = snBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        if (historyResultBuilder_ == null) {
          result.historyResult_ = historyResult_;
        } else {
          result.historyResult_ = historyResultBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        if (latestResultBuilder_ == null) {
          result.latestResult_ = latestResult_;
        } else {
          result.latestResult_ = latestResultBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A ChatMsg goes through the typed merge; other Message types go to the superclass's generic
       * merge.
       */
      public ChatMsg.Builder mergeFrom(Message other) {
        if (other instanceof ChatMsg) {
          return mergeFrom((ChatMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Each slot set in other is merged into this builder's slot, so two ChatMsg values with
       * different slots set combine into one that has both.
       */
      public ChatMsg.Builder mergeFrom(ChatMsg other) {
        if (other == ChatMsg.getDefaultInstance()) return this;
        if (other.hasMsg()) {
          mergeMsg(other.getMsg());
        }
        if (other.hasReqHistory()) {
          mergeReqHistory(other.getReqHistory());
        }
        if (other.hasReqLatest()) {
          mergeReqLatest(other.getReqLatest());
        }
        if (other.hasRr()) {
          mergeRr(other.getRr());
        }
        if (other.hasDr()) {
          mergeDr(other.getDr());
        }
        if (other.hasUnreadMsg()) {
          mergeUnreadMsg(other.getUnreadMsg());
        }
        if (other.hasSr()) {
          mergeSr(other.getSr());
        }
        if (other.hasSn()) {
          mergeSn(other.getSn());
        }
        if (other.hasHistoryResult()) {
          mergeHistoryResult(other.getHistoryResult());
        }
        if (other.hasLatestResult()) {
          mergeLatestResult(other.getLatestResult());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public ChatMsg.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ChatMsg parsedMessage = null;
        try {
          // If parsing fails, the partial message from the exception is merged before the error is
          // rethrown.
          parsedMessage = (ChatMsg) ChatMsg.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ChatMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits for the ten slots, in the same layout as the message class.
       */
      private int bitField0_;

      // optional .client.net.chat.Msg msg = 1;
      private Msg msg_ = Msg.getDefaultInstance();
      /**
       * Lazily created holder for msg; while non-null it owns the value and msg_ is null.
       */
      private SingleFieldBuilder<
          Msg, Msg.Builder, MsgOrBuilder> msgBuilder_;
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public Msg getMsg() {
        if (msgBuilder_ == null) {
          return msg_;
        } else {
          return msgBuilder_.getMessage();
        }
      }
      /**
       * Replaces the whole Msg; null throws when no field builder is active.
       */
      public ChatMsg.Builder setMsg(Msg value) {
        if (msgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          msgBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Msg has only scalar and bytes fields, so merging copies the incoming value's set fields
       * over this one: a set from or text overwrites, and fields it leaves unset keep their values
       * here.
       */
      public ChatMsg.Builder mergeMsg(Msg value) {
        if (msgBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              msg_ != Msg.getDefaultInstance()) {
            msg_ =
              Msg.newBuilder(msg_).mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          msgBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Drops the slot and clears bit 0x1, through the field builder when one exists.
       */
      public ChatMsg.Builder clearMsg() {
        if (msgBuilder_ == null) {
          msg_ = Msg.getDefaultInstance();
          onChanged();
        } else {
          msgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks msg present and returns a nested builder, so edits on it appear in this ChatMsg.
       */
      public Msg.Builder getMsgBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getMsgFieldBuilder().getBuilder();
      }
      /**
       * Returns a read view without building.
       */
      public MsgOrBuilder getMsgOrBuilder() {
        if (msgBuilder_ != null) {
          return msgBuilder_.getMessageOrBuilder();
        } else {
          return msg_;
        }
      }
      private SingleFieldBuilder<
          Msg, Msg.Builder, MsgOrBuilder>
          getMsgFieldBuilder() {
        // Moves msg_ into a new field builder and nulls it; afterwards every access to this slot
        // goes through msgBuilder_.
        if (msgBuilder_ == null) {
          msgBuilder_ = new SingleFieldBuilder<
              Msg, Msg.Builder, MsgOrBuilder>(
                  getMsg(),
                  getParentForChildren(),
                  isClean());
          msg_ = null;
        }
        return msgBuilder_;
      }

      // optional .client.net.chat.ReqHistory req_history = 2;
      private ReqHistory reqHistory_ = ReqHistory.getDefaultInstance();
      private SingleFieldBuilder<
          ReqHistory, ReqHistory.Builder, ReqHistoryOrBuilder> reqHistoryBuilder_;
      public boolean hasReqHistory() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public ReqHistory getReqHistory() {
        if (reqHistoryBuilder_ == null) {
          return reqHistory_;
        } else {
          return reqHistoryBuilder_.getMessage();
        }
      }
      /**
       * Replaces the req_history slot; null throws when no field builder is active, and bit 0x2 is
       * set either way.
       */
      public ChatMsg.Builder setReqHistory(ReqHistory value) {
        if (reqHistoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          reqHistory_ = value;
          onChanged();
        } else {
          reqHistoryBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Example: with id 5 and count 20 already set, merging a ReqHistory that sets only count to
       * 50 gives id 5 and count 50.
       */
      public ChatMsg.Builder mergeReqHistory(ReqHistory value) {
        if (reqHistoryBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              reqHistory_ != ReqHistory.getDefaultInstance()) {
            reqHistory_ =
              ReqHistory.newBuilder(reqHistory_).mergeFrom(value).buildPartial();
          } else {
            reqHistory_ = value;
          }
          onChanged();
        } else {
          reqHistoryBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Clears the slot and bit 0x2.
       */
      public ChatMsg.Builder clearReqHistory() {
        if (reqHistoryBuilder_ == null) {
          reqHistory_ = ReqHistory.getDefaultInstance();
          onChanged();
        } else {
          reqHistoryBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks req_history present before handing out its builder.
       */
      public ReqHistory.Builder getReqHistoryBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getReqHistoryFieldBuilder().getBuilder();
      }
      public ReqHistoryOrBuilder getReqHistoryOrBuilder() {
        if (reqHistoryBuilder_ != null) {
          return reqHistoryBuilder_.getMessageOrBuilder();
        } else {
          return reqHistory_;
        }
      }
      private SingleFieldBuilder<
          ReqHistory, ReqHistory.Builder, ReqHistoryOrBuilder>
          getReqHistoryFieldBuilder() {
        // Ownership of req_history moves to reqHistoryBuilder_ and the plain field is nulled.
        if (reqHistoryBuilder_ == null) {
          reqHistoryBuilder_ = new SingleFieldBuilder<
              ReqHistory, ReqHistory.Builder, ReqHistoryOrBuilder>(
                  getReqHistory(),
                  getParentForChildren(),
                  isClean());
          reqHistory_ = null;
        }
        return reqHistoryBuilder_;
      }

      // optional .client.net.chat.ReqLatest req_latest = 3;
      private ReqLatest reqLatest_ = ReqLatest.getDefaultInstance();
      private SingleFieldBuilder<
          ReqLatest, ReqLatest.Builder, ReqLatestOrBuilder> reqLatestBuilder_;
      public boolean hasReqLatest() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public ReqLatest getReqLatest() {
        if (reqLatestBuilder_ == null) {
          return reqLatest_;
        } else {
          return reqLatestBuilder_.getMessage();
        }
      }
      /**
       * Replaces the req_latest slot and sets bit 0x4.
       */
      public ChatMsg.Builder setReqLatest(ReqLatest value) {
        if (reqLatestBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          reqLatest_ = value;
          onChanged();
        } else {
          reqLatestBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same rule as mergeReqHistory: set fields in the incoming value overwrite, unset ones leave
       * this slot's values.
       */
      public ChatMsg.Builder mergeReqLatest(ReqLatest value) {
        if (reqLatestBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              reqLatest_ != ReqLatest.getDefaultInstance()) {
            reqLatest_ =
              ReqLatest.newBuilder(reqLatest_).mergeFrom(value).buildPartial();
          } else {
            reqLatest_ = value;
          }
          onChanged();
        } else {
          reqLatestBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public ChatMsg.Builder clearReqLatest() {
        if (reqLatestBuilder_ == null) {
          reqLatest_ = ReqLatest.getDefaultInstance();
          onChanged();
        } else {
          reqLatestBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * Marks req_latest present before handing out its builder.
       */
      public ReqLatest.Builder getReqLatestBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getReqLatestFieldBuilder().getBuilder();
      }
      public ReqLatestOrBuilder getReqLatestOrBuilder() {
        if (reqLatestBuilder_ != null) {
          return reqLatestBuilder_.getMessageOrBuilder();
        } else {
          return reqLatest_;
        }
      }
      private SingleFieldBuilder<
          ReqLatest, ReqLatest.Builder, ReqLatestOrBuilder>
          getReqLatestFieldBuilder() {
        // Ownership of req_latest moves to its field builder.
        if (reqLatestBuilder_ == null) {
          reqLatestBuilder_ = new SingleFieldBuilder<
              ReqLatest, ReqLatest.Builder, ReqLatestOrBuilder>(
                  getReqLatest(),
                  getParentForChildren(),
                  isClean());
          reqLatest_ = null;
        }
        return reqLatestBuilder_;
      }

      // optional .client.net.chat.RR rr = 4;
      private RR rr_ = RR.getDefaultInstance();
      private SingleFieldBuilder<
          RR, RR.Builder, RROrBuilder> rrBuilder_;
      public boolean hasRr() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public RR getRr() {
        if (rrBuilder_ == null) {
          return rr_;
        } else {
          return rrBuilder_.getMessage();
        }
      }
      /**
       * Replaces the rr slot and sets bit 0x8.
       */
      public ChatMsg.Builder setRr(RR value) {
        if (rrBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rr_ = value;
          onChanged();
        } else {
          rrBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Fields set in the incoming RR overwrite this slot's; for example a new msgkey replaces the
       * old one while from and to stay.
       */
      public ChatMsg.Builder mergeRr(RR value) {
        if (rrBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              rr_ != RR.getDefaultInstance()) {
            rr_ =
              RR.newBuilder(rr_).mergeFrom(value).buildPartial();
          } else {
            rr_ = value;
          }
          onChanged();
        } else {
          rrBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public ChatMsg.Builder clearRr() {
        if (rrBuilder_ == null) {
          rr_ = RR.getDefaultInstance();
          onChanged();
        } else {
          rrBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * Marks rr present before handing out its builder.
       */
      public RR.Builder getRrBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getRrFieldBuilder().getBuilder();
      }
      public RROrBuilder getRrOrBuilder() {
        if (rrBuilder_ != null) {
          return rrBuilder_.getMessageOrBuilder();
        } else {
          return rr_;
        }
      }
      private SingleFieldBuilder<
          RR, RR.Builder, RROrBuilder>
          getRrFieldBuilder() {
        // Ownership of rr moves to rrBuilder_, and rr_ is nulled.
        if (rrBuilder_ == null) {
          rrBuilder_ = new SingleFieldBuilder<
              RR, RR.Builder, RROrBuilder>(
                  getRr(),
                  getParentForChildren(),
                  isClean());
          rr_ = null;
        }
        return rrBuilder_;
      }

      // optional .client.net.chat.DR dr = 5;
      private DR dr_ = DR.getDefaultInstance();
      private SingleFieldBuilder<
          DR, DR.Builder, DROrBuilder> drBuilder_;
      public boolean hasDr() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public DR getDr() {
        if (drBuilder_ == null) {
          return dr_;
        } else {
          return drBuilder_.getMessage();
        }
      }
      /**
       * Replaces the dr slot and sets bit 0x10.
       */
      public ChatMsg.Builder setDr(DR value) {
        if (drBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dr_ = value;
          onChanged();
        } else {
          drBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Fields set in the incoming DR overwrite this slot's; unset ones keep their values.
       */
      public ChatMsg.Builder mergeDr(DR value) {
        if (drBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              dr_ != DR.getDefaultInstance()) {
            dr_ =
              DR.newBuilder(dr_).mergeFrom(value).buildPartial();
          } else {
            dr_ = value;
          }
          onChanged();
        } else {
          drBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public ChatMsg.Builder clearDr() {
        if (drBuilder_ == null) {
          dr_ = DR.getDefaultInstance();
          onChanged();
        } else {
          drBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * Marks dr present before handing out its builder.
       */
      public DR.Builder getDrBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getDrFieldBuilder().getBuilder();
      }
      public DROrBuilder getDrOrBuilder() {
        if (drBuilder_ != null) {
          return drBuilder_.getMessageOrBuilder();
        } else {
          return dr_;
        }
      }
      private SingleFieldBuilder<
          DR, DR.Builder, DROrBuilder>
          getDrFieldBuilder() {
        // Ownership of dr moves to drBuilder_.
        if (drBuilder_ == null) {
          drBuilder_ = new SingleFieldBuilder<
              DR, DR.Builder, DROrBuilder>(
                  getDr(),
                  getParentForChildren(),
                  isClean());
          dr_ = null;
        }
        return drBuilder_;
      }

      // optional .client.net.chat.UnreadMsg unread_msg = 6;
      private UnreadMsg unreadMsg_ = UnreadMsg.getDefaultInstance();
      private SingleFieldBuilder<
          UnreadMsg, UnreadMsg.Builder, UnreadMsgOrBuilder> unreadMsgBuilder_;
      public boolean hasUnreadMsg() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public UnreadMsg getUnreadMsg() {
        if (unreadMsgBuilder_ == null) {
          return unreadMsg_;
        } else {
          return unreadMsgBuilder_.getMessage();
        }
      }
      /**
       * Replaces the unread_msg slot, list included, and sets bit 0x20.
       */
      public ChatMsg.Builder setUnreadMsg(UnreadMsg value) {
        if (unreadMsgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          unreadMsg_ = value;
          onChanged();
        } else {
          unreadMsgBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * UnreadMsg holds a list, so merging appends: slots with 2 and 3 Msg entries give 5 entries,
       * the existing ones first.
       */
      public ChatMsg.Builder mergeUnreadMsg(UnreadMsg value) {
        if (unreadMsgBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              unreadMsg_ != UnreadMsg.getDefaultInstance()) {
            unreadMsg_ =
              UnreadMsg.newBuilder(unreadMsg_).mergeFrom(value).buildPartial();
          } else {
            unreadMsg_ = value;
          }
          onChanged();
        } else {
          unreadMsgBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public ChatMsg.Builder clearUnreadMsg() {
        if (unreadMsgBuilder_ == null) {
          unreadMsg_ = UnreadMsg.getDefaultInstance();
          onChanged();
        } else {
          unreadMsgBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * Marks unread_msg present before handing out its builder.
       */
      public UnreadMsg.Builder getUnreadMsgBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getUnreadMsgFieldBuilder().getBuilder();
      }
      public UnreadMsgOrBuilder getUnreadMsgOrBuilder() {
        if (unreadMsgBuilder_ != null) {
          return unreadMsgBuilder_.getMessageOrBuilder();
        } else {
          return unreadMsg_;
        }
      }
      private SingleFieldBuilder<
          UnreadMsg, UnreadMsg.Builder, UnreadMsgOrBuilder>
          getUnreadMsgFieldBuilder() {
        // Ownership of unread_msg moves to its field builder.
        if (unreadMsgBuilder_ == null) {
          unreadMsgBuilder_ = new SingleFieldBuilder<
              UnreadMsg, UnreadMsg.Builder, UnreadMsgOrBuilder>(
                  getUnreadMsg(),
                  getParentForChildren(),
                  isClean());
          unreadMsg_ = null;
        }
        return unreadMsgBuilder_;
      }

      // optional .client.net.chat.SR sr = 7;
      private SR sr_ = SR.getDefaultInstance();
      private SingleFieldBuilder<
          SR, SR.Builder, SROrBuilder> srBuilder_;
      public boolean hasSr() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public SR getSr() {
        if (srBuilder_ == null) {
          return sr_;
        } else {
          return srBuilder_.getMessage();
        }
      }
      /**
       * Replaces the sr slot and sets bit 0x40.
       */
      public ChatMsg.Builder setSr(SR value) {
        if (srBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sr_ = value;
          onChanged();
        } else {
          srBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * Fields set in the incoming SR overwrite this slot's, for example localid; unset ones stay.
       */
      public ChatMsg.Builder mergeSr(SR value) {
        if (srBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
              sr_ != SR.getDefaultInstance()) {
            sr_ =
              SR.newBuilder(sr_).mergeFrom(value).buildPartial();
          } else {
            sr_ = value;
          }
          onChanged();
        } else {
          srBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      public ChatMsg.Builder clearSr() {
        if (srBuilder_ == null) {
          sr_ = SR.getDefaultInstance();
          onChanged();
        } else {
          srBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * Marks sr present before handing out its builder.
       */
      public SR.Builder getSrBuilder() {
        bitField0_ |= 0x00000040;
        onChanged();
        return getSrFieldBuilder().getBuilder();
      }
      public SROrBuilder getSrOrBuilder() {
        if (srBuilder_ != null) {
          return srBuilder_.getMessageOrBuilder();
        } else {
          return sr_;
        }
      }
      private SingleFieldBuilder<
          SR, SR.Builder, SROrBuilder>
          getSrFieldBuilder() {
        // Ownership of sr moves to srBuilder_.
        if (srBuilder_ == null) {
          srBuilder_ = new SingleFieldBuilder<
              SR, SR.Builder, SROrBuilder>(
                  getSr(),
                  getParentForChildren(),
                  isClean());
          sr_ = null;
        }
        return srBuilder_;
      }

      // optional .client.net.chat.SN sn = 8;
      private SN sn_ = SN.getDefaultInstance();
      private SingleFieldBuilder<
          SN, SN.Builder, SNOrBuilder> snBuilder_;
      public boolean hasSn() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public SN getSn() {
        if (snBuilder_ == null) {
          return sn_;
        } else {
          return snBuilder_.getMessage();
        }
      }
      /**
       * Replaces the sn slot and sets bit 0x80.
       */
      public ChatMsg.Builder setSn(SN value) {
        if (snBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sn_ = value;
          onChanged();
        } else {
          snBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * SN has one field, so merging a value with maxid set replaces maxid here, and merging one
       * without it changes no field value.
       */
      public ChatMsg.Builder mergeSn(SN value) {
        if (snBuilder_ == null) {
          if (((bitField0_ & 0x00000080) == 0x00000080) &&
              sn_ != SN.getDefaultInstance()) {
            sn_ =
              SN.newBuilder(sn_).mergeFrom(value).buildPartial();
          } else {
            sn_ = value;
          }
          onChanged();
        } else {
          snBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      public ChatMsg.Builder clearSn() {
        if (snBuilder_ == null) {
          sn_ = SN.getDefaultInstance();
          onChanged();
        } else {
          snBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * Marks sn present before handing out its builder.
       */
      public SN.Builder getSnBuilder() {
        bitField0_ |= 0x00000080;
        onChanged();
        return getSnFieldBuilder().getBuilder();
      }
      public SNOrBuilder getSnOrBuilder() {
        if (snBuilder_ != null) {
          return snBuilder_.getMessageOrBuilder();
        } else {
          return sn_;
        }
      }
      private SingleFieldBuilder<
          SN, SN.Builder, SNOrBuilder>
          getSnFieldBuilder() {
        // Ownership of sn moves to snBuilder_.
        if (snBuilder_ == null) {
          snBuilder_ = new SingleFieldBuilder<
              SN, SN.Builder, SNOrBuilder>(
                  getSn(),
                  getParentForChildren(),
                  isClean());
          sn_ = null;
        }
        return snBuilder_;
      }

      // optional .client.net.chat.HistroyResult history_result = 9;
      private HistroyResult historyResult_ = HistroyResult.getDefaultInstance();
      private SingleFieldBuilder<
          HistroyResult, HistroyResult.Builder, HistroyResultOrBuilder> historyResultBuilder_;
      public boolean hasHistoryResult() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public HistroyResult getHistoryResult() {
        if (historyResultBuilder_ == null) {
          return historyResult_;
        } else {
          return historyResultBuilder_.getMessage();
        }
      }
      /**
       * Replaces the history_result slot, list included, and sets bit 0x100.
       */
      public ChatMsg.Builder setHistoryResult(HistroyResult value) {
        if (historyResultBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          historyResult_ = value;
          onChanged();
        } else {
          historyResultBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Merging appends the incoming Msg list after the existing one rather than replacing it.
       */
      public ChatMsg.Builder mergeHistoryResult(HistroyResult value) {
        if (historyResultBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              historyResult_ != HistroyResult.getDefaultInstance()) {
            historyResult_ =
              HistroyResult.newBuilder(historyResult_).mergeFrom(value).buildPartial();
          } else {
            historyResult_ = value;
          }
          onChanged();
        } else {
          historyResultBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public ChatMsg.Builder clearHistoryResult() {
        if (historyResultBuilder_ == null) {
          historyResult_ = HistroyResult.getDefaultInstance();
          onChanged();
        } else {
          historyResultBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * Marks history_result present before handing out its builder.
       */
      public HistroyResult.Builder getHistoryResultBuilder() {
        bitField0_ |= 0x00000100;
        onChanged();
        return getHistoryResultFieldBuilder().getBuilder();
      }
      public HistroyResultOrBuilder getHistoryResultOrBuilder() {
        if (historyResultBuilder_ != null) {
          return historyResultBuilder_.getMessageOrBuilder();
        } else {
          return historyResult_;
        }
      }
      private SingleFieldBuilder<
          HistroyResult, HistroyResult.Builder, HistroyResultOrBuilder>
          getHistoryResultFieldBuilder() {
        // Ownership of history_result moves to its field builder.
        if (historyResultBuilder_ == null) {
          historyResultBuilder_ = new SingleFieldBuilder<
              HistroyResult, HistroyResult.Builder, HistroyResultOrBuilder>(
                  getHistoryResult(),
                  getParentForChildren(),
                  isClean());
          historyResult_ = null;
        }
        return historyResultBuilder_;
      }

      // optional .client.net.chat.LatestResult latest_result = 10;
      private LatestResult latestResult_ = LatestResult.getDefaultInstance();
      private SingleFieldBuilder<
          LatestResult, LatestResult.Builder, LatestResultOrBuilder> latestResultBuilder_;
      public boolean hasLatestResult() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public LatestResult getLatestResult() {
        if (latestResultBuilder_ == null) {
          return latestResult_;
        } else {
          return latestResultBuilder_.getMessage();
        }
      }
      /**
       * Replaces the latest_result slot and sets bit 0x200.
       */
      public ChatMsg.Builder setLatestResult(LatestResult value) {
        if (latestResultBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          latestResult_ = value;
          onChanged();
        } else {
          latestResultBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * Merging appends the incoming list, as for history_result.
       */
      public ChatMsg.Builder mergeLatestResult(LatestResult value) {
        if (latestResultBuilder_ == null) {
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
              latestResult_ != LatestResult.getDefaultInstance()) {
            latestResult_ =
              LatestResult.newBuilder(latestResult_).mergeFrom(value).buildPartial();
          } else {
            latestResult_ = value;
          }
          onChanged();
        } else {
          latestResultBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      public ChatMsg.Builder clearLatestResult() {
        if (latestResultBuilder_ == null) {
          latestResult_ = LatestResult.getDefaultInstance();
          onChanged();
        } else {
          latestResultBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * Marks latest_result present before handing out its builder.
       */
      public LatestResult.Builder getLatestResultBuilder() {
        bitField0_ |= 0x00000200;
        onChanged();
        return getLatestResultFieldBuilder().getBuilder();
      }
      public LatestResultOrBuilder getLatestResultOrBuilder() {
        if (latestResultBuilder_ != null) {
          return latestResultBuilder_.getMessageOrBuilder();
        } else {
          return latestResult_;
        }
      }
      private SingleFieldBuilder<
          LatestResult, LatestResult.Builder, LatestResultOrBuilder>
          getLatestResultFieldBuilder() {
        // Ownership of latest_result moves to its field builder.
        if (latestResultBuilder_ == null) {
          latestResultBuilder_ = new SingleFieldBuilder<
              LatestResult, LatestResult.Builder, LatestResultOrBuilder>(
                  getLatestResult(),
                  getParentForChildren(),
                  isClean());
          latestResult_ = null;
        }
        return latestResultBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.ChatMsg)
    }

    static {
      // The default instance is built without initFields, then initFields points every slot at its
      // type's default instance.
      defaultInstance = new ChatMsg(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.ChatMsg)
  }

  /**
   * Read view of Msg's 21 optional fields; unset ones read as 0, as empty bytes or as the first
   * enum constant.
   */
  public interface MsgOrBuilder
      extends MessageOrBuilder {

    // optional .client.net.chat.MsgType msg_type = 1;
    boolean hasMsgType();
    /**
     * Returns T_CHAT when msg_type is unset; hasMsgType tells that apart from an explicit T_CHAT.
     */
    MsgType getMsgType();

    // optional .client.net.chat.ContentType content_type = 2;
    boolean hasContentType();
    /**
     * Returns C_TEXT when content_type is unset.
     */
    ContentType getContentType();

    // optional int64 from = 3;
    boolean hasFrom();
    long getFrom();

    // optional int64 to = 4;
    boolean hasTo();
    long getTo();

    // optional int64 time = 5;
    boolean hasTime();
    long getTime();

    // optional int64 localid = 6;
    boolean hasLocalid();
    long getLocalid();

    // optional int64 msgkey = 7;
    boolean hasMsgkey();
    long getMsgkey();

    // optional int64 last_msgkey = 8;
    boolean hasLastMsgkey();
    long getLastMsgkey();

    // optional bytes text = 9;
    boolean hasText();
    /**
     * Raw bytes with no charset applied; decoding is up to the caller.
     */
    ByteString getText();

    // optional bytes fname = 10;
    boolean hasFname();
    ByteString getFname();

    // optional bytes sender_head_url = 11;
    boolean hasSenderHeadUrl();
    ByteString getSenderHeadUrl();

    // optional bytes img_main_url = 12;
    boolean hasImgMainUrl();
    ByteString getImgMainUrl();

    // optional bytes img_large_url = 13;
    boolean hasImgLargeUrl();
    ByteString getImgLargeUrl();

    // optional int32 img_large_width = 14;
    boolean hasImgLargeWidth();
    int getImgLargeWidth();

    // optional int32 img_large_height = 15;
    boolean hasImgLargeHeight();
    int getImgLargeHeight();

    // optional bytes voice_url = 16;
    boolean hasVoiceUrl();
    ByteString getVoiceUrl();

    // optional int32 voice_duration = 17;
    boolean hasVoiceDuration();
    int getVoiceDuration();

    // optional bytes rich_text = 18;
    boolean hasRichText();
    ByteString getRichText();

    // optional int32 exchange_flag = 19;
    boolean hasExchangeFlag();
    int getExchangeFlag();

    // optional int64 exchange_msg_id = 20;
    boolean hasExchangeMsgId();
    long getExchangeMsgId();

    // optional bytes exchange_mosaic_img_url = 21;
    boolean hasExchangeMosaicImgUrl();
    ByteString getExchangeMosaicImgUrl();
  }
  /**
   * Protobuf type {@code client.net.chat.Msg}
   */
  public static final class Msg extends
      GeneratedMessage
      implements MsgOrBuilder {
    // Use Msg.newBuilder() to construct.
    private Msg(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial sets the 21 fields and bits.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static block for the default instance, before initFields runs.
     */
    private Msg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty Msg, compared by reference to skip empty merges.
     */
    private static final Msg defaultInstance;
    public static Msg getDefaultInstance() {
      return defaultInstance;
    }

    public Msg getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads all 21 fields. Fields 16 to 21 have tags of 128 or more and therefore take two bytes
     * on the wire; the switch sees them as the decoded tag numbers 130 to 170.
     */
    private Msg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets every field to its default first, so fields missing from the input read as defaults.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // msg_type, field 1, varint (tag 8). A number with no MsgType constant, such as 9, is
            // kept as an unknown varint under field 1 and leaves hasMsgType false.
            case 8: {
              int rawValue = input.readEnum();
              MsgType value = MsgType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                msgType_ = value;
              }
              break;
            }
            // content_type, field 2, tag 16 = 2 << 3 | 0; unknown numbers go to the unknown fields
            // under field 2.
            case 16: {
              int rawValue = input.readEnum();
              ContentType value = ContentType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                contentType_ = value;
              }
              break;
            }
            // from, field 3, int64 varint (tag 24), bit 0x4; if the field repeats, the last value
            // wins.
            case 24: {
              bitField0_ |= 0x00000004;
              from_ = input.readInt64();
              break;
            }
            // to, field 4, tag 32, bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              to_ = input.readInt64();
              break;
            }
            // time, field 5, tag 40, bit 0x10.
            case 40: {
              bitField0_ |= 0x00000010;
              time_ = input.readInt64();
              break;
            }
            // localid, field 6, tag 48, bit 0x20.
            case 48: {
              bitField0_ |= 0x00000020;
              localid_ = input.readInt64();
              break;
            }
            // msgkey, field 7, tag 56, bit 0x40.
            case 56: {
              bitField0_ |= 0x00000040;
              msgkey_ = input.readInt64();
              break;
            }
            // last_msgkey, field 8, tag 64, bit 0x80.
            case 64: {
              bitField0_ |= 0x00000080;
              lastMsgkey_ = input.readInt64();
              break;
            }
            // text, field 9, length-prefixed bytes (tag 74 = 9 << 3 | 2), bit 0x100; a repeat
            // replaces the bytes rather than appending.
            case 74: {
              bitField0_ |= 0x00000100;
              text_ = input.readBytes();
              break;
            }
            // fname, field 10, tag 82, bit 0x200.
            case 82: {
              bitField0_ |= 0x00000200;
              fname_ = input.readBytes();
              break;
            }
            // sender_head_url, field 11, tag 90, bit 0x400.
            case 90: {
              bitField0_ |= 0x00000400;
              senderHeadUrl_ = input.readBytes();
              break;
            }
            // img_main_url, field 12, tag 98, bit 0x800.
            case 98: {
              bitField0_ |= 0x00000800;
              imgMainUrl_ = input.readBytes();
              break;
            }
            // img_large_url, field 13, tag 106, bit 0x1000.
            case 106: {
              bitField0_ |= 0x00001000;
              imgLargeUrl_ = input.readBytes();
              break;
            }
            // img_large_width, field 14, int32 varint (tag 112), bit 0x2000.
            case 112: {
              bitField0_ |= 0x00002000;
              imgLargeWidth_ = input.readInt32();
              break;
            }
            // img_large_height, field 15, tag 120, the last one-byte tag here, bit 0x4000.
            case 120: {
              bitField0_ |= 0x00004000;
              imgLargeHeight_ = input.readInt32();
              break;
            }
            // voice_url, field 16, tag 130 = 16 << 3 | 2, a two-byte tag, bit 0x8000.
            case 130: {
              bitField0_ |= 0x00008000;
              voiceUrl_ = input.readBytes();
              break;
            }
            // voice_duration, field 17, int32 (tag 136), bit 0x10000.
            case 136: {
              bitField0_ |= 0x00010000;
              voiceDuration_ = input.readInt32();
              break;
            }
            // rich_text, field 18, bytes (tag 146), bit 0x20000.
            case 146: {
              bitField0_ |= 0x00020000;
              richText_ = input.readBytes();
              break;
            }
            // exchange_flag, field 19, int32 (tag 152), bit 0x40000.
            case 152: {
              bitField0_ |= 0x00040000;
              exchangeFlag_ = input.readInt32();
              break;
            }
            // exchange_msg_id, field 20, int64 (tag 160), bit 0x80000.
            case 160: {
              bitField0_ |= 0x00080000;
              exchangeMsgId_ = input.readInt64();
              break;
            }
            // exchange_mosaic_img_url, field 21, bytes (tag 170), bit 0x100000.
            case 170: {
              bitField0_ |= 0x00100000;
              exchangeMosaicImgUrl_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial Msg travels with the exception for the builder's stream merge.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure, so unknown values, unknown enum numbers included, are kept
        // even in a partial message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_Msg_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Table built from the 21 field names in field order and bound to these classes on first
      // use.
      return Chat.internal_static_client_net_chat_Msg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Msg.class, Msg.Builder.class);
    }

    /**
     * Shared parser; no field is required, so a full parse fails only on malformed input.
     */
    public static Parser<Msg> PARSER =
        new AbstractParser<Msg>() {
      public Msg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Msg(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Msg> getParserForType() {
      return PARSER;
    }

    /**
     * 21 presence bits, bit n-1 for field n: 0x1 for msg_type through 0x100000 for
     * exchange_mosaic_img_url.
     */
    private int bitField0_;
    // optional .client.net.chat.MsgType msg_type = 1;
    public static final int MSG_TYPE_FIELD_NUMBER = 1;
    private MsgType msgType_;
    public boolean hasMsgType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public MsgType getMsgType() {
      return msgType_;
    }

    // optional .client.net.chat.ContentType content_type = 2;
    public static final int CONTENT_TYPE_FIELD_NUMBER = 2;
    private ContentType contentType_;
    public boolean hasContentType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public ContentType getContentType() {
      return contentType_;
    }

    // optional int64 from = 3;
    public static final int FROM_FIELD_NUMBER = 3;
    private long from_;
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns 0 when from is unset; hasFrom separates that from an explicit 0.
     */
    public long getFrom() {
      return from_;
    }

    // optional int64 to = 4;
    public static final int TO_FIELD_NUMBER = 4;
    private long to_;
    public boolean hasTo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTo() {
      return to_;
    }

    // optional int64 time = 5;
    public static final int TIME_FIELD_NUMBER = 5;
    private long time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getTime() {
      return time_;
    }

    // optional int64 localid = 6;
    public static final int LOCALID_FIELD_NUMBER = 6;
    private long localid_;
    public boolean hasLocalid() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getLocalid() {
      return localid_;
    }

    // optional int64 msgkey = 7;
    public static final int MSGKEY_FIELD_NUMBER = 7;
    private long msgkey_;
    public boolean hasMsgkey() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getMsgkey() {
      return msgkey_;
    }

    // optional int64 last_msgkey = 8;
    public static final int LAST_MSGKEY_FIELD_NUMBER = 8;
    private long lastMsgkey_;
    public boolean hasLastMsgkey() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getLastMsgkey() {
      return lastMsgkey_;
    }

    // optional bytes text = 9;
    public static final int TEXT_FIELD_NUMBER = 9;
    private ByteString text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * Stored as received; no copy and no charset conversion.
     */
    public ByteString getText() {
      return text_;
    }

    // optional bytes fname = 10;
    public static final int FNAME_FIELD_NUMBER = 10;
    private ByteString fname_;
    public boolean hasFname() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public ByteString getFname() {
      return fname_;
    }

    // optional bytes sender_head_url = 11;
    public static final int SENDER_HEAD_URL_FIELD_NUMBER = 11;
    private ByteString senderHeadUrl_;
    public boolean hasSenderHeadUrl() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public ByteString getSenderHeadUrl() {
      return senderHeadUrl_;
    }

    // optional bytes img_main_url = 12;
    public static final int IMG_MAIN_URL_FIELD_NUMBER = 12;
    private ByteString imgMainUrl_;
    public boolean hasImgMainUrl() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public ByteString getImgMainUrl() {
      return imgMainUrl_;
    }

    // optional bytes img_large_url = 13;
    public static final int IMG_LARGE_URL_FIELD_NUMBER = 13;
    private ByteString imgLargeUrl_;
    public boolean hasImgLargeUrl() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public ByteString getImgLargeUrl() {
      return imgLargeUrl_;
    }

    // optional int32 img_large_width = 14;
    public static final int IMG_LARGE_WIDTH_FIELD_NUMBER = 14;
    private int imgLargeWidth_;
    public boolean hasImgLargeWidth() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getImgLargeWidth() {
      return imgLargeWidth_;
    }

    // optional int32 img_large_height = 15;
    public static final int IMG_LARGE_HEIGHT_FIELD_NUMBER = 15;
    private int imgLargeHeight_;
    public boolean hasImgLargeHeight() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public int getImgLargeHeight() {
      return imgLargeHeight_;
    }

    // optional bytes voice_url = 16;
    public static final int VOICE_URL_FIELD_NUMBER = 16;
    private ByteString voiceUrl_;
    public boolean hasVoiceUrl() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public ByteString getVoiceUrl() {
      return voiceUrl_;
    }

    // optional int32 voice_duration = 17;
    public static final int VOICE_DURATION_FIELD_NUMBER = 17;
    private int voiceDuration_;
    public boolean hasVoiceDuration() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public int getVoiceDuration() {
      return voiceDuration_;
    }

    // optional bytes rich_text = 18;
    public static final int RICH_TEXT_FIELD_NUMBER = 18;
    private ByteString richText_;
    public boolean hasRichText() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public ByteString getRichText() {
      return richText_;
    }

    // optional int32 exchange_flag = 19;
    public static final int EXCHANGE_FLAG_FIELD_NUMBER = 19;
    private int exchangeFlag_;
    public boolean hasExchangeFlag() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public int getExchangeFlag() {
      return exchangeFlag_;
    }

    // optional int64 exchange_msg_id = 20;
    public static final int EXCHANGE_MSG_ID_FIELD_NUMBER = 20;
    private long exchangeMsgId_;
    public boolean hasExchangeMsgId() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public long getExchangeMsgId() {
      return exchangeMsgId_;
    }

    // optional bytes exchange_mosaic_img_url = 21;
    public static final int EXCHANGE_MOSAIC_IMG_URL_FIELD_NUMBER = 21;
    private ByteString exchangeMosaicImgUrl_;
    public boolean hasExchangeMosaicImgUrl() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public ByteString getExchangeMosaicImgUrl() {
      return exchangeMosaicImgUrl_;
    }

    /**
     * Defaults: T_CHAT and C_TEXT for the enums, 0 for the numbers, empty bytes for the byte
     * fields.
     */
    private void initFields() {
      msgType_ = MsgType.T_CHAT;
      contentType_ = ContentType.C_TEXT;
      from_ = 0L;
      to_ = 0L;
      time_ = 0L;
      localid_ = 0L;
      msgkey_ = 0L;
      lastMsgkey_ = 0L;
      text_ = ByteString.EMPTY;
      fname_ = ByteString.EMPTY;
      senderHeadUrl_ = ByteString.EMPTY;
      imgMainUrl_ = ByteString.EMPTY;
      imgLargeUrl_ = ByteString.EMPTY;
      imgLargeWidth_ = 0;
      imgLargeHeight_ = 0;
      voiceUrl_ = ByteString.EMPTY;
      voiceDuration_ = 0;
      richText_ = ByteString.EMPTY;
      exchangeFlag_ = 0;
      exchangeMsgId_ = 0L;
      exchangeMosaicImgUrl_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field of Msg is required, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Enums are written as their wire numbers: T_GROUP goes out as 2.
        output.writeEnum(1, msgType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, contentType_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // int64 is written as a plain varint, so a negative from takes 10 bytes on the wire.
        output.writeInt64(3, from_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, to_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, time_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, localid_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, msgkey_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, lastMsgkey_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, text_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, fname_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, senderHeadUrl_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, imgMainUrl_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, imgLargeUrl_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        // int32 negatives are sign-extended, so a negative width also takes 10 bytes.
        output.writeInt32(14, imgLargeWidth_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, imgLargeHeight_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        // voice_url's tag, 130, needs two bytes before the length and the data.
        output.writeBytes(16, voiceUrl_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, voiceDuration_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBytes(18, richText_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt32(19, exchangeFlag_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt64(20, exchangeMsgId_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(21, exchangeMosaicImgUrl_);
      }
      // Unknown fields, such as an unrecognized msg_type number, are written after the known ones.
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: a Msg with only from = 1 and a 3-byte text sizes to 2 + 5 = 7: tag 24 and varint 1
     * for from; tag 74, length 3 and three bytes for text.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Size of msg_type's tag plus the varint of its wire number; 2 bytes for any MsgType,
        // whose numbers are all below 128.
        size += CodedOutputStream
          .computeEnumSize(1, msgType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(2, contentType_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, from_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, to_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, time_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, localid_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, msgkey_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt64Size(8, lastMsgkey_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, text_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, fname_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, senderHeadUrl_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(12, imgMainUrl_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(13, imgLargeUrl_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(14, imgLargeWidth_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt32Size(15, imgLargeHeight_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(16, voiceUrl_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeInt32Size(17, voiceDuration_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeBytesSize(18, richText_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeInt32Size(19, exchangeFlag_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += CodedOutputStream
          .computeInt64Size(20, exchangeMsgId_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += CodedOutputStream
          .computeBytesSize(21, exchangeMosaicImgUrl_);
      }
      // Unknown fields are counted, because writeTo sends them again.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Since Msg has no required fields, a failure here comes from malformed input.
     */
    public static Msg parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * A new builder starts with every field unset.
     */
    public static Msg.Builder newBuilder() { return Msg.Builder.create(); }
    public Msg.Builder newBuilderForType() { return newBuilder(); }
    public static Msg.Builder newBuilder(Msg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Msg.Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder used when the Msg is edited inside a parent builder, such as
     * ChatMsg.Builder.getMsgBuilder.
     */
    @Override
    protected Msg.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Msg.Builder builder = new Msg.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.Msg}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MsgOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_Msg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Msg.class, Msg.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All 21 fields go back to the values initFields gives the message, and every presence bit
       * drops.
       */
      public Msg.Builder clear() {
        super.clear();
        msgType_ = MsgType.T_CHAT;
        bitField0_ = (bitField0_ & ~0x00000001);
        contentType_ = ContentType.C_TEXT;
        bitField0_ = (bitField0_ & ~0x00000002);
        from_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        to_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        localid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        msgkey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        lastMsgkey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        text_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000100);
        fname_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000200);
        senderHeadUrl_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000400);
        imgMainUrl_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000800);
        imgLargeUrl_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00001000);
        imgLargeWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        imgLargeHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        voiceUrl_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00008000);
        voiceDuration_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        richText_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00020000);
        exchangeFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00040000);
        exchangeMsgId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00080000);
        exchangeMosaicImgUrl_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00100000);
        return this;
      }

      /**
       * Copies by building a partial Msg and merging it into a fresh builder.
       */
      public Msg.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Msg getDefaultInstanceForType() {
        return Msg.getDefaultInstance();
      }

      /**
       * The check cannot fail here, since Msg's isInitialized returns true.
       */
      public Msg build() {
        Msg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Msg buildPartial() {
        Msg result = new Msg(this);
        // Bits are re-derived one at a time while values are copied regardless. Example: with
        // from, to and text set, bitField0_ 0x4 | 0x8 | 0x100 = 0x10C is also the result's.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.msgType_ = msgType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.contentType_ = contentType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.localid_ = localid_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.msgkey_ = msgkey_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.lastMsgkey_ = lastMsgkey_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.text_ = text_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.fname_ = fname_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.senderHeadUrl_ = senderHeadUrl_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.imgMainUrl_ = imgMainUrl_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.imgLargeUrl_ = imgLargeUrl_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.imgLargeWidth_ = imgLargeWidth_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.imgLargeHeight_ = imgLargeHeight_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.voiceUrl_ = voiceUrl_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.voiceDuration_ = voiceDuration_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.richText_ = richText_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.exchangeFlag_ = exchangeFlag_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.exchangeMsgId_ = exchangeMsgId_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.exchangeMosaicImgUrl_ = exchangeMosaicImgUrl_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A Msg takes the typed merge; other Message types go to the superclass's generic merge.
       */
      public Msg.Builder mergeFrom(Message other) {
        if (other instanceof Msg) {
          return mergeFrom((Msg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite this builder's; bytes fields such as text are replaced
       * whole, not concatenated.
       */
      public Msg.Builder mergeFrom(Msg other) {
        if (other == Msg.getDefaultInstance()) return this;
        if (other.hasMsgType()) {
          setMsgType(other.getMsgType());
        }
        if (other.hasContentType()) {
          setContentType(other.getContentType());
        }
        if (other.hasFrom()) {
          setFrom(other.getFrom());
        }
        if (other.hasTo()) {
          setTo(other.getTo());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasLocalid()) {
          setLocalid(other.getLocalid());
        }
        if (other.hasMsgkey()) {
          setMsgkey(other.getMsgkey());
        }
        if (other.hasLastMsgkey()) {
          setLastMsgkey(other.getLastMsgkey());
        }
        if (other.hasText()) {
          setText(other.getText());
        }
        if (other.hasFname()) {
          setFname(other.getFname());
        }
        if (other.hasSenderHeadUrl()) {
          setSenderHeadUrl(other.getSenderHeadUrl());
        }
        if (other.hasImgMainUrl()) {
          setImgMainUrl(other.getImgMainUrl());
        }
        if (other.hasImgLargeUrl()) {
          setImgLargeUrl(other.getImgLargeUrl());
        }
        if (other.hasImgLargeWidth()) {
          setImgLargeWidth(other.getImgLargeWidth());
        }
        if (other.hasImgLargeHeight()) {
          setImgLargeHeight(other.getImgLargeHeight());
        }
        if (other.hasVoiceUrl()) {
          setVoiceUrl(other.getVoiceUrl());
        }
        if (other.hasVoiceDuration()) {
          setVoiceDuration(other.getVoiceDuration());
        }
        if (other.hasRichText()) {
          setRichText(other.getRichText());
        }
        if (other.hasExchangeFlag()) {
          setExchangeFlag(other.getExchangeFlag());
        }
        if (other.hasExchangeMsgId()) {
          setExchangeMsgId(other.getExchangeMsgId());
        }
        if (other.hasExchangeMosaicImgUrl()) {
          setExchangeMosaicImgUrl(other.getExchangeMosaicImgUrl());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Msg.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Msg parsedMessage = null;
        try {
          // On a parse error the partial Msg is merged in finally before the error is rethrown.
          parsedMessage = (Msg) Msg.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Msg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Presence bits, in the same layout as the message class.
       */
      private int bitField0_;

      // optional .client.net.chat.MsgType msg_type = 1;
      private MsgType msgType_ = MsgType.T_CHAT;
      public boolean hasMsgType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public MsgType getMsgType() {
        return msgType_;
      }
      /**
       * Null throws before the bit changes; any MsgType constant is accepted.
       */
      public Msg.Builder setMsgType(MsgType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        msgType_ = value;
        onChanged();
        return this;
      }
      /**
       * Back to T_CHAT with bit 0x1 dropped, so the field is no longer written.
       */
      public Msg.Builder clearMsgType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        msgType_ = MsgType.T_CHAT;
        onChanged();
        return this;
      }

      // optional .client.net.chat.ContentType content_type = 2;
      private ContentType contentType_ = ContentType.C_TEXT;
      public boolean hasContentType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public ContentType getContentType() {
        return contentType_;
      }
      /**
       * Null throws before the bit changes.
       */
      public Msg.Builder setContentType(ContentType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        contentType_ = value;
        onChanged();
        return this;
      }
      /**
       * Back to C_TEXT with bit 0x2 dropped.
       */
      public Msg.Builder clearContentType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        contentType_ = ContentType.C_TEXT;
        onChanged();
        return this;
      }

      // optional int64 from = 3;
      private long from_ = 0L;
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getFrom() {
        return from_;
      }
      /**
       * Any long, 0 and negatives included, is stored and marked present.
       */
      public Msg.Builder setFrom(long value) {
        bitField0_ |= 0x00000004;
        from_ = value;
        onChanged();
        return this;
      }
      /**
       * Writes 0 and drops bit 0x4; getFrom then returns the same 0 as an explicit set, but
       * hasFrom is false.
       */
      public Msg.Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000004);
        from_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 to = 4;
      private long to_ = 0L;
      public boolean hasTo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getTo() {
        return to_;
      }
      public Msg.Builder setTo(long value) {
        bitField0_ |= 0x00000008;
        to_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000008);
        to_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 time = 5;
      private long time_ = 0L;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getTime() {
        return time_;
      }
      /**
       * No range or unit check is made; the value is stored as given.
       */
      public Msg.Builder setTime(long value) {
        bitField0_ |= 0x00000010;
        time_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        time_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 localid = 6;
      private long localid_ = 0L;
      public boolean hasLocalid() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getLocalid() {
        return localid_;
      }
      /**
       * Any long is stored and bit 0x20 set.
       */
      public Msg.Builder setLocalid(long value) {
        bitField0_ |= 0x00000020;
        localid_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearLocalid() {
        bitField0_ = (bitField0_ & ~0x00000020);
        localid_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 msgkey = 7;
      private long msgkey_ = 0L;
      public boolean hasMsgkey() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getMsgkey() {
        return msgkey_;
      }
      /**
       * Any long is stored and bit 0x40 set.
       */
      public Msg.Builder setMsgkey(long value) {
        bitField0_ |= 0x00000040;
        msgkey_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearMsgkey() {
        bitField0_ = (bitField0_ & ~0x00000040);
        msgkey_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 last_msgkey = 8;
      private long lastMsgkey_ = 0L;
      public boolean hasLastMsgkey() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getLastMsgkey() {
        return lastMsgkey_;
      }
      /**
       * Any long is stored and bit 0x80 set.
       */
      public Msg.Builder setLastMsgkey(long value) {
        bitField0_ |= 0x00000080;
        lastMsgkey_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearLastMsgkey() {
        bitField0_ = (bitField0_ & ~0x00000080);
        lastMsgkey_ = 0L;
        onChanged();
        return this;
      }

      // optional bytes text = 9;
      private ByteString text_ = ByteString.EMPTY;
      public boolean hasText() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public ByteString getText() {
        return text_;
      }
      /**
       * Null throws before the bit changes; the ByteString itself is stored, which works because
       * ByteString cannot be changed.
       */
      public Msg.Builder setText(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        text_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes the default instance's text, the empty byte string, and drops bit 0x100.
       */
      public Msg.Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000100);
        text_ = Msg.getDefaultInstance().getText();
        onChanged();
        return this;
      }

      // optional bytes fname = 10;
      private ByteString fname_ = ByteString.EMPTY;
      public boolean hasFname() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public ByteString getFname() {
        return fname_;
      }
      /**
       * Null throws; otherwise the bytes are stored and bit 0x200 set.
       */
      public Msg.Builder setFname(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
        fname_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearFname() {
        bitField0_ = (bitField0_ & ~0x00000200);
        fname_ = Msg.getDefaultInstance().getFname();
        onChanged();
        return this;
      }

      // optional bytes sender_head_url = 11;
      private ByteString senderHeadUrl_ = ByteString.EMPTY;
      public boolean hasSenderHeadUrl() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public ByteString getSenderHeadUrl() {
        return senderHeadUrl_;
      }
      /**
       * Null throws; otherwise bit 0x400 is set.
       */
      public Msg.Builder setSenderHeadUrl(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        senderHeadUrl_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearSenderHeadUrl() {
        bitField0_ = (bitField0_ & ~0x00000400);
        senderHeadUrl_ = Msg.getDefaultInstance().getSenderHeadUrl();
        onChanged();
        return this;
      }

      // optional bytes img_main_url = 12;
      private ByteString imgMainUrl_ = ByteString.EMPTY;
      public boolean hasImgMainUrl() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public ByteString getImgMainUrl() {
        return imgMainUrl_;
      }
      /**
       * Null throws; otherwise bit 0x800 is set.
       */
      public Msg.Builder setImgMainUrl(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        imgMainUrl_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearImgMainUrl() {
        bitField0_ = (bitField0_ & ~0x00000800);
        imgMainUrl_ = Msg.getDefaultInstance().getImgMainUrl();
        onChanged();
        return this;
      }

      // optional bytes img_large_url = 13;
      private ByteString imgLargeUrl_ = ByteString.EMPTY;
      public boolean hasImgLargeUrl() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public ByteString getImgLargeUrl() {
        return imgLargeUrl_;
      }
      /**
       * Null throws; otherwise bit 0x1000 is set.
       */
      public Msg.Builder setImgLargeUrl(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00001000;
        imgLargeUrl_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearImgLargeUrl() {
        bitField0_ = (bitField0_ & ~0x00001000);
        imgLargeUrl_ = Msg.getDefaultInstance().getImgLargeUrl();
        onChanged();
        return this;
      }

      // optional int32 img_large_width = 14;
      private int imgLargeWidth_ = 0;
      public boolean hasImgLargeWidth() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getImgLargeWidth() {
        return imgLargeWidth_;
      }
      /**
       * Any int is accepted, negatives included; no check ties it to the image.
       */
      public Msg.Builder setImgLargeWidth(int value) {
        bitField0_ |= 0x00002000;
        imgLargeWidth_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearImgLargeWidth() {
        bitField0_ = (bitField0_ & ~0x00002000);
        imgLargeWidth_ = 0;
        onChanged();
        return this;
      }

      // optional int32 img_large_height = 15;
      private int imgLargeHeight_ = 0;
      public boolean hasImgLargeHeight() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getImgLargeHeight() {
        return imgLargeHeight_;
      }
      /**
       * Any int is accepted for the height; bit 0x4000 is set.
       */
      public Msg.Builder setImgLargeHeight(int value) {
        bitField0_ |= 0x00004000;
        imgLargeHeight_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearImgLargeHeight() {
        bitField0_ = (bitField0_ & ~0x00004000);
        imgLargeHeight_ = 0;
        onChanged();
        return this;
      }

      // optional bytes voice_url = 16;
      private ByteString voiceUrl_ = ByteString.EMPTY;
      public boolean hasVoiceUrl() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public ByteString getVoiceUrl() {
        return voiceUrl_;
      }
      /**
       * Null throws; otherwise bit 0x8000 is set.
       */
      public Msg.Builder setVoiceUrl(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        voiceUrl_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearVoiceUrl() {
        bitField0_ = (bitField0_ & ~0x00008000);
        voiceUrl_ = Msg.getDefaultInstance().getVoiceUrl();
        onChanged();
        return this;
      }

      // optional int32 voice_duration = 17;
      private int voiceDuration_ = 0;
      public boolean hasVoiceDuration() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public int getVoiceDuration() {
        return voiceDuration_;
      }
      /**
       * No unit or range check; the value is stored and bit 0x10000 set.
       */
      public Msg.Builder setVoiceDuration(int value) {
        bitField0_ |= 0x00010000;
        voiceDuration_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearVoiceDuration() {
        bitField0_ = (bitField0_ & ~0x00010000);
        voiceDuration_ = 0;
        onChanged();
        return this;
      }

      // optional bytes rich_text = 18;
      private ByteString richText_ = ByteString.EMPTY;
      public boolean hasRichText() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public ByteString getRichText() {
        return richText_;
      }
      /**
       * Null throws; otherwise bit 0x20000 is set.
       */
      public Msg.Builder setRichText(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00020000;
        richText_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearRichText() {
        bitField0_ = (bitField0_ & ~0x00020000);
        richText_ = Msg.getDefaultInstance().getRichText();
        onChanged();
        return this;
      }

      // optional int32 exchange_flag = 19;
      private int exchangeFlag_ = 0;
      public boolean hasExchangeFlag() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public int getExchangeFlag() {
        return exchangeFlag_;
      }
      /**
       * Any int is stored and bit 0x40000 set.
       */
      public Msg.Builder setExchangeFlag(int value) {
        bitField0_ |= 0x00040000;
        exchangeFlag_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearExchangeFlag() {
        bitField0_ = (bitField0_ & ~0x00040000);
        exchangeFlag_ = 0;
        onChanged();
        return this;
      }

      // optional int64 exchange_msg_id = 20;
      private long exchangeMsgId_ = 0L;
      public boolean hasExchangeMsgId() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public long getExchangeMsgId() {
        return exchangeMsgId_;
      }
      /**
       * Any long is stored and bit 0x80000 set.
       */
      public Msg.Builder setExchangeMsgId(long value) {
        bitField0_ |= 0x00080000;
        exchangeMsgId_ = value;
        onChanged();
        return this;
      }
      public Msg.Builder clearExchangeMsgId() {
        bitField0_ = (bitField0_ & ~0x00080000);
        exchangeMsgId_ = 0L;
        onChanged();
        return this;
      }

      // optional bytes exchange_mosaic_img_url = 21;
      private ByteString exchangeMosaicImgUrl_ = ByteString.EMPTY;
      public boolean hasExchangeMosaicImgUrl() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      public ByteString getExchangeMosaicImgUrl() {
        return exchangeMosaicImgUrl_;
      }
      /**
       * Null throws; otherwise bit 0x100000 is set.
       */
      public Msg.Builder setExchangeMosaicImgUrl(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00100000;
        exchangeMosaicImgUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's empty bytes and drops bit 0x100000.
       */
      public Msg.Builder clearExchangeMosaicImgUrl() {
        bitField0_ = (bitField0_ & ~0x00100000);
        exchangeMosaicImgUrl_ = Msg.getDefaultInstance().getExchangeMosaicImgUrl();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.Msg)
    }

    static {
      // The default Msg is built without initFields, then given its defaults.
      defaultInstance = new Msg(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.Msg)
  }

  /**
   * Read view of ReqHistory's four optional fields; unset ones read as 0.
   */
  public interface ReqHistoryOrBuilder
      extends MessageOrBuilder {

    // optional int64 id = 1;
    boolean hasId();
    long getId();

    // optional int64 toid = 2;
    boolean hasToid();
    long getToid();

    // optional int64 lmax_msgid = 3;
    boolean hasLmaxMsgid();
    long getLmaxMsgid();

    // optional int32 count = 4;
    boolean hasCount();
    int getCount();
  }
  /**
   * Protobuf type {@code client.net.chat.ReqHistory}
   */
  public static final class ReqHistory extends
      GeneratedMessage
      implements ReqHistoryOrBuilder {
    // Use ReqHistory.newBuilder() to construct.
    private ReqHistory(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial sets the values and bits.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private ReqHistory(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty ReqHistory, compared by reference in merges.
     */
    private static final ReqHistory defaultInstance;
    public static ReqHistory getDefaultInstance() {
      return defaultInstance;
    }

    public ReqHistory getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Four varint fields with tags 8, 16, 24 and 32 for fields 1 to 4; a repeated field keeps its
     * last value.
     */
    private ReqHistory(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // id, field 1, int64, bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            // toid, field 2, int64, bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              toid_ = input.readInt64();
              break;
            }
            // lmax_msgid, field 3, int64, bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              lmaxMsgid_ = input.readInt64();
              break;
            }
            // count, field 4, int32, bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              count_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_ReqHistory_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_ReqHistory_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReqHistory.class, ReqHistory.Builder.class);
    }

    /**
     * Shared parser; no field is required.
     */
    public static Parser<ReqHistory> PARSER =
        new AbstractParser<ReqHistory>() {
      public ReqHistory parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ReqHistory(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ReqHistory> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x8 for id, toid, lmax_msgid and count.
     */
    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }

    // optional int64 toid = 2;
    public static final int TOID_FIELD_NUMBER = 2;
    private long toid_;
    public boolean hasToid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getToid() {
      return toid_;
    }

    // optional int64 lmax_msgid = 3;
    public static final int LMAX_MSGID_FIELD_NUMBER = 3;
    private long lmaxMsgid_;
    public boolean hasLmaxMsgid() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getLmaxMsgid() {
      return lmaxMsgid_;
    }

    // optional int32 count = 4;
    public static final int COUNT_FIELD_NUMBER = 4;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getCount() {
      return count_;
    }

    /**
     * All four fields default to 0.
     */
    private void initFields() {
      id_ = 0L;
      toid_ = 0L;
      lmaxMsgid_ = 0L;
      count_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      // Only set fields are written, in field order; an explicit 0 is still written because the
      // bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, toid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, lmaxMsgid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, count_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: with id 7 and count 20 set, the size is 2 + 2 = 4: tag 8 and varint 7, then tag 32
     * and varint 20.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, toid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, lmaxMsgid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, count_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure here means malformed input, since nothing is required.
     */
    public static ReqHistory parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * A new builder starts with all four fields unset.
     */
    public static ReqHistory.Builder newBuilder() { return ReqHistory.Builder.create(); }
    public ReqHistory.Builder newBuilderForType() { return newBuilder(); }
    public static ReqHistory.Builder newBuilder(ReqHistory prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public ReqHistory.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected ReqHistory.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      ReqHistory.Builder builder = new ReqHistory.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.ReqHistory}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ReqHistoryOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_ReqHistory_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ReqHistory.class, ReqHistory.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All four fields back to 0 and all four bits dropped.
       */
      public ReqHistory.Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        toid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        lmaxMsgid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder.
       */
      public ReqHistory.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ReqHistory getDefaultInstanceForType() {
        return ReqHistory.getDefaultInstance();
      }

      public ReqHistory build() {
        ReqHistory result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ReqHistory buildPartial() {
        ReqHistory result = new ReqHistory(this);
        // Bits of set fields are copied; values are copied either way, unset ones being 0.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.toid_ = toid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.lmaxMsgid_ = lmaxMsgid_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.count_ = count_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public ReqHistory.Builder mergeFrom(Message other) {
        if (other instanceof ReqHistory) {
          return mergeFrom((ReqHistory)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite these; unset ones leave them as they are.
       */
      public ReqHistory.Builder mergeFrom(ReqHistory other) {
        if (other == ReqHistory.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasToid()) {
          setToid(other.getToid());
        }
        if (other.hasLmaxMsgid()) {
          setLmaxMsgid(other.getLmaxMsgid());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public ReqHistory.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ReqHistory parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (ReqHistory) ReqHistory.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ReqHistory) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, same layout as the message.
       */
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Any long is stored and bit 0x1 set.
       */
      public ReqHistory.Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * Writes 0 and drops bit 0x1.
       */
      public ReqHistory.Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 toid = 2;
      private long toid_ = 0L;
      public boolean hasToid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getToid() {
        return toid_;
      }
      public ReqHistory.Builder setToid(long value) {
        bitField0_ |= 0x00000002;
        toid_ = value;
        onChanged();
        return this;
      }
      public ReqHistory.Builder clearToid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        toid_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 lmax_msgid = 3;
      private long lmaxMsgid_ = 0L;
      public boolean hasLmaxMsgid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getLmaxMsgid() {
        return lmaxMsgid_;
      }
      /**
       * Any long is stored and bit 0x4 set.
       */
      public ReqHistory.Builder setLmaxMsgid(long value) {
        bitField0_ |= 0x00000004;
        lmaxMsgid_ = value;
        onChanged();
        return this;
      }
      public ReqHistory.Builder clearLmaxMsgid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        lmaxMsgid_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 count = 4;
      private int count_ = 0;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getCount() {
        return count_;
      }
      /**
       * No check on count: 0 and negatives are stored and marked present.
       */
      public ReqHistory.Builder setCount(int value) {
        bitField0_ |= 0x00000008;
        count_ = value;
        onChanged();
        return this;
      }
      public ReqHistory.Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        count_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.ReqHistory)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new ReqHistory(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.ReqHistory)
  }

  /**
   * Read view of ReqLatest: the same four fields and numbers as ReqHistory, and the code below
   * follows ReqHistory field for field; the two are carried in different ChatMsg slots, field 3
   * for this type and field 2 for ReqHistory.
   */
  public interface ReqLatestOrBuilder
      extends MessageOrBuilder {

    // optional int64 id = 1;
    boolean hasId();
    long getId();

    // optional int64 toid = 2;
    boolean hasToid();
    long getToid();

    // optional int64 lmax_msgid = 3;
    boolean hasLmaxMsgid();
    long getLmaxMsgid();

    // optional int32 count = 4;
    boolean hasCount();
    int getCount();
  }
  /**
   * Protobuf type {@code client.net.chat.ReqLatest}
   */
  public static final class ReqLatest extends
      GeneratedMessage
      implements ReqLatestOrBuilder {
    // Use ReqLatest.newBuilder() to construct.
    private ReqLatest(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private ReqLatest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty ReqLatest.
     */
    private static final ReqLatest defaultInstance;
    public static ReqLatest getDefaultInstance() {
      return defaultInstance;
    }

    public ReqLatest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags 8, 16, 24 and 32 into id, toid, lmax_msgid and count; unrecognized tags go to
     * unknownFields.
     */
    private ReqLatest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // id, field 1, int64, bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            // toid, field 2, int64, bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              toid_ = input.readInt64();
              break;
            }
            // lmax_msgid, field 3, int64, bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              lmaxMsgid_ = input.readInt64();
              break;
            }
            // count, field 4, int32, bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              count_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_ReqLatest_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_ReqLatest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReqLatest.class, ReqLatest.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<ReqLatest> PARSER =
        new AbstractParser<ReqLatest>() {
      public ReqLatest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ReqLatest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ReqLatest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x8 in field order.
     */
    private int bitField0_;
    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }

    // optional int64 toid = 2;
    public static final int TOID_FIELD_NUMBER = 2;
    private long toid_;
    public boolean hasToid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getToid() {
      return toid_;
    }

    // optional int64 lmax_msgid = 3;
    public static final int LMAX_MSGID_FIELD_NUMBER = 3;
    private long lmaxMsgid_;
    public boolean hasLmaxMsgid() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getLmaxMsgid() {
      return lmaxMsgid_;
    }

    // optional int32 count = 4;
    public static final int COUNT_FIELD_NUMBER = 4;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getCount() {
      return count_;
    }

    /**
     * All four fields default to 0.
     */
    private void initFields() {
      id_ = 0L;
      toid_ = 0L;
      lmaxMsgid_ = 0L;
      count_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing the set fields in order.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, toid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, lmaxMsgid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, count_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: toid 300 needs a two-byte varint, so with only toid set the size is 3: tag 16, then
     * 0xAC and 0x02.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, toid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, lmaxMsgid_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, count_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static ReqLatest parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ReqLatest.Builder newBuilder() { return ReqLatest.Builder.create(); }
    public ReqLatest.Builder newBuilderForType() { return newBuilder(); }
    public static ReqLatest.Builder newBuilder(ReqLatest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public ReqLatest.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected ReqLatest.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      ReqLatest.Builder builder = new ReqLatest.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.ReqLatest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ReqLatestOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_ReqLatest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ReqLatest.class, ReqLatest.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All four fields back to 0 and all bits dropped.
       */
      public ReqLatest.Builder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        toid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        lmaxMsgid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public ReqLatest.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ReqLatest getDefaultInstanceForType() {
        return ReqLatest.getDefaultInstance();
      }

      public ReqLatest build() {
        ReqLatest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ReqLatest buildPartial() {
        ReqLatest result = new ReqLatest(this);
        // Bits of set fields are copied; values are copied either way.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.toid_ = toid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.lmaxMsgid_ = lmaxMsgid_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.count_ = count_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public ReqLatest.Builder mergeFrom(Message other) {
        if (other instanceof ReqLatest) {
          return mergeFrom((ReqLatest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite these; unset ones leave them.
       */
      public ReqLatest.Builder mergeFrom(ReqLatest other) {
        if (other == ReqLatest.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasToid()) {
          setToid(other.getToid());
        }
        if (other.hasLmaxMsgid()) {
          setLmaxMsgid(other.getLmaxMsgid());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public ReqLatest.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ReqLatest parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (ReqLatest) ReqLatest.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ReqLatest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 id = 1;
      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Any long is stored and bit 0x1 set.
       */
      public ReqLatest.Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public ReqLatest.Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 toid = 2;
      private long toid_ = 0L;
      public boolean hasToid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getToid() {
        return toid_;
      }
      /**
       * Any long is stored and bit 0x2 set.
       */
      public ReqLatest.Builder setToid(long value) {
        bitField0_ |= 0x00000002;
        toid_ = value;
        onChanged();
        return this;
      }
      public ReqLatest.Builder clearToid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        toid_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 lmax_msgid = 3;
      private long lmaxMsgid_ = 0L;
      public boolean hasLmaxMsgid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getLmaxMsgid() {
        return lmaxMsgid_;
      }
      public ReqLatest.Builder setLmaxMsgid(long value) {
        bitField0_ |= 0x00000004;
        lmaxMsgid_ = value;
        onChanged();
        return this;
      }
      public ReqLatest.Builder clearLmaxMsgid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        lmaxMsgid_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 count = 4;
      private int count_ = 0;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getCount() {
        return count_;
      }
      /**
       * No check on count; any int is stored and bit 0x8 set.
       */
      public ReqLatest.Builder setCount(int value) {
        bitField0_ |= 0x00000008;
        count_ = value;
        onChanged();
        return this;
      }
      public ReqLatest.Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        count_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.ReqLatest)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new ReqLatest(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.ReqLatest)
  }

  /**
   * Read view of RR: from, to and msgkey as int64, chat_type and ext_flag as int32, all optional
   * and 0 when unset.
   */
  public interface RROrBuilder
      extends MessageOrBuilder {

    // optional int64 from = 1;
    boolean hasFrom();
    long getFrom();

    // optional int64 to = 2;
    boolean hasTo();
    long getTo();

    // optional int64 msgkey = 3;
    boolean hasMsgkey();
    long getMsgkey();

    // optional int32 chat_type = 4;
    boolean hasChatType();
    int getChatType();

    // optional int32 ext_flag = 5;
    boolean hasExtFlag();
    int getExtFlag();
  }
  /**
   * Protobuf type {@code client.net.chat.RR}
   */
  public static final class RR extends
      GeneratedMessage
      implements RROrBuilder {
    // Use RR.newBuilder() to construct.
    private RR(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private RR(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty RR.
     */
    private static final RR defaultInstance;
    public static RR getDefaultInstance() {
      return defaultInstance;
    }

    public RR getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 8, 16, 24, 32 and 40 map to fields 1 to 5; a field that repeats keeps its last value.
     */
    private RR(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // from, field 1, int64, bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              from_ = input.readInt64();
              break;
            }
            // to, field 2, int64, bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              to_ = input.readInt64();
              break;
            }
            // msgkey, field 3, int64, bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              msgkey_ = input.readInt64();
              break;
            }
            // chat_type, field 4, int32, bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              chatType_ = input.readInt32();
              break;
            }
            // ext_flag, field 5, int32, bit 0x10.
            case 40: {
              bitField0_ |= 0x00000010;
              extFlag_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_RR_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_RR_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RR.class, RR.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<RR> PARSER =
        new AbstractParser<RR>() {
      public RR parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RR(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RR> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x10 for the five fields in order.
     */
    private int bitField0_;
    // optional int64 from = 1;
    public static final int FROM_FIELD_NUMBER = 1;
    private long from_;
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getFrom() {
      return from_;
    }

    // optional int64 to = 2;
    public static final int TO_FIELD_NUMBER = 2;
    private long to_;
    public boolean hasTo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getTo() {
      return to_;
    }

    // optional int64 msgkey = 3;
    public static final int MSGKEY_FIELD_NUMBER = 3;
    private long msgkey_;
    public boolean hasMsgkey() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getMsgkey() {
      return msgkey_;
    }

    // optional int32 chat_type = 4;
    public static final int CHAT_TYPE_FIELD_NUMBER = 4;
    private int chatType_;
    public boolean hasChatType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getChatType() {
      return chatType_;
    }

    // optional int32 ext_flag = 5;
    public static final int EXT_FLAG_FIELD_NUMBER = 5;
    private int extFlag_;
    public boolean hasExtFlag() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getExtFlag() {
      return extFlag_;
    }

    /**
     * All five fields default to 0.
     */
    private void initFields() {
      from_ = 0L;
      to_ = 0L;
      msgkey_ = 0L;
      chatType_ = 0;
      extFlag_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, from_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, to_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, msgkey_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, chatType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, extFlag_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: chat_type -1 costs 11 bytes, tag 32 plus a 10-byte varint, because int32 negatives
     * are sign-extended to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, from_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, to_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, msgkey_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, chatType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, extFlag_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static RR parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static RR.Builder newBuilder() { return RR.Builder.create(); }
    public RR.Builder newBuilderForType() { return newBuilder(); }
    public static RR.Builder newBuilder(RR prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public RR.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected RR.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      RR.Builder builder = new RR.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.RR}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements RROrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_RR_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RR.class, RR.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All five fields back to 0 and all bits dropped.
       */
      public RR.Builder clear() {
        super.clear();
        from_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        to_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        msgkey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        chatType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        extFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public RR.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RR getDefaultInstanceForType() {
        return RR.getDefaultInstance();
      }

      public RR build() {
        RR result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RR buildPartial() {
        RR result = new RR(this);
        // Bits of set fields are copied; values are copied either way.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.msgkey_ = msgkey_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.chatType_ = chatType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.extFlag_ = extFlag_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public RR.Builder mergeFrom(Message other) {
        if (other instanceof RR) {
          return mergeFrom((RR)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite these; unset ones leave them.
       */
      public RR.Builder mergeFrom(RR other) {
        if (other == RR.getDefaultInstance()) return this;
        if (other.hasFrom()) {
          setFrom(other.getFrom());
        }
        if (other.hasTo()) {
          setTo(other.getTo());
        }
        if (other.hasMsgkey()) {
          setMsgkey(other.getMsgkey());
        }
        if (other.hasChatType()) {
          setChatType(other.getChatType());
        }
        if (other.hasExtFlag()) {
          setExtFlag(other.getExtFlag());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public RR.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RR parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (RR) RR.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RR) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 from = 1;
      private long from_ = 0L;
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getFrom() {
        return from_;
      }
      /**
       * Any long is stored and bit 0x1 set.
       */
      public RR.Builder setFrom(long value) {
        bitField0_ |= 0x00000001;
        from_ = value;
        onChanged();
        return this;
      }
      public RR.Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000001);
        from_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 to = 2;
      private long to_ = 0L;
      public boolean hasTo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getTo() {
        return to_;
      }
      public RR.Builder setTo(long value) {
        bitField0_ |= 0x00000002;
        to_ = value;
        onChanged();
        return this;
      }
      public RR.Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000002);
        to_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 msgkey = 3;
      private long msgkey_ = 0L;
      public boolean hasMsgkey() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getMsgkey() {
        return msgkey_;
      }
      /**
       * Any long is stored and bit 0x4 set.
       */
      public RR.Builder setMsgkey(long value) {
        bitField0_ |= 0x00000004;
        msgkey_ = value;
        onChanged();
        return this;
      }
      public RR.Builder clearMsgkey() {
        bitField0_ = (bitField0_ & ~0x00000004);
        msgkey_ = 0L;
        onChanged();
        return this;
      }

      // optional int32 chat_type = 4;
      private int chatType_ = 0;
      public boolean hasChatType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getChatType() {
        return chatType_;
      }
      /**
       * Any int is stored and bit 0x8 set; no set of allowed values is checked.
       */
      public RR.Builder setChatType(int value) {
        bitField0_ |= 0x00000008;
        chatType_ = value;
        onChanged();
        return this;
      }
      public RR.Builder clearChatType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        chatType_ = 0;
        onChanged();
        return this;
      }

      // optional int32 ext_flag = 5;
      private int extFlag_ = 0;
      public boolean hasExtFlag() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getExtFlag() {
        return extFlag_;
      }
      /**
       * Any int is stored and bit 0x10 set.
       */
      public RR.Builder setExtFlag(int value) {
        bitField0_ |= 0x00000010;
        extFlag_ = value;
        onChanged();
        return this;
      }
      public RR.Builder clearExtFlag() {
        bitField0_ = (bitField0_ & ~0x00000010);
        extFlag_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.RR)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new RR(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.RR)
  }

  /**
   * Read view of DR: chat_type as int32 and from, to and msgkey as int64. chat_type is field 1
   * here but field 4 in RR, so bytes of one type read as the other would put values in the wrong
   * fields.
   */
  public interface DROrBuilder
      extends MessageOrBuilder {

    // optional int32 chat_type = 1;
    boolean hasChatType();
    int getChatType();

    // optional int64 from = 2;
    boolean hasFrom();
    long getFrom();

    // optional int64 to = 3;
    boolean hasTo();
    long getTo();

    // optional int64 msgkey = 4;
    boolean hasMsgkey();
    long getMsgkey();
  }
  /**
   * Protobuf type {@code client.net.chat.DR}
   */
  public static final class DR extends
      GeneratedMessage
      implements DROrBuilder {
    // Use DR.newBuilder() to construct.
    private DR(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private DR(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty DR.
     */
    private static final DR defaultInstance;
    public static DR getDefaultInstance() {
      return defaultInstance;
    }

    public DR getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 8, 16, 24 and 32 map to chat_type, from, to and msgkey.
     */
    private DR(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // chat_type, field 1, int32, bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              chatType_ = input.readInt32();
              break;
            }
            // from, field 2, int64, bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              from_ = input.readInt64();
              break;
            }
            // to, field 3, int64, bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              to_ = input.readInt64();
              break;
            }
            // msgkey, field 4, int64, bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              msgkey_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_DR_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_DR_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DR.class, DR.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<DR> PARSER =
        new AbstractParser<DR>() {
      public DR parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DR(input, extensionRegistry);
      }
    };

    @Override
    public Parser<DR> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x8 in field order.
     */
    private int bitField0_;
    // optional int32 chat_type = 1;
    public static final int CHAT_TYPE_FIELD_NUMBER = 1;
    private int chatType_;
    public boolean hasChatType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getChatType() {
      return chatType_;
    }

    // optional int64 from = 2;
    public static final int FROM_FIELD_NUMBER = 2;
    private long from_;
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getFrom() {
      return from_;
    }

    // optional int64 to = 3;
    public static final int TO_FIELD_NUMBER = 3;
    private long to_;
    public boolean hasTo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTo() {
      return to_;
    }

    // optional int64 msgkey = 4;
    public static final int MSGKEY_FIELD_NUMBER = 4;
    private long msgkey_;
    public boolean hasMsgkey() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getMsgkey() {
      return msgkey_;
    }

    /**
     * All four fields default to 0.
     */
    private void initFields() {
      chatType_ = 0;
      from_ = 0L;
      to_ = 0L;
      msgkey_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, chatType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, from_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, to_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, msgkey_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: with chat_type 1 and msgkey 1 set, the size is 2 + 2 = 4, one tag byte and one
     * value byte each.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, chatType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, from_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, to_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, msgkey_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static DR parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static DR.Builder newBuilder() { return DR.Builder.create(); }
    public DR.Builder newBuilderForType() { return newBuilder(); }
    public static DR.Builder newBuilder(DR prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public DR.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected DR.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      DR.Builder builder = new DR.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.DR}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DROrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_DR_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DR.class, DR.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All four fields back to 0 and all bits dropped.
       */
      public DR.Builder clear() {
        super.clear();
        chatType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        from_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        to_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        msgkey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public DR.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public DR getDefaultInstanceForType() {
        return DR.getDefaultInstance();
      }

      public DR build() {
        DR result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DR buildPartial() {
        DR result = new DR(this);
        // Bits of set fields are copied; values are copied either way.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.chatType_ = chatType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.msgkey_ = msgkey_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public DR.Builder mergeFrom(Message other) {
        if (other instanceof DR) {
          return mergeFrom((DR)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite these; unset ones leave them.
       */
      public DR.Builder mergeFrom(DR other) {
        if (other == DR.getDefaultInstance()) return this;
        if (other.hasChatType()) {
          setChatType(other.getChatType());
        }
        if (other.hasFrom()) {
          setFrom(other.getFrom());
        }
        if (other.hasTo()) {
          setTo(other.getTo());
        }
        if (other.hasMsgkey()) {
          setMsgkey(other.getMsgkey());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public DR.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        DR parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (DR) DR.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DR) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int32 chat_type = 1;
      private int chatType_ = 0;
      public boolean hasChatType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getChatType() {
        return chatType_;
      }
      /**
       * Any int is stored and bit 0x1 set.
       */
      public DR.Builder setChatType(int value) {
        bitField0_ |= 0x00000001;
        chatType_ = value;
        onChanged();
        return this;
      }
      public DR.Builder clearChatType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        chatType_ = 0;
        onChanged();
        return this;
      }

      // optional int64 from = 2;
      private long from_ = 0L;
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getFrom() {
        return from_;
      }
      public DR.Builder setFrom(long value) {
        bitField0_ |= 0x00000002;
        from_ = value;
        onChanged();
        return this;
      }
      public DR.Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000002);
        from_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 to = 3;
      private long to_ = 0L;
      public boolean hasTo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getTo() {
        return to_;
      }
      public DR.Builder setTo(long value) {
        bitField0_ |= 0x00000004;
        to_ = value;
        onChanged();
        return this;
      }
      public DR.Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000004);
        to_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 msgkey = 4;
      private long msgkey_ = 0L;
      public boolean hasMsgkey() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getMsgkey() {
        return msgkey_;
      }
      /**
       * Any long is stored and bit 0x8 set.
       */
      public DR.Builder setMsgkey(long value) {
        bitField0_ |= 0x00000008;
        msgkey_ = value;
        onChanged();
        return this;
      }
      public DR.Builder clearMsgkey() {
        bitField0_ = (bitField0_ & ~0x00000008);
        msgkey_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.DR)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new DR(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.DR)
  }

  /**
   * Read view of SR's three optional int64 fields: msgkey, last_msg_key and localid.
   */
  public interface SROrBuilder
      extends MessageOrBuilder {

    // optional int64 msgkey = 1;
    boolean hasMsgkey();
    long getMsgkey();

    // optional int64 last_msg_key = 2;
    boolean hasLastMsgKey();
    long getLastMsgKey();

    // optional int64 localid = 3;
    boolean hasLocalid();
    long getLocalid();
  }
  /**
   * Protobuf type {@code client.net.chat.SR}
   */
  public static final class SR extends
      GeneratedMessage
      implements SROrBuilder {
    // Use SR.newBuilder() to construct.
    private SR(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private SR(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty SR.
     */
    private static final SR defaultInstance;
    public static SR getDefaultInstance() {
      return defaultInstance;
    }

    public SR getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 8, 16 and 24 map to fields 1 to 3.
     */
    private SR(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // msgkey, field 1, bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              msgkey_ = input.readInt64();
              break;
            }
            // last_msg_key, field 2, bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              lastMsgKey_ = input.readInt64();
              break;
            }
            // localid, field 3, bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              localid_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_SR_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_SR_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SR.class, SR.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<SR> PARSER =
        new AbstractParser<SR>() {
      public SR parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SR(input, extensionRegistry);
      }
    };

    @Override
    public Parser<SR> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1, 0x2 and 0x4 in field order.
     */
    private int bitField0_;
    // optional int64 msgkey = 1;
    public static final int MSGKEY_FIELD_NUMBER = 1;
    private long msgkey_;
    public boolean hasMsgkey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getMsgkey() {
      return msgkey_;
    }

    // optional int64 last_msg_key = 2;
    public static final int LAST_MSG_KEY_FIELD_NUMBER = 2;
    private long lastMsgKey_;
    public boolean hasLastMsgKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getLastMsgKey() {
      return lastMsgKey_;
    }

    // optional int64 localid = 3;
    public static final int LOCALID_FIELD_NUMBER = 3;
    private long localid_;
    public boolean hasLocalid() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getLocalid() {
      return localid_;
    }

    /**
     * All three fields default to 0.
     */
    private void initFields() {
      msgkey_ = 0L;
      lastMsgKey_ = 0L;
      localid_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, msgkey_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, lastMsgKey_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, localid_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: localid 128 needs two varint bytes, so with only localid set the size is 3.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, msgkey_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, lastMsgKey_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, localid_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static SR parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SR.Builder newBuilder() { return SR.Builder.create(); }
    public SR.Builder newBuilderForType() { return newBuilder(); }
    public static SR.Builder newBuilder(SR prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public SR.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected SR.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      SR.Builder builder = new SR.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.SR}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SROrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_SR_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SR.class, SR.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * All three fields back to 0 and all bits dropped.
       */
      public SR.Builder clear() {
        super.clear();
        msgkey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        lastMsgKey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        localid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public SR.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public SR getDefaultInstanceForType() {
        return SR.getDefaultInstance();
      }

      public SR build() {
        SR result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public SR buildPartial() {
        SR result = new SR(this);
        // Bits of set fields are copied; values are copied either way.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.msgkey_ = msgkey_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.lastMsgKey_ = lastMsgKey_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.localid_ = localid_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public SR.Builder mergeFrom(Message other) {
        if (other instanceof SR) {
          return mergeFrom((SR)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set fields in other overwrite these; unset ones leave them.
       */
      public SR.Builder mergeFrom(SR other) {
        if (other == SR.getDefaultInstance()) return this;
        if (other.hasMsgkey()) {
          setMsgkey(other.getMsgkey());
        }
        if (other.hasLastMsgKey()) {
          setLastMsgKey(other.getLastMsgKey());
        }
        if (other.hasLocalid()) {
          setLocalid(other.getLocalid());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public SR.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SR parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (SR) SR.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SR) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 msgkey = 1;
      private long msgkey_ = 0L;
      public boolean hasMsgkey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getMsgkey() {
        return msgkey_;
      }
      /**
       * Any long is stored and bit 0x1 set.
       */
      public SR.Builder setMsgkey(long value) {
        bitField0_ |= 0x00000001;
        msgkey_ = value;
        onChanged();
        return this;
      }
      public SR.Builder clearMsgkey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        msgkey_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 last_msg_key = 2;
      private long lastMsgKey_ = 0L;
      public boolean hasLastMsgKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getLastMsgKey() {
        return lastMsgKey_;
      }
      /**
       * Any long is stored and bit 0x2 set.
       */
      public SR.Builder setLastMsgKey(long value) {
        bitField0_ |= 0x00000002;
        lastMsgKey_ = value;
        onChanged();
        return this;
      }
      public SR.Builder clearLastMsgKey() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lastMsgKey_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 localid = 3;
      private long localid_ = 0L;
      public boolean hasLocalid() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getLocalid() {
        return localid_;
      }
      /**
       * Any long is stored and bit 0x4 set.
       */
      public SR.Builder setLocalid(long value) {
        bitField0_ |= 0x00000004;
        localid_ = value;
        onChanged();
        return this;
      }
      public SR.Builder clearLocalid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        localid_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.SR)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new SR(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.SR)
  }

  /**
   * Read view of SN's one optional int64 field, maxid.
   */
  public interface SNOrBuilder
      extends MessageOrBuilder {

    // optional int64 maxid = 1;
    boolean hasMaxid();
    long getMaxid();
  }
  /**
   * Protobuf type {@code client.net.chat.SN}
   */
  public static final class SN extends
      GeneratedMessage
      implements SNOrBuilder {
    // Use SN.newBuilder() to construct.
    private SN(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private SN(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty SN.
     */
    private static final SN defaultInstance;
    public static SN getDefaultInstance() {
      return defaultInstance;
    }

    public SN getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * maxid is the one known field; other tags go to unknownFields.
     */
    private SN(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // maxid, field 1, int64 varint (tag 8), bit 0x1; a repeat keeps the last value.
            case 8: {
              bitField0_ |= 0x00000001;
              maxid_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_SN_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_SN_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SN.class, SN.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<SN> PARSER =
        new AbstractParser<SN>() {
      public SN parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SN(input, extensionRegistry);
      }
    };

    @Override
    public Parser<SN> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 marks maxid as set.
     */
    private int bitField0_;
    // optional int64 maxid = 1;
    public static final int MAXID_FIELD_NUMBER = 1;
    private long maxid_;
    public boolean hasMaxid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getMaxid() {
      return maxid_;
    }

    /**
     * maxid defaults to 0.
     */
    private void initFields() {
      maxid_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, maxid_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Presence decides, not value: maxid 0 set explicitly still costs 2 bytes, tag 8 and varint 0,
     * while unset it costs nothing.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, maxid_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static SN parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SN.Builder newBuilder() { return SN.Builder.create(); }
    public SN.Builder newBuilderForType() { return newBuilder(); }
    public static SN.Builder newBuilder(SN prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public SN.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected SN.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      SN.Builder builder = new SN.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.SN}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SNOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_SN_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SN.class, SN.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * maxid back to 0 and bit 0x1 dropped.
       */
      public SN.Builder clear() {
        super.clear();
        maxid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public SN.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public SN getDefaultInstanceForType() {
        return SN.getDefaultInstance();
      }

      public SN build() {
        SN result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public SN buildPartial() {
        SN result = new SN(this);
        // Bit 0x1 is copied when set; the value is copied either way.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.maxid_ = maxid_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public SN.Builder mergeFrom(Message other) {
        if (other instanceof SN) {
          return mergeFrom((SN)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * maxid from other replaces this one when set; unknown fields are merged as well.
       */
      public SN.Builder mergeFrom(SN other) {
        if (other == SN.getDefaultInstance()) return this;
        if (other.hasMaxid()) {
          setMaxid(other.getMaxid());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public SN.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SN parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (SN) SN.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SN) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional int64 maxid = 1;
      private long maxid_ = 0L;
      public boolean hasMaxid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getMaxid() {
        return maxid_;
      }
      /**
       * Any long is stored and bit 0x1 set.
       */
      public SN.Builder setMaxid(long value) {
        bitField0_ |= 0x00000001;
        maxid_ = value;
        onChanged();
        return this;
      }
      public SN.Builder clearMaxid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        maxid_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:client.net.chat.SN)
    }

    static {
      // Default instance, built without initFields and then initialized.
      defaultInstance = new SN(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.SN)
  }

  /**
   * Read view of HistroyResult's repeated Msg list; getMsg(index) throws IndexOutOfBoundsException
   * outside 0 to getMsgCount() - 1.
   */
  public interface HistroyResultOrBuilder
      extends MessageOrBuilder {

    // repeated .client.net.chat.Msg msg = 1;
    java.util.List<Msg> getMsgList();
    Msg getMsg(int index);
    int getMsgCount();
  }
  /**
   * Protobuf type {@code client.net.chat.HistroyResult}
   */
  public static final class HistroyResult extends
      GeneratedMessage
      implements HistroyResultOrBuilder {
    // Use HistroyResult.newBuilder() to construct.
    private HistroyResult(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial assigns the list.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private HistroyResult(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty HistroyResult.
     */
    private static final HistroyResult defaultInstance;
    public static HistroyResult getDefaultInstance() {
      return defaultInstance;
    }

    public HistroyResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Each occurrence of tag 10 adds one Msg to the list, in the order read.
     */
    private HistroyResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag, set once a fresh ArrayList has replaced the shared empty list, so that later
      // entries go into it and finally knows to wrap it.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // The first entry swaps the shared empty list for a new ArrayList; later entries
            // append to that list.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                msg_ = new java.util.ArrayList<Msg>();
                mutable_bitField0_ |= 0x00000001;
              }
              msg_.add(input.readMessage(Msg.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message, with the entries read so far, travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is wrapped read-only before the message is handed out; this runs on failure
        // too, so a partial result is wrapped as well.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_HistroyResult_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_HistroyResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HistroyResult.class, HistroyResult.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<HistroyResult> PARSER =
        new AbstractParser<HistroyResult>() {
      public HistroyResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new HistroyResult(input, extensionRegistry);
      }
    };

    @Override
    public Parser<HistroyResult> getParserForType() {
      return PARSER;
    }

    // repeated .client.net.chat.Msg msg = 1;
    public static final int MSG_FIELD_NUMBER = 1;
    /**
     * Read-only list when entries were read or built; the shared empty list otherwise.
     */
    private java.util.List<Msg> msg_;
    /**
     * Returns the stored list itself, which is read-only, so callers cannot change the message
     * through it.
     */
    public java.util.List<Msg> getMsgList() {
      return msg_;
    }
    public int getMsgCount() {
      return msg_.size();
    }
    public Msg getMsg(int index) {
      return msg_.get(index);
    }
    /**
     * Starts with the shared empty list.
     */
    private void initFields() {
      msg_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields here, and Msg's isInitialized returns true, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache for every entry before writing their length prefixes.
      getSerializedSize();
      // Each entry is written as its own field-1 record, in list order; an empty list writes
      // nothing.
      for (int i = 0; i < msg_.size(); i++) {
        output.writeMessage(1, msg_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: two entries of 5 bytes each give 2 × (1 + 1 + 5) = 14, a tag byte, a length byte
      // and the body per entry.
      for (int i = 0; i < msg_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, msg_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static HistroyResult parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static HistroyResult.Builder newBuilder() { return HistroyResult.Builder.create(); }
    public HistroyResult.Builder newBuilderForType() { return newBuilder(); }
    public static HistroyResult.Builder newBuilder(HistroyResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public HistroyResult.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected HistroyResult.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      HistroyResult.Builder builder = new HistroyResult.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.HistroyResult}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements HistroyResultOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_HistroyResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HistroyResult.class, HistroyResult.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Drops the list for the shared empty one and clears the bit, so the next write copies into
       * a fresh ArrayList.
       */
      public HistroyResult.Builder clear() {
        super.clear();
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies through buildPartial and a merge; the new builder may share the read-only list
       * until it first changes it.
       */
      public HistroyResult.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public HistroyResult getDefaultInstanceForType() {
        return HistroyResult.getDefaultInstance();
      }

      /**
       * The check cannot fail here, since isInitialized returns true.
       */
      public HistroyResult build() {
        HistroyResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public HistroyResult buildPartial() {
        HistroyResult result = new HistroyResult(this);
        // A mutable list is wrapped read-only and handed to the result, and the bit is cleared, so
        // the next edit copies the list and the built message does not see later changes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.msg_ = msg_;
        onBuilt();
        return result;
      }

      public HistroyResult.Builder mergeFrom(Message other) {
        if (other instanceof HistroyResult) {
          return mergeFrom((HistroyResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public HistroyResult.Builder mergeFrom(HistroyResult other) {
        if (other == HistroyResult.getDefaultInstance()) return this;
        // If this builder's list is empty it simply takes other's read-only list and clears the
        // bit, so a later add copies first; otherwise it copies if needed and appends other's
        // entries after its own.
        if (!other.msg_.isEmpty()) {
          if (msg_.isEmpty()) {
            msg_ = other.msg_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureMsgIsMutable();
            msg_.addAll(other.msg_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public HistroyResult.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        HistroyResult parsedMessage = null;
        try {
          // On a parse error the partial message, entries read so far included, is merged before
          // the rethrow.
          parsedMessage = (HistroyResult) HistroyResult.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (HistroyResult) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 here does not mark presence: it means msg_ is a private ArrayList this builder may
       * change in place.
       */
      private int bitField0_;

      // repeated .client.net.chat.Msg msg = 1;
      private java.util.List<Msg> msg_ =
        java.util.Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList before the first change in place, because
       * msg_ may be the shared empty list or a list also held by a built message.
       */
      private void ensureMsgIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = new java.util.ArrayList<Msg>(msg_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Read-only view of the current list; if a later copy replaces msg_, the view keeps showing
       * the old list.
       */
      public java.util.List<Msg> getMsgList() {
        return java.util.Collections.unmodifiableList(msg_);
      }
      public int getMsgCount() {
        return msg_.size();
      }
      public Msg getMsg(int index) {
        return msg_.get(index);
      }
      /**
       * Replaces an existing entry; null throws, and an index outside 0 to getMsgCount() - 1 makes
       * ArrayList.set throw IndexOutOfBoundsException.
       */
      public HistroyResult.Builder setMsg(
          int index, Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * Null throws before any copy; otherwise the entry is appended at the end.
       */
      public HistroyResult.Builder addMsg(Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.add(value);
        onChanged();
        return this;
      }
      /**
       * Replaces the list with the shared empty one and clears the ownership bit.
       */
      public HistroyResult.Builder clearMsg() {
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      // @@protoc_insertion_point(builder_scope:client.net.chat.HistroyResult)
    }

    static {
      // Default instance, built without initFields and then given its empty list.
      defaultInstance = new HistroyResult(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.HistroyResult)
  }

  /**
   * Read view of LatestResult's repeated Msg list; getMsg(index) throws IndexOutOfBoundsException
   * for an index outside the list.
   */
  public interface LatestResultOrBuilder
      extends MessageOrBuilder {

    // repeated .client.net.chat.Msg msg = 1;
    java.util.List<Msg> getMsgList();
    Msg getMsg(int index);
    int getMsgCount();
  }
  /**
   * Protobuf type {@code client.net.chat.LatestResult}
   */
  public static final class LatestResult extends
      GeneratedMessage
      implements LatestResultOrBuilder {
    // Use LatestResult.newBuilder() to construct.
    private LatestResult(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial assigns the list.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private LatestResult(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty LatestResult.
     */
    private static final LatestResult defaultInstance;
    public static LatestResult getDefaultInstance() {
      return defaultInstance;
    }

    public LatestResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Each occurrence of tag 10 adds one Msg, keeping the order of the input.
     */
    private LatestResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Records whether this parse created its own ArrayList, which decides the wrapping in
      // finally.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // The first entry replaces the empty list with a new ArrayList; the rest append to it.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                msg_ = new java.util.ArrayList<Msg>();
                mutable_bitField0_ |= 0x00000001;
              }
              msg_.add(input.readMessage(Msg.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message, with the entries read so far, travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only on success and on failure, so the message never hands out a
        // list that can be changed.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_LatestResult_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_LatestResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LatestResult.class, LatestResult.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<LatestResult> PARSER =
        new AbstractParser<LatestResult>() {
      public LatestResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new LatestResult(input, extensionRegistry);
      }
    };

    @Override
    public Parser<LatestResult> getParserForType() {
      return PARSER;
    }

    // repeated .client.net.chat.Msg msg = 1;
    public static final int MSG_FIELD_NUMBER = 1;
    /**
     * Read-only list, or the shared empty list when no entry was read or set.
     */
    private java.util.List<Msg> msg_;
    /**
     * Returns the stored read-only list directly.
     */
    public java.util.List<Msg> getMsgList() {
      return msg_;
    }
    public int getMsgCount() {
      return msg_.size();
    }
    public Msg getMsg(int index) {
      return msg_.get(index);
    }
    /**
     * Starts with the shared empty list.
     */
    private void initFields() {
      msg_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache for every entry before writing.
      getSerializedSize();
      // One field-1 record per entry, in list order; nothing for an empty list.
      for (int i = 0; i < msg_.size(); i++) {
        output.writeMessage(1, msg_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: three entries of 10 bytes each give 3 × (1 + 1 + 10) = 36.
      for (int i = 0; i < msg_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, msg_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static LatestResult parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static LatestResult.Builder newBuilder() { return LatestResult.Builder.create(); }
    public LatestResult.Builder newBuilderForType() { return newBuilder(); }
    public static LatestResult.Builder newBuilder(LatestResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public LatestResult.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected LatestResult.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      LatestResult.Builder builder = new LatestResult.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.LatestResult}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements LatestResultOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_LatestResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LatestResult.class, LatestResult.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Shared empty list back in place and the ownership bit dropped.
       */
      public LatestResult.Builder clear() {
        super.clear();
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public LatestResult.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public LatestResult getDefaultInstanceForType() {
        return LatestResult.getDefaultInstance();
      }

      /**
       * The check cannot fail here, since isInitialized returns true.
       */
      public LatestResult build() {
        LatestResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public LatestResult buildPartial() {
        LatestResult result = new LatestResult(this);
        // Hands the list to the result read-only and drops ownership, so the next edit here copies
        // instead of changing the built message's list.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.msg_ = msg_;
        onBuilt();
        return result;
      }

      public LatestResult.Builder mergeFrom(Message other) {
        if (other instanceof LatestResult) {
          return mergeFrom((LatestResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public LatestResult.Builder mergeFrom(LatestResult other) {
        if (other == LatestResult.getDefaultInstance()) return this;
        // Example: merging 2 entries into a builder holding 3 gives 5, the existing 3 first; into
        // an empty builder, other's list is taken as it is.
        if (!other.msg_.isEmpty()) {
          if (msg_.isEmpty()) {
            msg_ = other.msg_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureMsgIsMutable();
            msg_.addAll(other.msg_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public LatestResult.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        LatestResult parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (LatestResult) LatestResult.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LatestResult) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means msg_ is a private ArrayList this builder may change in place, not that a
       * field is present.
       */
      private int bitField0_;

      // repeated .client.net.chat.Msg msg = 1;
      private java.util.List<Msg> msg_ =
        java.util.Collections.emptyList();
      /**
       * Makes the list private to this builder before its first change in place.
       */
      private void ensureMsgIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = new java.util.ArrayList<Msg>(msg_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Read-only view of the current list.
       */
      public java.util.List<Msg> getMsgList() {
        return java.util.Collections.unmodifiableList(msg_);
      }
      public int getMsgCount() {
        return msg_.size();
      }
      public Msg getMsg(int index) {
        return msg_.get(index);
      }
      /**
       * Null throws; a bad index makes ArrayList.set throw IndexOutOfBoundsException after the
       * list has been made private.
       */
      public LatestResult.Builder setMsg(
          int index, Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * Null throws before any copy; otherwise the entry is appended.
       */
      public LatestResult.Builder addMsg(Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.add(value);
        onChanged();
        return this;
      }
      /**
       * Resets to the shared empty list and drops ownership.
       */
      public LatestResult.Builder clearMsg() {
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      // @@protoc_insertion_point(builder_scope:client.net.chat.LatestResult)
    }

    static {
      // Default instance, built without initFields and then given its empty list.
      defaultInstance = new LatestResult(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.LatestResult)
  }

  /**
   * Read view of UnreadMsg's repeated Msg list; getMsg(index) throws IndexOutOfBoundsException for
   * an index outside the list.
   */
  public interface UnreadMsgOrBuilder
      extends MessageOrBuilder {

    // repeated .client.net.chat.Msg msg = 1;
    java.util.List<Msg> getMsgList();
    Msg getMsg(int index);
    int getMsgCount();
  }
  /**
   * Protobuf type {@code client.net.chat.UnreadMsg}
   */
  public static final class UnreadMsg extends
      GeneratedMessage
      implements UnreadMsgOrBuilder {
    // Use UnreadMsg.newBuilder() to construct.
    private UnreadMsg(GeneratedMessage.Builder<?> builder) {
      // Takes the builder's unknown fields; buildPartial assigns the list.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance before initFields runs.
     */
    private UnreadMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty UnreadMsg.
     */
    private static final UnreadMsg defaultInstance;
    public static UnreadMsg getDefaultInstance() {
      return defaultInstance;
    }

    public UnreadMsg getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Collects every tag-10 entry into one list, in the order read.
     */
    private UnreadMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Set once this parse has its own ArrayList; finally wraps the list only then.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // The first entry creates the ArrayList and later entries append to it.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                msg_ = new java.util.ArrayList<Msg>();
                mutable_bitField0_ |= 0x00000001;
              }
              msg_.add(input.readMessage(Msg.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message, with the entries read so far, travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is made read-only before the message is used, on both success and failure.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static field of Chat, set by its static initializer.
      return Chat.internal_static_client_net_chat_UnreadMsg_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Chat.internal_static_client_net_chat_UnreadMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UnreadMsg.class, UnreadMsg.Builder.class);
    }

    /**
     * Shared parser; no required fields.
     */
    public static Parser<UnreadMsg> PARSER =
        new AbstractParser<UnreadMsg>() {
      public UnreadMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnreadMsg(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UnreadMsg> getParserForType() {
      return PARSER;
    }

    // repeated .client.net.chat.Msg msg = 1;
    public static final int MSG_FIELD_NUMBER = 1;
    /**
     * Read-only list, or the shared empty list.
     */
    private java.util.List<Msg> msg_;
    /**
     * Returns the stored read-only list directly.
     */
    public java.util.List<Msg> getMsgList() {
      return msg_;
    }
    public int getMsgCount() {
      return msg_.size();
    }
    public Msg getMsg(int index) {
      return msg_.get(index);
    }
    /**
     * Starts with the shared empty list.
     */
    private void initFields() {
      msg_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache for every entry before writing.
      getSerializedSize();
      // One field-1 record per entry, in list order; nothing for an empty list.
      for (int i = 0; i < msg_.size(); i++) {
        output.writeMessage(1, msg_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: one entry of 200 bytes needs a two-byte length, so the size is 1 + 2 + 200 = 203.
      for (int i = 0; i < msg_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, msg_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * A failure means malformed input, since nothing is required.
     */
    public static UnreadMsg parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static UnreadMsg.Builder newBuilder() { return UnreadMsg.Builder.create(); }
    public UnreadMsg.Builder newBuilderForType() { return newBuilder(); }
    public static UnreadMsg.Builder newBuilder(UnreadMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public UnreadMsg.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected UnreadMsg.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      UnreadMsg.Builder builder = new UnreadMsg.Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code client.net.chat.UnreadMsg}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements UnreadMsgOrBuilder {
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Chat.internal_static_client_net_chat_UnreadMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UnreadMsg.class, UnreadMsg.Builder.class);
      }

      private Builder() {
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Shared empty list back in place and ownership dropped.
       */
      public UnreadMsg.Builder clear() {
        super.clear();
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies through buildPartial and a merge into a fresh builder.
       */
      public UnreadMsg.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UnreadMsg getDefaultInstanceForType() {
        return UnreadMsg.getDefaultInstance();
      }

      /**
       * The check cannot fail here, since isInitialized returns true.
       */
      public UnreadMsg build() {
        UnreadMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnreadMsg buildPartial() {
        UnreadMsg result = new UnreadMsg(this);
        // Gives the result a read-only list and drops ownership so later edits copy first.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = java.util.Collections.unmodifiableList(msg_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.msg_ = msg_;
        onBuilt();
        return result;
      }

      public UnreadMsg.Builder mergeFrom(Message other) {
        if (other instanceof UnreadMsg) {
          return mergeFrom((UnreadMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public UnreadMsg.Builder mergeFrom(UnreadMsg other) {
        if (other == UnreadMsg.getDefaultInstance()) return this;
        // Appends other's entries after this builder's, or takes other's list directly when this
        // one is empty.
        if (!other.msg_.isEmpty()) {
          if (msg_.isEmpty()) {
            msg_ = other.msg_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureMsgIsMutable();
            msg_.addAll(other.msg_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public UnreadMsg.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        UnreadMsg parsedMessage = null;
        try {
          // On a parse error the partial message is merged before the rethrow.
          parsedMessage = (UnreadMsg) UnreadMsg.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UnreadMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means msg_ is a private ArrayList this builder may change, not that a field is
       * present.
       */
      private int bitField0_;

      // repeated .client.net.chat.Msg msg = 1;
      private java.util.List<Msg> msg_ =
        java.util.Collections.emptyList();
      /**
       * Copies the list into a new ArrayList before the first change in place.
       */
      private void ensureMsgIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          msg_ = new java.util.ArrayList<Msg>(msg_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Read-only view of the current list.
       */
      public java.util.List<Msg> getMsgList() {
        return java.util.Collections.unmodifiableList(msg_);
      }
      public int getMsgCount() {
        return msg_.size();
      }
      public Msg getMsg(int index) {
        return msg_.get(index);
      }
      /**
       * Null throws; a bad index makes ArrayList.set throw IndexOutOfBoundsException.
       */
      public UnreadMsg.Builder setMsg(
          int index, Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * Null throws before any copy; otherwise the entry is appended.
       */
      public UnreadMsg.Builder addMsg(Msg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgIsMutable();
        msg_.add(value);
        onChanged();
        return this;
      }
      /**
       * Resets to the shared empty list and drops ownership.
       */
      public UnreadMsg.Builder clearMsg() {
        msg_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      // @@protoc_insertion_point(builder_scope:client.net.chat.UnreadMsg)
    }

    static {
      // Default instance, built without initFields and then given its empty list.
      defaultInstance = new UnreadMsg(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:client.net.chat.UnreadMsg)
  }

  /**
   * One descriptor and one accessor table per message type, set by the assigner in the static
   * block below; the message and builder classes read them in getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static Descriptors.Descriptor
    internal_static_client_net_chat_BusinessPacket_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_BusinessPacket_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_BusinessPacket_BusinessHeader_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_BusinessPacket_BusinessHeader_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_ChatMsg_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_ChatMsg_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_Msg_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_Msg_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_ReqHistory_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_ReqHistory_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_ReqLatest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_ReqLatest_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_RR_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_RR_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_DR_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_DR_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_SR_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_SR_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_SN_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_SN_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_HistroyResult_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_HistroyResult_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_LatestResult_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_LatestResult_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_client_net_chat_UnreadMsg_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_client_net_chat_UnreadMsg_fieldAccessorTable;

  /**
   * File descriptor of the chat schema; the enums' getDescriptor methods index into its enum
   * types.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set by the assigner when the static block runs.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema, split into string constants that the compiler joins;
    // internalBuildGeneratedFileFrom turns it back into a FileDescriptor.
    java.lang.String[] descriptorData = {
      "\n\nChat.proto\022\017client.net.chat\"\266\001\n\016Busine" +
      "ssPacket\022?\n\007bheader\030\001 \002(\0132..client.net.c" +
      "hat.BusinessPacket.BusinessHeader\022%\n\003msg" +
      "\030\002 \001(\0132\030.client.net.chat.ChatMsg\032<\n\016Busi" +
      "nessHeader\022*\n\010sub_type\030\001 \002(\0162\030.client.ne" +
      "t.chat.SubType\"\260\003\n\007ChatMsg\022!\n\003msg\030\001 \001(\0132" +
      "\024.client.net.chat.Msg\0220\n\013req_history\030\002 \001" +
      "(\0132\033.client.net.chat.ReqHistory\022.\n\nreq_l" +
      "atest\030\003 \001(\0132\032.client.net.chat.ReqLatest\022" +
      "\037\n\002rr\030\004 \001(\0132\023.client.net.chat.RR\022\037\n\002dr\030\005" +
      " \001(\0132\023.client.net.chat.DR\022.\n\nunread_msg\030" +
      "\006 \001(\0132\032.client.net.chat.UnreadMsg\022\037\n\002sr\030" +
      "\007 \001(\0132\023.client.net.chat.SR\022\037\n\002sn\030\010 \001(\0132\023" +
      ".client.net.chat.SN\0226\n\016history_result\030\t " +
      "\001(\0132\036.client.net.chat.HistroyResult\0224\n\rl" +
      "atest_result\030\n \001(\0132\035.client.net.chat.Lat" +
      "estResult\"\350\003\n\003Msg\022*\n\010msg_type\030\001 \001(\0162\030.cl" +
      "ient.net.chat.MsgType\0222\n\014content_type\030\002 " +
      "\001(\0162\034.client.net.chat.ContentType\022\014\n\004fro" +
      "m\030\003 \001(\003\022\n\n\002to\030\004 \001(\003\022\014\n\004time\030\005 \001(\003\022\017\n\007loc" +
      "alid\030\006 \001(\003\022\016\n\006msgkey\030\007 \001(\003\022\023\n\013last_msgke" +
      "y\030\010 \001(\003\022\014\n\004text\030\t \001(\014\022\r\n\005fname\030\n \001(\014\022\027\n\017" +
      "sender_head_url\030\013 \001(\014\022\024\n\014img_main_url\030\014 " +
      "\001(\014\022\025\n\rimg_large_url\030\r \001(\014\022\027\n\017img_large_" +
      "width\030\016 \001(\005\022\030\n\020img_large_height\030\017 \001(\005\022\021\n" +
      "\tvoice_url\030\020 \001(\014\022\026\n\016voice_duration\030\021 \001(\005" +
      "\022\021\n\trich_text\030\022 \001(\014\022\025\n\rexchange_flag\030\023 \001" +
      "(\005\022\027\n\017exchange_msg_id\030\024 \001(\003\022\037\n\027exchange_" +
      "mosaic_img_url\030\025 \001(\014\"I\n\nReqHistory\022\n\n\002id" +
      "\030\001 \001(\003\022\014\n\004toid\030\002 \001(\003\022\022\n\nlmax_msgid\030\003 \001(\003" +
      "\022\r\n\005count\030\004 \001(\005\"H\n\tReqLatest\022\n\n\002id\030\001 \001(\003" +
      "\022\014\n\004toid\030\002 \001(\003\022\022\n\nlmax_msgid\030\003 \001(\003\022\r\n\005co" +
      "unt\030\004 \001(\005\"S\n\002RR\022\014\n\004from\030\001 \001(\003\022\n\n\002to\030\002 \001(" +
      "\003\022\016\n\006msgkey\030\003 \001(\003\022\021\n\tchat_type\030\004 \001(\005\022\020\n\010" +
      "ext_flag\030\005 \001(\005\"A\n\002DR\022\021\n\tchat_type\030\001 \001(\005\022" +
      "\014\n\004from\030\002 \001(\003\022\n\n\002to\030\003 \001(\003\022\016\n\006msgkey\030\004 \001(" +
      "\003\";\n\002SR\022\016\n\006msgkey\030\001 \001(\003\022\024\n\014last_msg_key\030" +
      "\002 \001(\003\022\017\n\007localid\030\003 \001(\003\"\023\n\002SN\022\r\n\005maxid\030\001 " +
      "\001(\003\"2\n\rHistroyResult\022!\n\003msg\030\001 \003(\0132\024.clie" +
      "nt.net.chat.Msg\"1\n\014LatestResult\022!\n\003msg\030\001" +
      " \003(\0132\024.client.net.chat.Msg\".\n\tUnreadMsg\022" +
      "!\n\003msg\030\001 \003(\0132\024.client.net.chat.Msg*j\n\007Ms" +
      "gType\022\n\n\006T_CHAT\020\001\022\013\n\007T_GROUP\020\002\022\017\n\013T_CHAT" +
      "_SELF\020\003\022\020\n\014T_GROUP_SELF\020\004\022\020\n\014T_CHAT_RETR" +
      "Y\020\005\022\021\n\rT_GROUP_RETRY\020\006*X\n\013ContentType\022\n\n" +
      "\006C_TEXT\020\001\022\t\n\005C_IMG\020\002\022\013\n\007C_VOICE\020\003\022\t\n\005C_E" +
      "MJ\020\004\022\n\n\006C_WEAK\020\005\022\016\n\nC_RICHTEXT\020\006*\274\001\n\007Sub" +
      "Type\022\013\n\007TYPE_SR\020\001\022\013\n\007TYPE_RR\020\002\022\013\n\007TYPE_D" +
      "R\020\003\022\013\n\007TYPE_SN\020\004\022\014\n\010TYPE_MSG\020\005\022\024\n\020TYPE_R" +
      "EQ_HISTORY\020\006\022\023\n\017TYPE_REQ_LATEST\020\007\022\027\n\023TYP" +
      "E_HISTORY_RESULT\020\010\022\026\n\022TYPE_LATEST_RESULT" +
      "\020\t\022\023\n\017TYPE_UNREAD_MSG\020\n"
    };
    // Runs once the FileDescriptor is built: it stores the root and takes each message descriptor
    // by position, so indices 0 to 11 must follow the message order in the serialized schema, with
    // BusinessHeader taken as BusinessPacket's first nested type.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_client_net_chat_BusinessPacket_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are the camel-case field names in field order; the accessor table uses them
          // to find the getX, setX and hasX methods by reflection, so a renamed method would not
          // be found.
          internal_static_client_net_chat_BusinessPacket_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_BusinessPacket_descriptor,
              new java.lang.String[] { "Bheader", "Msg", });
          internal_static_client_net_chat_BusinessPacket_BusinessHeader_descriptor =
            internal_static_client_net_chat_BusinessPacket_descriptor.getNestedTypes().get(0);
          // One name, SubType, so reflection reaches getSubType and setSubType.
          internal_static_client_net_chat_BusinessPacket_BusinessHeader_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_BusinessPacket_BusinessHeader_descriptor,
              new java.lang.String[] { "SubType", });
          internal_static_client_net_chat_ChatMsg_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // ChatMsg is message 1; its table lists the ten slots in field order.
          internal_static_client_net_chat_ChatMsg_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_ChatMsg_descriptor,
              new java.lang.String[] { "Msg", "ReqHistory", "ReqLatest", "Rr", "Dr", "UnreadMsg", "Sr", "Sn", "HistoryResult", "LatestResult", });
          internal_static_client_net_chat_Msg_descriptor =
            getDescriptor().getMessageTypes().get(2);
          // Msg is message 2; its 21 names are in field order.
          internal_static_client_net_chat_Msg_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_Msg_descriptor,
              new java.lang.String[] { "MsgType", "ContentType", "From", "To", "Time", "Localid", "Msgkey", "LastMsgkey", "Text", "Fname", "SenderHeadUrl", "ImgMainUrl", "ImgLargeUrl", "ImgLargeWidth", "ImgLargeHeight", "VoiceUrl", "VoiceDuration", "RichText", "ExchangeFlag", "ExchangeMsgId", "ExchangeMosaicImgUrl", });
          internal_static_client_net_chat_ReqHistory_descriptor =
            getDescriptor().getMessageTypes().get(3);
          // ReqHistory is message 3.
          internal_static_client_net_chat_ReqHistory_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_ReqHistory_descriptor,
              new java.lang.String[] { "Id", "Toid", "LmaxMsgid", "Count", });
          internal_static_client_net_chat_ReqLatest_descriptor =
            getDescriptor().getMessageTypes().get(4);
          // ReqLatest is message 4, with the same names as ReqHistory.
          internal_static_client_net_chat_ReqLatest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_ReqLatest_descriptor,
              new java.lang.String[] { "Id", "Toid", "LmaxMsgid", "Count", });
          internal_static_client_net_chat_RR_descriptor =
            getDescriptor().getMessageTypes().get(5);
          // RR is message 5.
          internal_static_client_net_chat_RR_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_RR_descriptor,
              new java.lang.String[] { "From", "To", "Msgkey", "ChatType", "ExtFlag", });
          internal_static_client_net_chat_DR_descriptor =
            getDescriptor().getMessageTypes().get(6);
          // DR is message 6; its names start with ChatType, which is field 1 here.
          internal_static_client_net_chat_DR_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_DR_descriptor,
              new java.lang.String[] { "ChatType", "From", "To", "Msgkey", });
          internal_static_client_net_chat_SR_descriptor =
            getDescriptor().getMessageTypes().get(7);
          // SR is message 7.
          internal_static_client_net_chat_SR_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_SR_descriptor,
              new java.lang.String[] { "Msgkey", "LastMsgKey", "Localid", });
          internal_static_client_net_chat_SN_descriptor =
            getDescriptor().getMessageTypes().get(8);
          // SN is message 8.
          internal_static_client_net_chat_SN_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_SN_descriptor,
              new java.lang.String[] { "Maxid", });
          internal_static_client_net_chat_HistroyResult_descriptor =
            getDescriptor().getMessageTypes().get(9);
          // HistroyResult is message 9; its one name is the repeated Msg field.
          internal_static_client_net_chat_HistroyResult_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_HistroyResult_descriptor,
              new java.lang.String[] { "Msg", });
          internal_static_client_net_chat_LatestResult_descriptor =
            getDescriptor().getMessageTypes().get(10);
          // LatestResult is message 10.
          internal_static_client_net_chat_LatestResult_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_LatestResult_descriptor,
              new java.lang.String[] { "Msg", });
          internal_static_client_net_chat_UnreadMsg_descriptor =
            getDescriptor().getMessageTypes().get(11);
          // UnreadMsg is message 11.
          internal_static_client_net_chat_UnreadMsg_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_client_net_chat_UnreadMsg_descriptor,
              new java.lang.String[] { "Msg", });
          // There are no extensions to register, so null is returned.
          return null;
        }
      };
    // The empty dependency array means the chat schema is built without any other descriptor
    // files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
