/*
 * Protobuf message carrying a single string field, number 1, whose presence is all that
 * isInitialized checks. It is created by the parsing constructor, which reads tag by tag until the
 * stream ends and keeps any unrecognised field, by a builder, or as the shared default instance;
 * all static parse methods delegate to PARSER. The field value lives in authStr_ as a String or a
 * ByteString, and each getter converts to the form it returns and stores that form back.
 * Serialized size and the initialization result are memoized on first use, and writeTo writes
 * field 1 only when its presence bit is set.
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

public final class Protocol$DataPacket$AuthPacket extends GeneratedMessage
        implements Protocol$DataPacket$AuthPacketOrBuilder
{
    public static final int AUTH_STR_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Single parser behind every static parse method and getParserForType.
     */
    public static Parser PARSER = new Protocol$DataPacket$AuthPacket$1();
    /**
     * Made by the constructor that does not call initFields; the static block below then sets its
     * default value, which works only because it runs after this line.
     */
    private static final Protocol$DataPacket$AuthPacket defaultInstance = new Protocol$DataPacket$AuthPacket(true);
    /**
     * Cache for isInitialized: -1 not yet known, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call stores the computed size.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Bit 0 marks field 1 as present, independently of whether its value is empty.
     */
    int bitField0_;
    /**
     * May be a String or a ByteString at any time; the getters switch it between the two.
     */
    Object authStr_;
    private final UnknownFieldSet unknownFields;

    static
    {
        defaultInstance.initFields();
    }

    Protocol$DataPacket$AuthPacket(CodedInputStream stream, ExtensionRegistryLite registry)
    {
        try
        {
            // Gives the field its empty-string default before reading, so an absent field 1 still
            // reads as "".
            this.initFields();
            UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done)
            {
                try
                {
                    try
                    {
                        // Returns 0 once the stream or the active length limit is used up, which
                        // ends the loop.
                        int tag = stream.readTag();

                        switch (tag)
                        {
                            case 0:
                                done = true;
                                break;

                            // Tag 10 encodes field 1, wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. The bytes are stored undecoded, and a repeated field 1
                            // overwrites the earlier value.
                            case 10:
                                this.bitField0_ |= 1;
                                this.authStr_ = stream.readBytes();
                                break;

                            default:
                                // Fields not known here go into unknownBuilder and survive
                                // reserialization; a false return, as for an end-group tag, stops
                                // the loop.
                                if (!this.parseUnknownField(stream, unknownBuilder, registry, tag))
                                {
                                    done = true;
                                }
                                break;
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        // Hands the partly parsed message to the caller through the exception.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e)
                    {
                        // Converts other I/O errors into the protobuf exception so callers handle
                        // one type.
                        throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                    }
                }
                catch (Throwable e)
                {
                    // The final unknownFields field has to be assigned before the exception
                    // leaves, or the unfinished message would have none.
                    this.unknownFields = unknownBuilder.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }

            this.unknownFields = unknownBuilder.build();
            this.makeExtensionsImmutable();
        }
        catch (Throwable thrown) {
            // rethrow sends the checked exception out of a constructor without a throws clause.
            throw rethrow(thrown);
        }
    }

    Protocol$DataPacket$AuthPacket(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * authStr_ is left null here; the static block calls initFields on the default instance
     * afterwards.
     */
    private Protocol$DataPacket$AuthPacket(boolean noInit)
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Protocol$DataPacket$AuthPacket getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return Protocol.internal_static_client_net_DataPacket_AuthPacket_descriptor;
    }

    private void initFields()
    {
        this.authStr_ = "";
    }

    public static Protocol$DataPacket$AuthPacket$Builder newBuilder()
    {
        return Protocol$DataPacket$AuthPacket$Builder.create();
    }

    public static Protocol$DataPacket$AuthPacket$Builder newBuilder(Protocol$DataPacket$AuthPacket prototype)
    {
        // Starts from an empty builder and copies the prototype's values into it.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static Protocol$DataPacket$AuthPacket parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseDelimitedFrom(input);
    }

    public static Protocol$DataPacket$AuthPacket parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseDelimitedFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(data, registry);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(input);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(input, registry);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(data);
    }

    public static Protocol$DataPacket$AuthPacket parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException
    {
        return (Protocol$DataPacket$AuthPacket)PARSER.parseFrom(data, registry);
    }

    /**
     * Returns a cached String directly; otherwise decodes the bytes as UTF-8 and replaces them
     * with the String only if they are valid UTF-8, so invalid bytes are never lost and are
     * decoded again on each call.
     */
    public String getAuthStr()
    {
        Object value = this.authStr_;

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
                this.authStr_ = text;
            }

            return text;
        }
    }

    public ByteString getAuthStrBytes()
    {
        Object value = this.authStr_;
        ByteString bytes;

        if (value instanceof String)
        {
            // Encodes the String as UTF-8 and keeps the bytes, so repeated serialization does not
            // re-encode.
            bytes = ByteString.copyFromUtf8((String)value);
            this.authStr_ = bytes;
        }
        else
        {
            bytes = (ByteString)value;
        }

        return bytes;
    }

    public Protocol$DataPacket$AuthPacket getDefaultInstanceForType()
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
                // Tag, length varint and payload: a 3-byte value gives 1 + 1 + 3 = 5.
                fieldsSize = base + CodedOutputStream.computeBytesSize(1, this.getAuthStrBytes());
            }
            else
            {
                fieldsSize = base;
            }

            // Adds unknown fields so the total equals what writeTo produces.
            size = fieldsSize + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    public boolean hasAuthStr()
    {
        return (this.bitField0_ & 1) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // On first use, links the field names in the table to methods of this class and its
        // builder; Protocol's descriptor assigner must have set the table beforehand.
        return Protocol.internal_static_client_net_DataPacket_AuthPacket_fieldAccessorTable.ensureFieldAccessorsInitialized(Protocol$DataPacket$AuthPacket.class, Protocol$DataPacket$AuthPacket$Builder.class);
    }

    public final boolean isInitialized()
    {
        byte initialized = this.memoizedIsInitialized;

        if (initialized != -1)
        {
            return initialized == 1;
        }
        else if (!this.hasAuthStr())
        {
            // Without field 1 the message counts as uninitialized; the result is cached in
            // memoizedIsInitialized.
            this.memoizedIsInitialized = 0;
            return false;
        }
        else
        {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public Protocol$DataPacket$AuthPacket$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected Protocol$DataPacket$AuthPacket$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        // The builder reports to the given parent, as used when this message is edited inside
        // another message's builder.
        return new Protocol$DataPacket$AuthPacket$Builder(parent);
    }

    public MessageLite.Builder newBuilderForType_2()
    {
        return this.newBuilderForType();
    }

    public Protocol$DataPacket$AuthPacket$Builder toBuilder()
    {
        return newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Computes and caches the size before writing; the value itself is not needed here.
        this.getSerializedSize();

        if ((this.bitField0_ & 1) == 1)
        {
            // An absent field 1 is skipped entirely rather than written as an empty string.
            output.writeBytes(1, this.getAuthStrBytes());
        }

        // Preserved unknown fields are written after field 1.
        this.getUnknownFields().writeTo(output);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because T is erased, the cast is unchecked and the original throwable propagates as is;
        // declaring a RuntimeException return lets call sites use throw.
        throw (T) thrown;
    }
}
