/*
 * Runs one in-process HTTP server for the whole JVM and points the app's base URL at it through a
 * system property. start resets failing on every call, so each test begins with a working backend
 * while the server stays up. await drives the Robolectric main looper so that work posted to it,
 * such as LiveData values, is delivered while it polls.
 */
package com.norvetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Serves stubs/backend to the app on a free port of this machine; answers 500 while failing is set. */
final class Backend {
    static final Path ROOT = Paths.get("stubs/backend");
    static boolean failing;
    private static HttpServer server;

    static synchronized void start() throws IOException {
        failing = false;
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is cut, so /videos.json maps to stubs/backend/videos.json.
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
            // An empty stub file is also answered with 500, as is a missing one.
            byte[] body = failing || !Files.isRegularFile(file) ? new byte[0] : Files.readAllBytes(file);
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // RetrofitService reads this property once when it is first loaded, so the server must
        // start before that.
        System.setProperty("norvetia.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Runs the main looper, as Android would, until the condition holds or 10 s have passed. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }
}
