package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket$DataHeader and its Builder.
 */
public interface Protocol$DataPacket$DataHeaderOrBuilder
    extends MessageOrBuilder {

  // required int32 ptype = 1;
  boolean hasPtype();
  int getPtype();

  // required int32 btype = 2;
  boolean hasBtype();
  int getBtype();

  // required string sid = 3;
  boolean hasSid();
  String getSid();
  ByteString getSidBytes();

  // required int64 uid = 4;
  boolean hasUid();
  long getUid();

  // optional int32 dtype = 5;
  boolean hasDtype();
  int getDtype();
}
