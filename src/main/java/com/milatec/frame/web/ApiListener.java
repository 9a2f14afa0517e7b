/*
 * Success callback for ApiTool; it also carries the type Gson should parse the response into.
 */
package com.milatec.frame.web;

import java.lang.reflect.*;

import okhttp3.*;

/**
 * 接口成功时的回调；返回的 JSON 按 T 解析。失败由 ApiTool 在当前界面提示。
 */
public abstract class ApiListener<T> {

    public abstract void onComplete(T data, Call call, Response response);

    /** T, as the subclass names it */
    Type getType() {
        // Reads T from the class that directly extends ApiListener, so callers must subclass with
        // a concrete type. For example, new ApiListener<MilaTecResponse<User>>() {} yields
        // MilaTecResponse<User>.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    void complete(Object data, Call call, Response response) {
        // Unchecked cast that relies on data having been parsed with getType.
        onComplete((T) data, call, response);
    }
}
