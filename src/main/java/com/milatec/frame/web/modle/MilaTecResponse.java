/*
 * Envelope that Gson fills from every API reply. ApiTool checks code and message and hands data to
 * the listener; a missing code stays 0 and counts as a failure.
 */
package com.milatec.frame.web.modle;

/**
 * 接口返回：{"code":200,"message":"…","data":…}，code 不是 200 即为失败
 */
public class MilaTecResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
