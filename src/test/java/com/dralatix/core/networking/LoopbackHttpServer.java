package com.dralatix.core.networking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;

/**
 * Test HTTP responder on 127.0.0.1: each request is recorded and answered by the test's Answerer.
 */
public class LoopbackHttpServer {

    /**
     * One request received.
     */
    public static class Request {
        public String path;
        public String session;
        public String authorization;
        public String body;
    }

    /**
     * Answers a request with status, content type and body.
     */
    public interface Answerer {
        /**
         * The array holds the status as an Integer, the content type as a String and the body as a
         * String or byte[]; any other type fails with a ClassCastException in the handler.
         */
        Object[] answer(Request request);
    }

    /**
     * A copy-on-write list, because the server's threads add to it while the test thread reads it.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;

    public LoopbackHttpServer(int port, final Answerer answerer) throws IOException {
        // A backlog of 0 takes the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Request request = new Request();
                // The full request URI is stored, so the path includes any query string.
                request.path = exchange.getRequestURI().toString();
                request.session = exchange.getRequestHeaders().getFirst(BaseNetworkHelper.HEADER_SESSION);
                request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
                request.body = IOUtils.toString(exchange.getRequestBody(), "UTF-8");
                requests.add(request);
                Object[] reply = answerer.answer(request);
                // A String body is encoded as UTF-8 before its length is taken.
                byte[] body = reply[2] instanceof String ? ((String) reply[2]).getBytes("UTF-8") : (byte[]) reply[2];
                exchange.getResponseHeaders().set("Content-Type", (String) reply[1]);
                // A length of -1 tells the server no body follows; closing the stream is still
                // needed to end the exchange.
                exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public void stop() {
        mServer.stop(0);
    }
}
