package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket$AuthAck and its Builder.
 */
public interface Protocol$DataPacket$AuthAckOrBuilder
    extends MessageOrBuilder {

  // required string auth_result = 1;
  boolean hasAuthResult();
  String getAuthResult();
  ByteString getAuthResultBytes();
}
