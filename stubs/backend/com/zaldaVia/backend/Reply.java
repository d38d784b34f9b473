// Part of the server stand-in (BackendServer): an answer. The app reads every answer as its
// GenericResponse envelope {code, message, data}: code 0 is success; a rule the request breaks (a wrong
// OTP or MPIN …) is answered HTTP 200 with the app's error code and message, which its view models'
// checkForApiSuccess show; a missing or unknown session is answered HTTP 403 with code 403, which
// APIErrorUtils.handleError turns into a sign-out (RetrofitUtils.parseError reads the error body).
package com.zaldaVia.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int status;
    final String contentType;
    private final Object payload;

    private Reply(int status, String contentType, Object payload) {
        this.status = status;
        this.contentType = contentType;
        this.payload = payload;
    }

    public static Reply ok(Object data) {
        return ok("Success", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(200, "application/json", envelope(0, message, data));
    }

    /** HTTP 200 carrying one of the app's error codes (see APIErrorUtils) and the message to show. */
    public static Reply fail(int code, String message) {
        return new Reply(200, "application/json", envelope(code, message, null));
    }

    /** A refusal that still carries data (e.g. a failed transaction's details). */
    public static Reply fail(int code, String message, Object data) {
        return new Reply(200, "application/json", envelope(code, message, data));
    }

    public static Reply httpError(int status, int code, String message) {
        return new Reply(status, "application/json", envelope(code, message, null));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain", text);
    }

    /** A web page, as the app's web view opens it. */
    public static Reply html(String html) {
        return new Reply(200, "text/html", html);
    }

    /** A file (an image, a PDF) of this content type, as a browser or a download fetches it. */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    String body() {
        return payload instanceof String ? (String) payload : BackendServer.GSON.toJson(payload);
    }

    byte[] bytes() {
        return payload instanceof byte[] ? (byte[]) payload : body().getBytes(StandardCharsets.UTF_8);
    }

    /** Thrown by a handler (or Call.requireUser) to answer at once with this reply. */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(Reply reply) {
            super(reply.body(), null, false, false);
            this.reply = reply;
        }
    }
}
