/*
 * Fills the static descriptor and field-accessor-table fields of Protocol once the protobuf
 * runtime has built the file descriptor for the schema. It stores the file descriptor first, then
 * looks up each message type by position: top-level type 0 with its five nested types, and
 * top-level type 1 with its one nested type. Each descriptor is paired with a FieldAccessorTable
 * of field names, which reflection later binds to generated accessor methods. Returning null
 * supplies no extension registry.
 */
package client.net;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class Protocol$1 implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor)
    {
        // Stored before any lookup, because the lines below reach the message types through
        // Protocol.getDescriptor().
        Protocol.descriptor = fileDescriptor;
        // Message types are listed in schema declaration order, so index 0 must be the DataPacket
        // type; reordering the schema without updating these indexes would bind descriptors to the
        // wrong classes.
        Protocol.internal_static_client_net_DataPacket_descriptor = (Descriptors.Descriptor)Protocol.getDescriptor().getMessageTypes().get(0);
        // These are field names in camel case; the table resolves them to methods such as
        // getHeader and hasHeader, so they must match the message's fields one for one and in
        // order.
        Protocol.internal_static_client_net_DataPacket_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_descriptor, new String[] {"Header", "Content"});
        // Nested types are indexed in declaration order as well, here 0 to 4 under DataPacket.
        Protocol.internal_static_client_net_DataPacket_DataHeader_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_DataPacket_descriptor.getNestedTypes().get(0);
        Protocol.internal_static_client_net_DataPacket_DataHeader_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_DataHeader_descriptor, new String[] {"Ptype", "Btype", "Sid", "Uid", "Dtype"});
        Protocol.internal_static_client_net_DataPacket_LoginPacket_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_DataPacket_descriptor.getNestedTypes().get(1);
        Protocol.internal_static_client_net_DataPacket_LoginPacket_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_LoginPacket_descriptor, new String[] {"Userid", "Sid", "CFromid", "Appid", "Version", "Mechanism", "Token", "Info", "V", "Pusherid"});
        Protocol.internal_static_client_net_DataPacket_LoignAck_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_DataPacket_descriptor.getNestedTypes().get(2);
        Protocol.internal_static_client_net_DataPacket_LoignAck_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_LoignAck_descriptor, new String[] {"RandomStr", "Sid"});
        Protocol.internal_static_client_net_DataPacket_AuthPacket_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_DataPacket_descriptor.getNestedTypes().get(3);
        Protocol.internal_static_client_net_DataPacket_AuthPacket_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_AuthPacket_descriptor, new String[] {"AuthStr"});
        Protocol.internal_static_client_net_DataPacket_AuthAck_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_DataPacket_descriptor.getNestedTypes().get(4);
        Protocol.internal_static_client_net_DataPacket_AuthAck_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_DataPacket_AuthAck_descriptor, new String[] {"AuthResult"});
        // Index 1 is the second top-level message type, which has one nested header type at its
        // own index 0.
        Protocol.internal_static_client_net_Packet_descriptor = (Descriptors.Descriptor)Protocol.getDescriptor().getMessageTypes().get(1);
        Protocol.internal_static_client_net_Packet_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_Packet_descriptor, new String[] {"Header", "Content"});
        Protocol.internal_static_client_net_Packet_PacketHeader_descriptor = (Descriptors.Descriptor)Protocol.internal_static_client_net_Packet_descriptor.getNestedTypes().get(0);
        Protocol.internal_static_client_net_Packet_PacketHeader_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Protocol.internal_static_client_net_Packet_PacketHeader_descriptor, new String[] {"Routeid", "Encryption", "Compression", "Encoding"});
        // Null means no extensions need registering for this file.
        return null;
    }
}
