package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$Packet and its Builder.
 */
public interface Protocol$PacketOrBuilder
    extends MessageOrBuilder {

  // required .client.net.Packet.PacketHeader header = 1;
  boolean hasHeader();
  Protocol$Packet$PacketHeader getHeader();
  Protocol$Packet$PacketHeaderOrBuilder getHeaderOrBuilder();

  // required bytes content = 2;
  boolean hasContent();
  ByteString getContent();
}
