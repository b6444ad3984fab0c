/*
 * Holds a protobuf message with two string fields, numbered 1 and 2, which is read from a
 * CodedInputStream tag by tag and written back in field-number order. Each string lives in an
 * Object slot that starts as the raw ByteString read from the wire. The getters swap that slot to
 * a String or back to bytes and cache whichever form was asked for last. bitField0_ records which
 * fields were present, and isInitialized, writeTo and getSerializedSize all read it. The shared
 * defaultInstance has both strings empty and no presence bits set.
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

public final class Protocol$DataPacket$LoignAck extends GeneratedMessage implements Protocol$DataPacket$LoignAckOrBuilder {
    /**
     * Presence bits: 1 means field 1 (randomStr_) was read or set, and 2 means field 2 (sid_). A
     * field whose bit is clear is neither written nor counted in the size.
     */
    int bitField0_;
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here and casts the result
     * to this type.
     */
    public static Parser PARSER = new Protocol$DataPacket$LoignAck$1();
    public static final int RANDOM_STR_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, never null after initFields; the getters convert
     * between the two forms on demand and cache the result.
     */
    Object randomStr_;
    public static final int SID_FIELD_NUMBER = 2;
    Object sid_;
    private static final Protocol$DataPacket$LoignAck defaultInstance;
    private static final long serialVersionUID = 0L;
    private final UnknownFieldSet unknownFields;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the size has not been computed yet; the first call to getSerializedSize replaces it
     * with the byte count.
     */
    private int memoizedSerializedSize;

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is
     * (field number << 3) | wire type, so 10 = (1<<3)|2 is field 1 length-delimited and 18 =
     * (2<<3)|2 is field 2. If a field appears twice, the later value overwrites the earlier one.
     */
    Protocol$DataPacket$LoignAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Runs before the loop so that fields missing from the input hold "" rather than null.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.randomStr_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.sid_ = input.readBytes();
                            break;
                        default:
                            // Tags not recognised here are kept in unknownFieldsBuilder, so
                            // writeTo can emit them again unchanged.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception so the caller can
                    // recover what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // unknownFields is final and has to be assigned on every exit path, including the
                // exceptional one, before the exception is rethrown.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Used when a builder produces a message; both caches start unset and the unknown fields are
     * taken from the builder.
     */
    Protocol$DataPacket$LoignAck(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; its fields are filled by initFields in the static block.
     */
    private Protocol$DataPacket$LoignAck(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Protocol$DataPacket$LoignAck getDefaultInstance() {
        return defaultInstance;
    }

    public Protocol$DataPacket$LoignAck getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocol.internal_static_client_net_DataPacket_LoignAck_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocol.internal_static_client_net_DataPacket_LoignAck_fieldAccessorTable.ensureFieldAccessorsInitialized(Protocol$DataPacket$LoignAck.class, Protocol$DataPacket$LoignAck$Builder.class);
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasRandomStr() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * If the slot holds bytes, they are decoded as UTF-8. The String is cached only when the bytes
     * are valid UTF-8, so bad input is decoded again on every call and the original bytes stay
     * available to getRandomStrBytes. Example: bytes 0x61 0x62 give "ab", which then replaces the
     * ByteString in the slot.
     */
    public String getRandomStr() {
        Object ref = this.randomStr_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.randomStr_ = s;
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 and stores the ByteString in its place, so later calls
     * from writeTo and getSerializedSize reuse the same bytes.
     */
    public ByteString getRandomStrBytes() {
        Object ref = this.randomStr_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.randomStr_ = b;
        return b;
    }

    public boolean hasSid() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Same lazy decode-and-cache scheme as getRandomStr, applied to field 2.
     */
    public String getSid() {
        Object ref = this.sid_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.sid_ = s;
        return s;
    }

    /**
     * Same re-encoding scheme as getRandomStrBytes, applied to field 2.
     */
    public ByteString getSidBytes() {
        Object ref = this.sid_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.sid_ = b;
        return b;
    }

    private void initFields() {
        this.randomStr_ = "";
        this.sid_ = "";
    }

    /**
     * Both fields are required, so the result is false if either presence bit is clear; an empty
     * string still counts as present. Example: with only field 1 read, bitField0_ is 1, hasSid
     * fails, and 0 is cached.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (!hasRandomStr()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // The size is computed and memoized before writing. Only fields whose presence bit is set
        // are written, in field-number order, followed by the unknown fields.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getRandomStrBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getSidBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Computes the size once and caches it. Example: randomStr "abc" costs 1 tag byte + 1 length
     * byte + 3 data bytes = 5, and sid "xy" costs 4, giving 9 plus the size of any unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getRandomStrBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getSidBytes());
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public Protocol$DataPacket$LoignAck$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Protocol$DataPacket$LoignAck$Builder newBuilder() {
        return Protocol$DataPacket$LoignAck$Builder.create();
    }

    /**
     * Returns a new builder with the prototype's fields merged in, so the result can be changed
     * without affecting the prototype.
     */
    public static Protocol$DataPacket$LoignAck$Builder newBuilder(Protocol$DataPacket$LoignAck prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    protected Protocol$DataPacket$LoignAck$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Protocol$DataPacket$LoignAck$Builder(parent);
    }

    public Protocol$DataPacket$LoignAck$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Defers Java serialization to GeneratedMessage's replacement object.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static Protocol$DataPacket$LoignAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Protocol$DataPacket$LoignAck parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseDelimitedFrom(input);
    }

    public static Protocol$DataPacket$LoignAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$LoignAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket$LoignAck) PARSER.parseFrom(input, extensionRegistry);
    }

    static {
        // Creates the default instance without parsing and then sets both fields to "", leaving
        // bitField0_ at 0, so both has-methods return false for it.
        defaultInstance = new Protocol$DataPacket$LoignAck(true);
        defaultInstance.initFields();
    }
}
