package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket$AuthPacket and its Builder.
 */
public interface Protocol$DataPacket$AuthPacketOrBuilder
    extends MessageOrBuilder {

  // required string auth_str = 1;
  boolean hasAuthStr();
  String getAuthStr();
  ByteString getAuthStrBytes();
}
