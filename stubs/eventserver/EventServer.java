/*
 * Replacement for the event's RPC server, which can't be had here: a small HTTP server on loopback
 * that answers the app's RPC calls (JSON-RPC over HTTP POST, {"id", "method", "params"} ->
 * {"id", "result", "error"}) and serves the events' files and about page, from its own data. It
 * answers over https too, at 127.0.0.1:8443 (R.string.twitterApiUrl: Twitter's API, which twitter4j
 * reaches over https), with a key made for 127.0.0.1 that this process trusts.
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class EventServer {

    static final String FULL_DB_PREFIX = "full-";

    static final int HTTPS_PORT = 8443;

    private static EventServer sRunning;
    private static SSLContext sTls;

    private final HttpServer mServer;
    private HttpsServer mHttpsServer;
    private final HttpHandler mHandler = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                route(exchange);
            } finally {
                exchange.close();
            }
        }
    };
    private final EventData mData = new EventData();
    private final Accounts mAccounts = new Accounts(mData);
    private final People mPeople = new People(mData, mAccounts);
    private final TwitterApi mTwitter = new TwitterApi();
    private final Social mSocial = new Social(mData, mAccounts);
    private final Map<String, String> mDatabaseKeys = new HashMap<>();
    private final String mBase;

    /**
     * A server on 127.0.0.1 at port (0 for a free one) holding a fresh copy of its data.
     */
    public EventServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", mHandler);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        DevSummitData.fill(mData, mAccounts, mBase);
        mSocial.setBase(mBase);
        DevSummitData.fillPeople(mData, mPeople);
    }

    /**
     * Starts a server at port, stopping the one running before; the app's address is
     * http://127.0.0.1:8089/rpc (R.string.rpcServerUrl).
     */
    public static synchronized EventServer start(int port) throws IOException {
        stop();
        EventServer server = new EventServer(port);
        server.mServer.start();
        server.mHttpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTPS_PORT), 0);
        server.mHttpsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.mHttpsServer.createContext("/", server.mHandler);
        server.mHttpsServer.start();
        sRunning = server;
        return server;
    }

    /**
     * The https key, made once a process by the JDK's keytool for 127.0.0.1; the process trusts it
     * for its https connections, as a device trusts a server whose certificate it holds.
     */
    private static SSLContext tls() throws IOException {
        if (sTls == null) {
            File store = File.createTempFile("eventserver", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "eventserver".toCharArray();
            try {
                int exit = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                        "-alias", "eventserver", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1")
                        .inheritIO().start().waitFor();
                if (exit != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
                sTls = tls;
            } catch (InterruptedException | GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return sTls;
    }

    /**
     * Stops the running server, if any.
     */
    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.mServer.stop(0);
            sRunning.mHttpsServer.stop(0);
            sRunning = null;
        }
    }

    /**
     * The running server, or null.
     */
    public static synchronized EventServer running() {
        return sRunning;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public EventData getData() {
        return mData;
    }

    public People getPeople() {
        return mPeople;
    }

    public TwitterApi getTwitter() {
        return mTwitter;
    }

    public Social getSocial() {
        return mSocial;
    }

    public Accounts getAccounts() {
        return mAccounts;
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.startsWith("/rpc") && "POST".equals(exchange.getRequestMethod())) {
            // rpcServerUrl, or rpcServerUrl/appId/methodName
            answerRPC(exchange, parts.length > 2 ? parts[2] : null);
        } else if (path.startsWith("/files/") && parts.length == 4) {
            String name = URLDecoder.decode(parts[3], "UTF-8");
            byte[] file = file(parts[2], name);
            // The app names the downloaded file after the content type.
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, file == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                    file == null ? new byte[0] : file);
        } else if (path.startsWith("/sso/") && parts.length == 3) {
            answerSSO(exchange, parts[2]);
        } else if (path.startsWith(TwitterApi.PREFIX)) {
            mTwitter.answer(exchange);
        } else if (path.equals("/about.html")) {
            send(exchange, 200, "text/html; charset=UTF-8", DevSummitData.aboutPage(mData).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * A file of the event's data, or the event's full database ("full-" + locale + ".db.gz"); null
     * for none.
     */
    private byte[] file(String appId, String name) throws IOException {
        if (!name.startsWith(FULL_DB_PREFIX)) {
            return mData.file(appId, name);
        }
        try {
            return FullDatabase.build(mData.delta(appId, 0).getJSONObject("delta"));
        } catch (RpcException | JSONException e) {
            return null;
        }
    }

    /**
     * The event's single sign-on page: GET shows the log on form; POST of userName and password
     * checks them and sets the cookie "authData" (URL-encoded {"nameId", "token"}) that
     * QMWebSSOFragment reads, whose token the app then logs on with (type SAML).
     */
    private void answerSSO(HttpExchange exchange, String appId) throws IOException {
        String form = "<html><body><form method=\"post\"><input name=\"userName\"/>"
                + "<input name=\"password\" type=\"password\"/><input type=\"submit\" value=\"Log In\"/></form></body></html>";
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html; charset=UTF-8", form.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        for (String field : new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            String[] nameAndValue = field.split("=", 2);
            fields.put(URLDecoder.decode(nameAndValue[0], "UTF-8"),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
        }
        try {
            String token = mAccounts.ssoToken(appId, fields.get("userName"), fields.get("password"));
            String authData = new JSONObject().put("nameId", fields.get("userName")).put("token", token).toString();
            exchange.getResponseHeaders().add("Set-Cookie", "authData=" + URLEncoder.encode(authData, "UTF-8") + "; Path=/");
            send(exchange, 200, "text/html; charset=UTF-8", "<html><body>Logged in.</body></html>".getBytes(StandardCharsets.UTF_8));
        } catch (RpcException | JSONException e) {
            send(exchange, 403, "text/html; charset=UTF-8", form.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerRPC(HttpExchange exchange, String appId) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            answer.put("id", request.opt("id"));
            try {
                answer.put("result", call(appId, request.getString("method"), request.optJSONArray("params")));
                answer.put("error", JSONObject.NULL);
            } catch (RpcException e) {
                answer.put("result", JSONObject.NULL);
                answer.put("error", new JSONObject().put("code", e.code).put("message", e.getMessage()));
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Answers one RPC method of the event appId (from the URL; null for the plain rpcServerUrl),
     * with the params as the app's network helpers send them.
     */
    private Object call(String appId, String method, JSONArray params) throws RpcException, JSONException {
        if (params == null) {
            params = new JSONArray();
        }
        switch (method) {
            case "getStatus":
                // locale, last data update, auth token, last package update
                mAccounts.checkToken(appId, string(params, 2));
                return status(appId, string(params, 0), params.optLong(1), params.optLong(3));
            case "getDeltaDb":
                // locale, last data update, auth token
                mAccounts.checkToken(appId, string(params, 2));
                return mData.delta(appId, params.optLong(1));
            case "getDatabaseKey":
                // locale, auth token
                mAccounts.checkToken(appId, string(params, 1));
                return databaseKey(appId, string(params, 0));
            case "submitLog":
                // app id, system code, error number, message, details
                mData.addLog(params.getString(0), params);
                return true;
            case "submitAnalyticsSession":
                // app id, session
                mData.addAnalyticsSession(params.getString(0), params.getJSONObject(1));
                return true;
            case "submitEvent":
                // app id, records
                mData.addSubmittedEvents(params.getString(0), params.getJSONArray(1));
                mSocial.submit(params.getString(0), params.getJSONArray(1));
                return true;
            case "login":
                // user name, password, load attendee, type (QP or SAML)
                return mAccounts.logOn(appId, string(params, 0), string(params, 1), params.optBoolean(2),
                        string(params, 3));
            case "logout":
                // token
                mAccounts.logOut(string(params, 0));
                return true;
            case "requestPassword":
                // e-mail (the user name), whether it is a reset
                mAccounts.requestPassword(appId, string(params, 0));
                return true;
            case "changePassword":
                // token (a temporary one while a log on waits for the change), new password
                return new JSONArray(mAccounts.changePassword(string(params, 0), string(params, 1)));
            case "getPasswordRules":
                mData.event(appId);
                return new JSONObject(mAccounts.rules());
            case "getRegisteredUsernames":
                // user name
                return mAccounts.registeredUserNames(appId, string(params, 0));
            case "createAccount":
                // first name, last name, e-mail (the user name), password
                return mAccounts.createAccount(appId, string(params, 0), string(params, 1), string(params, 2),
                        string(params, 3));
            case "getMyDocuments":
                // auth token, last update
                return mAccounts.myDocuments(appId, string(params, 0), params.optLong(1));
            case "addMyDocument":
            case "deleteMyDocument":
                // auth token, document id
                mAccounts.changeMyDocuments(appId, string(params, 0), string(params, 1), method.startsWith("add"));
                return true;
            case "addMyExhibitor":
            case "deleteMyExhibitor":
                // auth token, exhibitor id
                mAccounts.changeMyExhibitors(appId, string(params, 0), string(params, 1), method.startsWith("add"));
                return true;
            case "deleteMySchedule":
                // auth token, my schedule id
                mAccounts.deleteMySchedule(appId, string(params, 0), string(params, 1));
                return true;
            case "getUnlockedExhibitorDocuments":
                // auth token, exhibitor id
                return mAccounts.exhibitorDocuments(appId, string(params, 0), string(params, 1), null);
            case "unlockExhibitorDocuments":
                // auth token, exhibitor id, code
                return mAccounts.exhibitorDocuments(appId, string(params, 0), string(params, 1), string(params, 2));
            default:
                Object answer = mPeople.call(appId, method, params);
                if (answer == null) {
                    answer = mSocial.call(appId, method, params);
                }
                if (answer == null) {
                    throw new RpcException(RpcException.BAD_REQUEST, "Unknown method " + method);
                }
                return answer;
        }
    }

    /**
     * {"version", "data", "package"} as DataUpdateNetworkHelperImpl parses them: the data has an
     * update when a row changed after the app's last data update, the package when it changed
     * after the app's last package update.
     */
    private JSONObject status(String appId, String locale, long lastDataUpdate, long lastPackageUpdate)
            throws RpcException, JSONException {
        String files = mBase + "/files/" + appId + "/";
        long lastChange = mData.lastChange(appId);
        JSONObject data = new JSONObject();
        data.put("updateStatus", lastChange > lastDataUpdate);
        data.put("updateType", "delta");
        data.put("lastModTime", String.valueOf(lastChange));
        data.put("fullDBUrl", files + FULL_DB_PREFIX + locale + ".db.gz");
        long packageChanged = mData.packageChanged(appId);
        JSONObject pkg = new JSONObject();
        pkg.put("updateStatus", packageChanged > lastPackageUpdate);
        pkg.put("packageUrl", files + EventData.PACKAGE_FILE);
        pkg.put("lastModTime", String.valueOf(packageChanged));
        JSONObject status = new JSONObject();
        status.put("version", new JSONObject().put("status", "active"));
        status.put("data", data);
        status.put("package", pkg);
        return status;
    }

    /**
     * The key of a locale's full database download, the same for each request.
     */
    private synchronized String databaseKey(String appId, String locale) {
        String key = mDatabaseKeys.get(appId + "/" + locale);
        if (key == null) {
            key = UUID.randomUUID().toString();
            mDatabaseKeys.put(appId + "/" + locale, key);
        }
        return key;
    }

    /**
     * The param at index as text; null for a JSON null or a missing param.
     */
    private static String string(JSONArray params, int index) {
        return params.isNull(index) ? null : params.optString(index);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
