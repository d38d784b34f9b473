// Part of the server stand-in (BackendServer): the routes of one of its two ports. Paths are written
// as the Retrofit services write them (no leading slash); a {name} segment matches any one segment.
package com.zaldaVia.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {
    /** Computes the reply to one request. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final class Match {
        final Handler handler;
        final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private record Route(String method, String[] segments, Handler handler) {
    }

    final String name;
    private final List<Route> routes = new ArrayList<>();

    Router(String name) {
        this.name = name;
    }

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Router delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    public synchronized Router add(String method, String path, Handler handler) {
        routes.add(new Route(method, strip(path).split("/"), handler));
        return this;
    }

    synchronized Match find(String method, String path) {
        String[] segments = strip(path).split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String pattern = route.segments[i];
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    params.put(pattern.substring(1, pattern.length() - 1), segments[i]);
                } else {
                    matches = pattern.equals(segments[i]);
                }
            }
            if (matches) return new Match(route.handler, params);
        }
        return null;
    }

    private static String strip(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
