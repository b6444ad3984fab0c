/*
 * Handles the reply to the red-packet usage request: a success object has its "data" array parsed
 * into the fragment's records, and the adapter update is then scheduled on the UI thread. Whatever
 * the reply, the loading dialog is dismissed and the list's refresh is ended.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class RedPacketDetailFragment$1
  implements INetResponse
{
  final RedPacketDetailFragment fragment;

  RedPacketDetailFragment$1(RedPacketDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(INetRequest request, JsonValue response)
  {
    // Non-object replies, failed service results and a missing data array all leave records
    // untouched and fall through to the cleanup below.
    if ((response instanceof JsonObject))
    {
      JsonObject result = (JsonObject)response;
      if (ServiceError.isSuccess(result))
      {
        JsonArray array = result.getJsonArray("data");
        if (array != null)
        {
          JsonObject[] jsons = new JsonObject[array.size()];
          array.copyTo(jsons);
          // Clearing before the refill replaces the records, so a repeated load does not duplicate
          // rows.
          this.fragment.records.clear();
          for (JsonObject json : jsons)
          {
            RedPacketDetailFragment$RedPacketDetailRecord record = new RedPacketDetailFragment$RedPacketDetailRecord(this.fragment);
            record.parse(json);
            this.fragment.records.add(record);
          }
          Activity activity = this.fragment.getActivity();
          // A detached fragment has no activity; the adapter update is then skipped even though
          // the records were already rebuilt.
          if (activity != null)
          {
            activity.runOnUiThread(new RedPacketDetailFragment$1$1(this));
          }
        }
      }
    }
    Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
    this.fragment.onRefreshDone();
  }
}
