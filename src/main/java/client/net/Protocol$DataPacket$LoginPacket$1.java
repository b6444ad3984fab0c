/*
 * Parses one Protocol$DataPacket$LoginPacket by handing the coded stream and extension registry to
 * the message's stream constructor. Errors come out as InvalidProtocolBufferException, and the
 * required-field check is left to AbstractParser's non-partial methods.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket$LoginPacket.PARSER: reads one client.net.DataPacket.LoginPacket from the stream.
 */
final class Protocol$DataPacket$LoginPacket$1 extends AbstractParser<Protocol$DataPacket$LoginPacket> {
  public Protocol$DataPacket$LoginPacket parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$DataPacket$LoginPacket(input, extensionRegistry);
  }
}
