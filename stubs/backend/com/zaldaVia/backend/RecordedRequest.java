// Part of the server stand-in (BackendServer): one request as it arrived, kept in the request log.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecordedRequest {
    /** "main" or "pharmacy": the port it came in on. */
    public final String server;
    public final String method;
    /** The path without the leading slash, e.g. "raltevo/v1/user/send-otp". */
    public final String path;
    public final Map<String, String> query;
    /** Header names in lower case; the first value of each. */
    public final Map<String, String> headers;
    public final String body;
    /** The body's bytes as sent (a multipart form's files are binary). */
    public final byte[] bytes;
    public final String remoteAddress;
    /** The HTTP status the stand-in answered with. */
    public volatile int status;

    private RecordedRequest(String server, String method, String path, Map<String, String> query,
                            Map<String, String> headers, byte[] bytes, String remoteAddress) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.bytes = bytes;
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.remoteAddress = remoteAddress;
    }

    static RecordedRequest read(String server, HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        return new RecordedRequest(server, exchange.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path,
                query, headers, body, exchange.getRemoteAddress().getAddress().getHostAddress());
    }

    /** The body parsed as JSON (JsonNull when empty). */
    public JsonElement json() {
        return body.isBlank() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body) + " -> " + status;
    }
}
