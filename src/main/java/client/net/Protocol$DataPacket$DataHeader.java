/*
 * Holds a protobuf message with three int32 fields, one int64 field and one string field, four of
 * which isInitialized requires. The streaming constructor decodes wire tags into the fields and
 * sets one bit of bitField0_ per field seen. The has methods, isInitialized, getSerializedSize and
 * writeTo all read those same bits, so a field is written back only if it was present. Static
 * parse methods hand bytes to PARSER, builders come from Protocol$DataPacket$DataHeader$Builder,
 * and descriptors and accessor tables are read from client.net.Protocol. The size and the
 * required-field check are memoized after first use.
 */
package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class Protocol$DataPacket$DataHeader extends GeneratedMessage implements Protocol$DataPacket$DataHeaderOrBuilder {
   /**
    * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to;
    * getParserForType also returns it.
    */
   public static Parser PARSER = new Protocol$DataPacket$DataHeader$1();
   /**
    * Built with the no-init constructor, so its field defaults are set only by the static block at
    * the end of the class.
    */
   private static final Protocol$DataPacket$DataHeader defaultInstance = new Protocol$DataPacket$DataHeader(true);
   /**
    * Presence bits: 1 ptype, 2 btype, 4 sid, 8 uid, 16 dtype. A value field without its bit counts
    * as absent, whatever it holds.
    */
   int bitField0_;
   public static final int PTYPE_FIELD_NUMBER = 1;
   int ptype_;
   public static final int BTYPE_FIELD_NUMBER = 2;
   int btype_;
   public static final int SID_FIELD_NUMBER = 3;
   /**
    * Holds either a String or a ByteString; getSid and getSidBytes each switch it to the form they
    * return.
    */
   Object sid_;
   public static final int UID_FIELD_NUMBER = 4;
   long uid_;
   public static final int DTYPE_FIELD_NUMBER = 5;
   int dtype_;
   /**
    * -1 means not yet computed, 0 means a required field is missing, 1 means all required fields
    * are present.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until getSerializedSize first runs; after that the cached total is returned without
    * recomputing, so later changes to fields or bits are not reflected.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   /**
    * Keeps the builder's unknown fields; the field values and bitField0_ are not assigned in this
    * constructor.
    */
   Protocol$DataPacket$DataHeader(GeneratedMessage.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private Protocol$DataPacket$DataHeader(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static Protocol$DataPacket$DataHeader getDefaultInstance() {
      return defaultInstance;
   }

   public Protocol$DataPacket$DataHeader getDefaultInstanceForType() {
      return defaultInstance;
   }

   private final UnknownFieldSet unknownFields;

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
    * the field number shifted left three bits plus the wire type: 8 is field 1 as a varint, 26 is
    * field 3 length-delimited (3 << 3 | 2), and 32 is field 4 as a varint. A field repeated on the
    * wire keeps the last value read.
    */
   Protocol$DataPacket$DataHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  this.bitField0_ |= 1;
                  this.ptype_ = input.readInt32();
                  break;
               case 16:
                  this.bitField0_ |= 2;
                  this.btype_ = input.readInt32();
                  break;
               case 26:
                  this.bitField0_ |= 4;
                  this.sid_ = input.readBytes();
                  break;
               case 32:
                  this.bitField0_ |= 8;
                  this.uid_ = input.readInt64();
                  break;
               case 40:
                  this.bitField0_ |= 16;
                  this.dtype_ = input.readInt32();
                  break;
               // Any other tag is stored in the unknown-field set so writeTo can emit it again;
               // this includes a known field number arriving with an unexpected wire type.
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The exception carries the partly filled message, so fields read before the failure stay
         // reachable.
         throw rethrow$(e.setUnfinishedMessage(this));
      } catch (IOException e) {
         // Other I/O failures are wrapped so the caller sees a single exception type.
         throw rethrow$((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
      } finally {
         // Runs on failure too, so the unfinished message attached above still gets its unknown
         // fields.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return client.net.Protocol.internal_static_client_net_DataPacket_DataHeader_descriptor;
   }

   /**
    * Binds the accessor table to this class and its builder before reflective field access.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return client.net.Protocol.internal_static_client_net_DataPacket_DataHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(client.net.Protocol$DataPacket$DataHeader.class, client.net.Protocol$DataPacket$DataHeader$Builder.class);
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public boolean hasPtype() {
      return (this.bitField0_ & 1) == 1;
   }

   public int getPtype() {
      return this.ptype_;
   }

   public boolean hasBtype() {
      return (this.bitField0_ & 2) == 2;
   }

   public int getBtype() {
      return this.btype_;
   }

   public boolean hasSid() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * When sid is absent, this returns the default set by initFields; only hasSid tells absence
    * apart.
    */
   public String getSid() {
      Object ref = this.sid_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         // The decoded String is cached only when bs.isValidUtf8() holds. Otherwise the bytes stay and each
         // call decodes again.
         if (bs.isValidUtf8()) {
            this.sid_ = s;
         }

         return s;
      }
   }

   /**
    * Converts a cached String to UTF-8 bytes once and stores them, so later calls from
    * getSerializedSize and writeTo reuse the same ByteString.
    */
   public ByteString getSidBytes() {
      Object ref = this.sid_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.sid_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasUid() {
      return (this.bitField0_ & 8) == 8;
   }

   public long getUid() {
      return this.uid_;
   }

   public boolean hasDtype() {
      return (this.bitField0_ & 16) == 16;
   }

   public int getDtype() {
      return this.dtype_;
   }

   /**
    * Resets values only and leaves bitField0_ untouched, so fields stay absent until parsing sets
    * their bits.
    */
   private void initFields() {
      this.ptype_ = 0;
      this.btype_ = 0;
      this.sid_ = "";
      this.uid_ = 0L;
      this.dtype_ = 0;
   }

   /**
    * dtype is the only field not checked, so a message without it still counts as initialized.
    * Checks stop at the first missing field; for example, without btype the result is false
    * whatever sid and uid hold.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasPtype()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasBtype()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasSid()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasUid()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Called first so the size is memoized and, when sid is present, sid_ becomes a ByteString
      // before any bytes are written.
      this.getSerializedSize();
      // Fields are written in field-number order, each only when its presence bit is set, and
      // unknown fields come last.
      if ((this.bitField0_ & 1) == 1) {
         output.writeInt32(1, this.ptype_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeInt32(2, this.btype_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBytes(3, this.getSidBytes());
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeInt64(4, this.uid_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeInt32(5, this.dtype_);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums the tag plus the encoded value of each present field. For ptype 150, one tag byte plus a
    * two-byte varint gives 3. A negative int32 takes ten value bytes, so that field costs 11.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.ptype_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.btype_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getSidBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(4, this.uid_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.dtype_);
         }

         // Unknown fields are counted too, matching what writeTo appends.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates to the superclass so Java serialization writes its replacement object instead of
    * these fields.
    */
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each parse overload is a typed cast around PARSER; the delimited forms first read a varint
    * length prefix.
    */
   public static Protocol$DataPacket$DataHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(data);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(data);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(input);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Protocol$DataPacket$DataHeader parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseDelimitedFrom(input);
   }

   public static Protocol$DataPacket$DataHeader parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(input);
   }

   public static Protocol$DataPacket$DataHeader parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Protocol$DataPacket$DataHeader)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Protocol$DataPacket$DataHeader$Builder newBuilder() {
      return Protocol$DataPacket$DataHeader$Builder.create();
   }

   public Protocol$DataPacket$DataHeader$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Copies the given message into a fresh builder through mergeFrom; toBuilder calls this with
    * the current instance.
    */
   public static Protocol$DataPacket$DataHeader$Builder newBuilder(client.net.Protocol$DataPacket$DataHeader prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public Protocol$DataPacket$DataHeader$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder tied to a parent, used when this message is built as a nested field of
    * another.
    */
   protected Protocol$DataPacket$DataHeader$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Protocol$DataPacket$DataHeader$Builder builder = new Protocol$DataPacket$DataHeader$Builder(parent);
      return builder;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs after defaultInstance is created and gives it the same defaults that parsed messages
      // get; without it sid_ would stay null.
      defaultInstance.initFields();
   }
}
