// Stand-in for the app's server (it can't be had here): a small HTTP server on 127.0.0.1 that the
// tests and the start command run in their own JVM. Two ports, as the app's settings name them
// (res/values/config.xml: base_url on 18080, base_url_pharmacy on 18081). It keeps its state in
// memory (State), answers the routes each area registers (OnboardingRoutes, …) with JSON computed
// from the request and that state, and keeps a log of every request for the tests to read. Each
// area's routes file (XRoutes.register) is registered in the constructor below.
// On start it makes its own RSA key pair and hands the public key to the run as the system property
// raltevo.rsa.public_key, which the raltevo-lib stand-in returns to RSACryptoUtils; decrypt() opens
// what the app encrypted with it.
package com.zaldaVia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;

public final class BackendServer {
    public static final int MAIN_PORT = Integer.getInteger("raltevo.backend.port", 18080);
    public static final int PHARMACY_PORT = Integer.getInteger("raltevo.backend.pharmacy_port", 18081);
    public static final String PUBLIC_KEY_PROPERTY = "raltevo.rsa.public_key";

    static final Gson GSON = new GsonBuilder().create();

    private static BackendServer running;

    /** Routes of the app's main server (base_url). */
    public final Router main = new Router("main");
    /** Routes of the pharmacy server (base_url_pharmacy). */
    public final Router pharmacy = new Router("pharmacy");
    /** Checks run on every routed request before its handler; the first reply that is not null answers it. */
    public final List<Router.Handler> guards = new CopyOnWriteArrayList<>();

    private final List<RecordedRequest> log = new CopyOnWriteArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final KeyPair keyPair;
    private State state = new State();

    private BackendServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        OnboardingRoutes.register(this);
        WalletRoutes.register(this);
        BillPaymentRoutes.register(this);
        StoreRoutes.register(this);
        CheckoutRoutes.register(this);
        TransferRoutes.register(this);
        UpiRoutes.register(this);
        UpgradeRoutes.register(this);
        ServicesRoutes.register(this);
        OrderRoutes.register(this);
        CardRoutes.register(this);
        KycRoutes.register(this);
        AddMoneyRoutes.register(this);
        PlusRoutes.register(this);
        StatementRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /** Starts the server once per JVM (later calls return the running one) and hands on the key. */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer server = new BackendServer();
            server.listen(MAIN_PORT, server.main);
            server.listen(PHARMACY_PORT, server.pharmacy);
            System.setProperty(PUBLIC_KEY_PROPERTY,
                    Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded()));
            running = server;
        }
        return running;
    }

    private void listen(int port, Router router) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> handle(router, exchange));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-" + router.name);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            servers.add(server);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** Forgets every user, session, order … and the request log (state of a fresh server). */
    public synchronized void reset() {
        state = new State();
        log.clear();
    }

    public synchronized State state() {
        return state;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(log);
    }

    /** The requests received for this path (without the leading slash, as the Retrofit services write it). */
    public synchronized List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> matching = new ArrayList<>();
        for (RecordedRequest r : log) if (r.path.equals(path)) matching.add(r);
        return matching;
    }

    /** Opens a value the app encrypted with the handed-on public key (RSACryptoUtils.encrypt). */
    public String decrypt(String base64CipherText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64CipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private void handle(Router router, HttpExchange exchange) throws IOException {
        Reply reply;
        RecordedRequest request = null;
        try {
            request = RecordedRequest.read(router.name, exchange);
            Router.Match match = router.find(request.method, request.path);
            if (match == null) {
                log.add(request);
                reply = Reply.httpError(404, 404, "No such endpoint: " + request.method + " " + request.path);
            } else {
                Call call = new Call(this, request, match.params);
                // Logged and handled under the lock that requests() takes: a test that sees the request sees what it changed.
                synchronized (this) {
                    log.add(request);
                    reply = null;
                    for (Router.Handler guard : guards) {
                        if ((reply = guard.handle(call)) != null) break;
                    }
                    if (reply == null) reply = match.handler.handle(call);
                }
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.httpError(500, 500, "Server error: " + e);
        }
        if (request != null) request.status = reply.status;
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
