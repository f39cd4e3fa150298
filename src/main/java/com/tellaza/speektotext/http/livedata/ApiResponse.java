package com.tellaza.speektotext.http.livedata;

/**
 * Envelope of every backend answer: code SUCCESS with the data, or another code with the reason in
 * msg. A call that fails on the way (no connection, HTTP error) is turned into one of these too.
 */
public class ApiResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
