/*
 * Parse step behind Protocol$Packet$PacketHeader.PARSER: it builds the header through the
 * message's stream constructor, and the header builder calls it when merging from a stream.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$Packet$PacketHeader.PARSER: reads one client.net.Packet.PacketHeader from the stream.
 */
final class Protocol$Packet$PacketHeader$1 extends AbstractParser<Protocol$Packet$PacketHeader> {
  public Protocol$Packet$PacketHeader parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // A partial parse, so a missing routeid or encoding does not fail here; callers check
    // isInitialized.
    return new Protocol$Packet$PacketHeader(input, extensionRegistry);
  }
}
