/*
 * Parses one Protocol$DataPacket$AuthPacket by passing the coded stream and extension registry to
 * that message's stream constructor. Errors surface as InvalidProtocolBufferException, and
 * AbstractParser's non-partial methods add the required-field check.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket$AuthPacket.PARSER: reads one client.net.DataPacket.AuthPacket from the stream.
 */
final class Protocol$DataPacket$AuthPacket$1 extends AbstractParser<Protocol$DataPacket$AuthPacket> {
  public Protocol$DataPacket$AuthPacket parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$DataPacket$AuthPacket(input, extensionRegistry);
  }
}
