/*
 * Stream-to-message step for LoignAck: it hands the CodedInputStream to the message's own reading
 * constructor, and the builder's stream merge reaches it through LoignAck.PARSER.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket$LoignAck.PARSER: reads one client.net.DataPacket.LoignAck from the stream.
 */
final class Protocol$DataPacket$LoignAck$1 extends AbstractParser<Protocol$DataPacket$LoignAck> {
  public Protocol$DataPacket$LoignAck parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // A partial parse, so the two required strings are not checked here; callers that need a
    // complete message must test isInitialized.
    return new Protocol$DataPacket$LoignAck(input, extensionRegistry);
  }
}
