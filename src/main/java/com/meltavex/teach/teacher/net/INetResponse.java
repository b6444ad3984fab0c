/*
 * Callback that gets each finished request with its parsed JSON result or its error status.
 */
package com.meltavex.teach.teacher.net;

import com.meltavex.teach.teacher.json.JsonValue;

public interface INetResponse {
	void onResponse(INetRequest request, JsonValue responseObj);
}
