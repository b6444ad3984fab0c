package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$Packet$PacketHeader and its Builder.
 */
public interface Protocol$Packet$PacketHeaderOrBuilder
    extends MessageOrBuilder {

  // required uint64 routeid = 1;
  boolean hasRouteid();
  long getRouteid();

  // optional bool encryption = 2;
  boolean hasEncryption();
  boolean getEncryption();

  // optional bool compression = 3;
  boolean hasCompression();
  boolean getCompression();

  // required bytes encoding = 4 [default = "protobuf"];
  boolean hasEncoding();
  ByteString getEncoding();
}
