/*
 * Parses one Protocol$DataPacket$DataHeader by handing the coded stream and extension registry to
 * the message's stream constructor. Failures surface as InvalidProtocolBufferException, and
 * AbstractParser's non-partial methods add the required-field check.
 */
package client.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol$DataPacket$DataHeader.PARSER: reads one client.net.DataPacket.DataHeader from the stream.
 */
final class Protocol$DataPacket$DataHeader$1 extends AbstractParser<Protocol$DataPacket$DataHeader> {
  public Protocol$DataPacket$DataHeader parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new Protocol$DataPacket$DataHeader(input, extensionRegistry);
  }
}
