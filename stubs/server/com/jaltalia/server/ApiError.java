// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

/** A refusal: answered as HTTP 200 with this status and msg, and data null. */
public class ApiError extends Exception {
    public final int status;

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public static ApiError bad(String msg) { return new ApiError(400, msg); }

    public static ApiError login() { return new ApiError(401, "请先登录"); }

    public static ApiError notFound(String msg) { return new ApiError(404, msg); }
}
