package client.net;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor of Protocol.proto (beside this file). The messages stand in the top-level
 * Protocol$Packet, Protocol$DataPacket ... classes; Protocol$1 fills the fields below, which those
 * classes read in getDescriptor and internalGetFieldAccessorTable.
 */
public final class Protocol {
  private Protocol() {}

  // Filled by Protocol$1 once the descriptor is built; the message classes read them.
  static Descriptors.FileDescriptor descriptor;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_DataHeader_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_DataHeader_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_LoginPacket_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_LoginPacket_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_LoignAck_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_LoignAck_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_AuthPacket_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_AuthPacket_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_DataPacket_AuthAck_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_DataPacket_AuthAck_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_Packet_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_Packet_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_client_net_Packet_PacketHeader_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_client_net_Packet_PacketHeader_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // The serialized FileDescriptorProto of Protocol.proto (beside this file).
    java.lang.String[] descriptorData = {
      "\n\016Protocol.proto\022\nclient.net\"\276\003\n\nDataPac" +
      "ket\0221\n\006header\030\001 \002(\0132!.client.net.DataPac" +
      "ket.DataHeader\022\017\n\007content\030\002 \001(\014\032S\n\nDataH" +
      "eader\022\r\n\005ptype\030\001 \002(\005\022\r\n\005btype\030\002 \002(\005\022\013\n\003s" +
      "id\030\003 \002(\t\022\013\n\003uid\030\004 \002(\003\022\r\n\005dtype\030\005 \001(\005\032\251\001\n" +
      "\013LoginPacket\022\016\n\006userid\030\001 \002(\003\022\013\n\003sid\030\002 \002(" +
      "\t\022\020\n\010c_fromid\030\003 \002(\005\022\r\n\005appid\030\004 \002(\t\022\017\n\007ve" +
      "rsion\030\005 \002(\t\022\021\n\tmechanism\030\006 \002(\t\022\r\n\005token\030" +
      "\007 \002(\t\022\014\n\004info\030\010 \002(\t\022\t\n\001v\030\t \002(\t\022\020\n\010pusher" +
      "id\030\n \002(\005\032+\n\010LoignAck\022\022\n\nrandom_str\030\001 \002(\t" +
      "\022\013\n\003sid\030\002 \002(\t\032\036\n\nAuthPacket\022\020\n\010auth_str\030" +
      "\001 \002(\t\032\036\n\007AuthAck\022\023\n\013auth_result\030\001 \002(\t\"\260\001" +
      "\n\006Packet\022/\n\006header\030\001 \002(\0132\037.client.net.Pa" +
      "cket.PacketHeader\022\017\n\007content\030\002 \002(\014\032d\n\014Pa" +
      "cketHeader\022\017\n\007routeid\030\001 \002(\004\022\022\n\nencryptio" +
      "n\030\002 \001(\010\022\023\n\013compression\030\003 \001(\010\022\032\n\010encoding" +
      "\030\004 \002(\014:\010protobuf"
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {}, new Protocol$1());
  }

  /**
   * The Builder classes stand at top level (Protocol$Packet$Builder ...), outside any subclass of
   * GeneratedMessage, so they cannot name GeneratedMessage.BuilderParent, which is protected. This
   * subclass hands the parent a message class passes to newBuilderForType on to them.
   */
  abstract static class BuilderParents extends GeneratedMessage {
    private BuilderParents() {}

    static BuilderParent of(java.lang.Object parent) {
      return (BuilderParent) parent;
    }
  }
}
