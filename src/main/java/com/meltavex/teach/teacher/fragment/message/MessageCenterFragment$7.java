/*
 * Response handler for the teacher home info request made by clearUnreadCount. On success with a
 * data object, it stores that object as JSON text in SettingManager and posts a MessageEvent on
 * the default EventBus.
 */
package com.meltavex.teach.teacher.fragment.message;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;

import de.greenrobot.event.EventBus;

final class MessageCenterFragment$7
  implements INetResponse
{
  @Override
  public void onResponse(INetRequest req, JsonValue ret)
  {
    if ((ret instanceof JsonObject))
    {
      JsonObject json = (JsonObject)ret;
      if (ServiceError.isSuccess(json))
      {
        JsonObject data = json.getJsonObject("data");
        if (data != null)
        {
          SettingManager.getInstance().setHomeInfo(data.toJsonString());
          // 发送一个消息条数变化的event
          MessageEvent event = new MessageEvent();
          // Zero replaces the event's default of -1, so subscribers see the unread count as
          // cleared.
          event.unreadCount = 0;
          EventBus.getDefault().post(event);
        }
      }
    }
  }
}
