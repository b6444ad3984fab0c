package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket and its Builder.
 */
public interface Protocol$DataPacketOrBuilder
    extends MessageOrBuilder {

  // required .client.net.DataPacket.DataHeader header = 1;
  boolean hasHeader();
  Protocol$DataPacket$DataHeader getHeader();
  Protocol$DataPacket$DataHeaderOrBuilder getHeaderOrBuilder();

  // optional bytes content = 2;
  boolean hasContent();
  ByteString getContent();
}
