/*
 * Callback pair that receives a loaded history list, or the requested count when loading fails.
 */
package com.meltavex.sdk.talk.actions;

import java.util.List;

public interface IGetHistoryMessage {
    /**
     * 已经获得历史记录
     *
     * @param models
     */
    public void onGetMessageHistory(List models);

    /**
     * 获取历史记录失败
     */
    public void onGetFailed(int count);
}
