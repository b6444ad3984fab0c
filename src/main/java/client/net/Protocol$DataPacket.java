/*
 * Wraps a header message and a raw byte payload in one protobuf message: field 1 is a
 * Protocol$DataPacket$DataHeader sub-message and field 2 is bytes. Parsing reads tags from a
 * CodedInputStream. A repeated header is merged into the earlier one, while a repeated content
 * field replaces it. bitField0_ tracks presence and drives isInitialized, size computation and
 * writeTo. Only the header is required and it must itself be initialized; the content may be
 * absent.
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

public final class Protocol$DataPacket extends GeneratedMessage implements Protocol$DataPacketOrBuilder {
    /**
     * Presence bits: 1 means the header was read or set, and 2 means the content was.
     */
    int bitField0_;
    /**
     * The payload bytes; ByteString.EMPTY when none were read.
     */
    ByteString content_;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static Parser PARSER = new Protocol$DataPacket$1();
    private static final Protocol$DataPacket defaultInstance;
    public static final int HEADER_FIELD_NUMBER = 1;
    /**
     * The sub-message, holding DataHeader's default instance until one is read or set, so it is
     * never null.
     */
    Protocol$DataPacket$DataHeader header_;
    private static final long serialVersionUID = 0;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    /**
     * Loops over tags until tag 0 or an unhandled tag. Tag 10 is field 1 length-delimited (the
     * header) and tag 18 is field 2 (the content).
     */
    Protocol$DataPacket(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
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
                            // If a header was already read, it is captured in a builder so that
                            // the new one can be merged over it instead of replacing it.
                            Protocol$DataPacket$DataHeader$Builder subBuilder = null;
                            if ((this.bitField0_ & 1) == 1) {
                                subBuilder = this.header_.toBuilder();
                            }
                            this.header_ = (Protocol$DataPacket$DataHeader) input.readMessage(Protocol$DataPacket$DataHeader.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // The new values overwrite the old ones where both are set, and
                                // old values survive where the new header leaves them unset.
                                // buildPartial avoids failing on missing required header fields
                                // partway through parsing.
                                subBuilder.mergeFrom(this.header_);
                                this.header_ = subBuilder.buildPartial();
                            }
                            // The bit is set after the merge check, so the first header seen takes
                            // the plain assignment path.
                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.content_ = input.readBytes();
                            break;
                        default:
                            // Unknown tags are stored for re-emission; a false return stops the
                            // loop.
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read packet to the exception for recovery by the caller.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // unknownFields is final and must be assigned even when parsing throws.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    Protocol$DataPacket(GeneratedMessage.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private Protocol$DataPacket(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Protocol$DataPacket getDefaultInstance() {
        return defaultInstance;
    }

    public Protocol$DataPacket getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Protocol.internal_static_client_net_DataPacket_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protocol.internal_static_client_net_DataPacket_fieldAccessorTable.ensureFieldAccessorsInitialized(Protocol$DataPacket.class, Protocol$DataPacket$Builder.class);
    }

    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns the default header instance, not null, when no header was present; use hasHeader to
     * tell the two cases apart.
     */
    public Protocol$DataPacket$DataHeader getHeader() {
        return this.header_;
    }

    public Protocol$DataPacket$DataHeaderOrBuilder getHeaderOrBuilder() {
        return this.header_;
    }

    public boolean hasContent() {
        return (this.bitField0_ & 2) == 2;
    }

    public ByteString getContent() {
        return this.content_;
    }

    private void initFields() {
        this.header_ = Protocol$DataPacket$DataHeader.getDefaultInstance();
        this.content_ = ByteString.EMPTY;
    }

    /**
     * Fails when the header is absent; otherwise the result is the header's own isInitialized. The
     * content is never checked. The outcome is memoized in memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            if (!hasHeader()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (getHeader().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }

    /**
     * Memoizes the size first, then writes the header and the content only when their presence
     * bits are set, followed by the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.header_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.content_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Computed once and cached. Example: a 3-byte content costs 1 tag byte + 1 length byte + 3
     * bytes = 5. The header costs 1 tag byte plus its length prefix plus its own serialized size.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, this.header_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.content_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public Protocol$DataPacket$Builder newBuilderForType() {
        return newBuilder();
    }

    public static Protocol$DataPacket$Builder newBuilder() {
        return Protocol$DataPacket$Builder.create();
    }

    /**
     * Copies the prototype's header, content and presence into a fresh builder.
     */
    public static Protocol$DataPacket$Builder newBuilder(Protocol$DataPacket prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    protected Protocol$DataPacket$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new Protocol$DataPacket$Builder(parent);
    }

    public Protocol$DataPacket$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All static parse overloads delegate to PARSER and cast its result.
     */
    public static Protocol$DataPacket parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Protocol$DataPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Protocol$DataPacket parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(input, extensionRegistry);
    }

    public static Protocol$DataPacket parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseDelimitedFrom(input);
    }

    public static Protocol$DataPacket parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Protocol$DataPacket parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (Protocol$DataPacket) PARSER.parseFrom(input, extensionRegistry);
    }

    static {
        // Builds the default instance without parsing, then gives it the default header and empty
        // content with no presence bits set.
        defaultInstance = new Protocol$DataPacket(true);
        defaultInstance.initFields();
    }
}
