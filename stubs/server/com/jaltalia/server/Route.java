// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

/** One "module/action" of the stand-in server; the return value becomes "data" of the answer. */
public interface Route {
    Object handle(Request req, StubServer server) throws ApiError;
}
