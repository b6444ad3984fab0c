/*
 * Parse step behind Protocol$Packet.PARSER: it builds the Packet through the message's stream
 * constructor, and Protocol$Packet$Builder uses it when merging from a stream.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$Packet.PARSER: reads one client.net.Packet from the stream.
 */
final class Protocol$Packet$1 extends AbstractParser<Protocol$Packet> {
  public Protocol$Packet parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$Packet(input, extensionRegistry);
  }
}
