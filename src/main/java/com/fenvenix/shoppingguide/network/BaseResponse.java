/*
 * A generic response envelope: Gson fills status and data, and each ApiService method sets T.
 */
package com.fenvenix.shoppingguide.network;

/**
 * 服务器返回的通用结构：status 1 为成功，数据在 data
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
