// Part of the server stand-in (BackendServer): one request as a handler reads it.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Call {
    /** The header RetrofitUtils.AddHeaderInterceptor puts the session token in. */
    public static final String AUTH_HEADER = "auth_api_key";

    public final BackendServer server;
    public final RecordedRequest request;
    private final Map<String, String> params;
    private JsonObject body;

    Call(BackendServer server, RecordedRequest request, Map<String, String> params) {
        this.server = server;
        this.request = request;
        this.params = params;
    }

    public State state() {
        return server.state();
    }

    /** A {name} segment of the route's path. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return request.query.get(name);
    }

    public String header(String name) {
        return request.headers.get(name.toLowerCase());
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject body() {
        if (body == null) {
            JsonElement json = request.json();
            body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    /** A string field of the body, or null when it is missing or null. */
    public String str(String field) {
        JsonElement e = body().get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The signed-in user of this request's session, or null. */
    public State.User user() {
        return state().userByToken(header(AUTH_HEADER));
    }

    /** The signed-in user; without a valid session the request is answered 403 (the app signs out). */
    public State.User requireUser() {
        State.User user = user();
        if (user == null) {
            throw new Reply.Failure(Reply.httpError(403, 403, "Your session has expired. Please sign in again."));
        }
        return user;
    }
}
