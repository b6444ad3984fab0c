package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket$LoignAck and its Builder.
 */
public interface Protocol$DataPacket$LoignAckOrBuilder
    extends MessageOrBuilder {

  // required string random_str = 1;
  boolean hasRandomStr();
  String getRandomStr();
  ByteString getRandomStrBytes();

  // required string sid = 2;
  boolean hasSid();
  String getSid();
  ByteString getSidBytes();
}
