package com.drabeto.learncenter.bean;

/** Every server answer: {"status":200,"msg":"...","data":...}; another status is a refusal with msg. */
public class BaseDataBean<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() { return status; }

    public String getMsg() { return msg; }

    public T getData() { return data; }
}
