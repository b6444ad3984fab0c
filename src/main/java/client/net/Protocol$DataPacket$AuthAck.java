/*
 * Protobuf message holding one string field, number 1, which must be present for isInitialized to
 * return true. Instances come from the parsing constructor, which reads tags until the input ends
 * and keeps unrecognised fields, from a builder, or from the shared default instance; every static
 * parse method goes through PARSER. The field is stored as either a String or a ByteString, and
 * each getter converts to its own form and caches that form in authResult_. Serialized size and
 * initialization status are computed once and memoized, and writeTo emits the field only when its
 * presence bit is set.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class Protocol$DataPacket$AuthAck extends GeneratedMessage
        implements Protocol$DataPacket$AuthAckOrBuilder
{
    public static final int AUTH_RESULT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared by every static parseFrom and parseDelimitedFrom method below and returned by
     * getParserForType.
     */
    public static Parser PARSER = new Protocol$DataPacket$AuthAck$1();
    /**
     * Built with the constructor that skips initFields; the static block below runs after this
     * assignment and fills in the default value.
     */
    private static final Protocol$DataPacket$AuthAck defaultInstance = new Protocol$DataPacket$AuthAck(true);
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Bit 0 records that field 1 was present; the has, size and write methods all test this bit
     * rather than the value.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString; neither getter assumes which.
     */
    Object authResult_;
    private final UnknownFieldSet unknownFields;

    static
    {
        defaultInstance.initFields();
    }

    Protocol$DataPacket$AuthAck(CodedInputStream stream, ExtensionRegistryLite registry)
    {
        try
        {
            // Sets the default first so a message without field 1 reads as an empty string.
            this.initFields();
            UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done)
            {
                try
                {
                    try
                    {
                        // A tag of 0 means the input or the current length limit is exhausted.
                        int tag = stream.readTag();

                        switch (tag)
                        {
                            case 0:
                                done = true;
                                break;

                            // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. Raw bytes are
                            // kept and decoded later; if the field appears twice, the last value
                            // wins.
                            case 10:
                                this.bitField0_ |= 1;
                                this.authResult_ = stream.readBytes();
                                break;

                            default:
                                // Any other tag is copied into unknownBuilder so writeTo can emit
                                // it again; a false return ends parsing, as happens for an
                                // end-group tag.
                                if (!this.parseUnknownField(stream, unknownBuilder, registry, tag))
                                {
                                    done = true;
                                }
                                break;
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        // Attaches the partly filled message so callers can recover what was read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e)
                    {
                        throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                    }
                }
                catch (Throwable e)
                {
                    // unknownFields is final and must be set on this path too, so the unfinished
                    // message attached to the exception is usable.
                    this.unknownFields = unknownBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }

            this.unknownFields = unknownBuilder.build();
            this.makeExtensionsImmutable();
        }
        catch (Throwable thrown) {
            // rethrow lets the checked exception leave a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    Protocol$DataPacket$AuthAck(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves authResult_ null; only the static initializer calls initFields on the instance made
     * here.
     */
    private Protocol$DataPacket$AuthAck(boolean noInit)
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Protocol$DataPacket$AuthAck getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Protocol.internal_static_client_net_DataPacket_AuthAck_descriptor;
    }

    private void initFields()
    {
        this.authResult_ = "";
    }

    public static Protocol$DataPacket$AuthAck$Builder newBuilder()
    {
        return Protocol$DataPacket$AuthAck$Builder.create();
    }

    public static Protocol$DataPacket$AuthAck$Builder newBuilder(Protocol$DataPacket$AuthAck prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from one stream.
     */
    public static Protocol$DataPacket$AuthAck parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseDelimitedFrom(input);
    }

    public static Protocol$DataPacket$AuthAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseDelimitedFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(data, registry);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$AuthAck parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthAck)PARSER.parseFrom(data, registry);
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
     * otherwise the raw bytes stay, so getAuthResultBytes still returns them unchanged and
     * decoding repeats on each call.
     */
    public String getAuthResult()
    {
        Object value = this.authResult_;

        if (value instanceof String)
        {
            return (String)value;
        }
        else
        {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();

            if (bytes.isValidUtf8())
            {
                this.authResult_ = text;
            }

            return text;
        }
    }

    public ByteString getAuthResultBytes()
    {
        Object value = this.authResult_;
        ByteString bytes;

        if (value instanceof String)
        {
            // Encodes once and caches the bytes so later size and write calls reuse them.
            bytes = ByteString.copyFromUtf8((String)value);
            this.authResult_ = bytes;
        }
        else
        {
            bytes = (ByteString)value;
        }

        return bytes;
    }

    public Protocol$DataPacket$AuthAck getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public MessageLite getDefaultInstanceForType_2()
    {
        return this.getDefaultInstanceForType();
    }

    public Parser getParserForType()
    {
        return PARSER;
    }

    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;

        if (size != -1)
        {
            return size;
        }
        else
        {
            short base = 0;
            int fieldsSize;

            if ((this.bitField0_ & 1) == 1)
            {
                // Counts the tag byte, the length varint and the bytes themselves: a 2-byte value
                // gives 1 + 1 + 2 = 4.
                fieldsSize = base + CodedOutputStream.computeBytesSize(1, this.getAuthResultBytes());
            }
            else
            {
                fieldsSize = base;
            }

            // Unknown fields are added so the size matches exactly what writeTo emits.
            size = fieldsSize + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    public boolean hasAuthResult()
    {
        return (this.bitField0_ & 1) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the table's field names to the methods of this class and its builder on first use;
        // the table must already have been set by Protocol's descriptor assigner.
        return Protocol.internal_static_client_net_DataPacket_AuthAck_fieldAccessorTable.ensureFieldAccessorsInitialized(Protocol$DataPacket$AuthAck.class, Protocol$DataPacket$AuthAck$Builder.class);
    }

    public final boolean isInitialized()
    {
        byte initialized = this.memoizedIsInitialized;

        if (initialized != -1)
        {
            return initialized == 1;
        }
        else if (!this.hasAuthResult())
        {
            // A missing field 1 makes the message uninitialized; the answer is cached just like
            // the size.
            this.memoizedIsInitialized = 0;
            return false;
        }
        else
        {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public Protocol$DataPacket$AuthAck$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected Protocol$DataPacket$AuthAck$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        // Creates a builder tied to a parent builder, for editing this message while it is nested
        // inside another.
        return new Protocol$DataPacket$AuthAck$Builder(parent);
    }

    public MessageLite.Builder newBuilderForType_2()
    {
        return this.newBuilderForType();
    }

    public Protocol$DataPacket$AuthAck$Builder toBuilder()
    {
        return newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        this.getSerializedSize();

        if ((this.bitField0_ & 1) == 1)
        {
            output.writeBytes(1, this.getAuthResultBytes());
        }

        // Unknown fields follow the known one, so whatever the parser kept is written back.
        this.getUnknownFields().writeTo(output);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is erased, so the cast is never checked and the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
