/*
 * Describes one HTTP call: its url, a type code, JSON parameters, the response callback and a
 * signing secret key. The provider reads these through the getters, sends getBody() as the POST
 * body, and hands the library request object back through setRequestWrapper.
 */
package com.meltavex.teach.teacher.net;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.teach.teacher.json.JsonObject;

public interface INetRequest {

    /**
     * 请求的url接口地址
     */
    String getUrl();

    /**
     * 请求方式：normal=0,upload=2,html=3
     */
    int getType();

    INetResponse getResponse();

    /**
     * 注意本方法，网络数据压缩取决于data里gz的值是否为compression
     */
    boolean isCompressed();

    /**
     * 请求参数
     * @return 返回{@link JsonObject}，其中Data为key-value的键值对
     */
    JsonObject getData();

    /**
     * 请求体字节数组：上传时为data字段的字节，否则为带签名的参数串
     */
    byte[] getBody();

    void setType(int type);

    void setData(JsonObject data);

    void setResponse(INetResponse response);

    void setSecretKey(String secretKey);

    void setUrl(String url);

    void setRequestWrapper(HttpRequestWrapper request);
}
