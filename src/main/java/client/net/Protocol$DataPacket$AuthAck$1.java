/*
 * Parses one Protocol$DataPacket$AuthAck by passing the coded stream and extension registry to
 * that message's stream constructor. Decoding errors come out of the constructor as
 * InvalidProtocolBufferException, and the required-field check is left to AbstractParser's
 * non-partial methods.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket$AuthAck.PARSER: reads one client.net.DataPacket.AuthAck from the stream.
 */
final class Protocol$DataPacket$AuthAck$1 extends AbstractParser<Protocol$DataPacket$AuthAck> {
  public Protocol$DataPacket$AuthAck parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$DataPacket$AuthAck(input, extensionRegistry);
  }
}
