package client.net;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Protocol$DataPacket$LoginPacket and its Builder.
 */
public interface Protocol$DataPacket$LoginPacketOrBuilder
    extends MessageOrBuilder {

  // required int64 userid = 1;
  boolean hasUserid();
  long getUserid();

  // required string sid = 2;
  boolean hasSid();
  String getSid();
  ByteString getSidBytes();

  // required int32 c_fromid = 3;
  boolean hasCFromid();
  int getCFromid();

  // required string appid = 4;
  boolean hasAppid();
  String getAppid();
  ByteString getAppidBytes();

  // required string version = 5;
  boolean hasVersion();
  String getVersion();
  ByteString getVersionBytes();

  // required string mechanism = 6;
  boolean hasMechanism();
  String getMechanism();
  ByteString getMechanismBytes();

  // required string token = 7;
  boolean hasToken();
  String getToken();
  ByteString getTokenBytes();

  // required string info = 8;
  boolean hasInfo();
  String getInfo();
  ByteString getInfoBytes();

  // required string v = 9;
  boolean hasV();
  String getV();
  ByteString getVBytes();

  // required int32 pusherid = 10;
  boolean hasPusherid();
  int getPusherid();
}
