/*
 * Holds one page of push messages parsed from the server's messageList array, together with the
 * smallest notify id in that page. addMessages parses each element through parseMessage and tracks
 * that minimum. MessageCenterFragment$4$2 later stores the minimum as the load-more cursor.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.teach.teacher.dao.module.PushMessage;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;

/**
 * PushMessage列表，用于拉取或加载到新的一页推送消息时使用
 */
public class MessageCenterFragment$PushMessageList
{
  final MessageCenterFragment fragment;
  /**
   * Raw list of PushMessage objects, kept in the order the server sent them.
   */
  public ArrayList messages;
  /**
   * Smallest notifyId in the page; it stays at Long.MIN_VALUE when the array is null or empty.
   */
  long lastNotifyId;

  public MessageCenterFragment$PushMessageList(MessageCenterFragment fragment)
  {
    this.fragment = fragment;
    this.messages = new ArrayList();
    this.lastNotifyId = -9223372036854775808L;
  }

  public void addMessages(JsonArray array)
  {
    if ((array != null) && (array.size() > 0))
    {
      for (int i = 0; i < array.size(); i++)
      {
        // Each element is cast to JsonObject, so a non-object entry throws ClassCastException.
        PushMessage message = parseMessage((JsonObject)array.get(i));
        this.messages.add(message);
        // The first element seeds the minimum and later ones can only lower it; for ids 30, 28, 29
        // it becomes 30, then 28, and stays 28.
        if (i == 0)
          this.lastNotifyId = message.notifyId;
        if (this.lastNotifyId > message.notifyId)
          this.lastNotifyId = message.notifyId;
      }
    }
  }

  /**
   * 解析单个推送消息对象
   *
   * @param json Json对象
   * @return 新的推送消息对象
   */
  public PushMessage parseMessage(JsonObject json)
  {
    // Absent keys leave the PushMessage field at its default. Numeric values arrive as strings and
    // are parsed, so a non-numeric string throws NumberFormatException.
    PushMessage message = new PushMessage();
    if (json.containsKey("type"))
      message.type = Integer.parseInt(json.getString("type"));
    // 推送消息id
    if (json.containsKey("notify_id"))
      message.notifyId = Integer.parseInt(json.getString("notify_id"));
    // 推送消息的发起人
    if (json.containsKey("from"))
      message.fromUserId = Integer.parseInt(json.getString("from"));
    if (json.containsKey("from_user_name"))
      message.fromUserName = json.getString("from_user_name");
    if (json.containsKey("from_user_head_url"))
      message.fromUserHeadUrl = json.getString("from_user_head_url");
    if (json.containsKey("from_user_phone"))
      message.fromUserPhoneNum = json.getString("from_user_phone");
    // 推送的当事人
    if (json.containsKey("owner"))
      message.ownerUserId = Integer.parseInt(json.getString("owner"));
    // 推送的源事人
    if (json.containsKey("source"))
      message.sourceUserId = Integer.parseInt(json.getString("source"));
    if (json.containsKey("templateContent"))
      message.content = json.getString("templateContent");
    // 是否未读
    if (json.containsKey("unread"))
      message.unread = Integer.parseInt(json.getString("unread"));
    if (json.containsKey("time"))
      message.time = Long.parseLong(json.getString("time"));
    if (json.containsKey("appointment_id"))
      message.appointmentId = Long.parseLong(json.getString("appointment_id"));
    if (json.containsKey("purchase_package_id"))
      message.purchasePackageId = Long.parseLong(json.getString("purchase_package_id"));
    // extend_info is kept as serialized JSON text rather than parsed into fields.
    if (json.containsKey("extend_info"))
      message.extendInfo = json.getJsonObject("extend_info").toJsonString();
    return message;
  }
}
