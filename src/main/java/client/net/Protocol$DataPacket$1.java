/*
 * Parses one Protocol$DataPacket by handing the coded stream and extension registry to the
 * message's stream constructor, which reads the fields. No required-field check runs here;
 * AbstractParser's non-partial parse methods add that check.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket.PARSER: reads one client.net.DataPacket from the stream.
 */
final class Protocol$DataPacket$1 extends AbstractParser<Protocol$DataPacket> {
  public Protocol$DataPacket parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$DataPacket(input, extensionRegistry);
  }
}
