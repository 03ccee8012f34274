// Stand-in for RongCloud IMLib 2.x (chat service, not available here): only what this app calls.
package io.rong.imlib;

/** Holds the connect callback and error types; the connection itself is made by io.rong.imkit.RongIM.connect. */
public final class RongIMClient {
    private RongIMClient() {
    }

    /** Result of RongIM.connect: a rejected token, the connected user id, or another failure. */
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Failures other than a rejected token; the in-process stand-in never meets one. */
    public enum ErrorCode {
        UNKNOWN
    }
}
