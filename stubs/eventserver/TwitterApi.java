/*
 * Replacement for Twitter's REST API (version 1.1), which can't be had here: the calls the app's
 * Twitter helpers make through twitter4j, answered under /twitter/ of the event server from its
 * own tweets. An application's bearer token (oauth2/token, for the consumer key and secret the
 * event's configuration holds) reads the search and a user's timeline; a user's access token
 * (oauth/access_token with the user's name and password, xAuth) also posts tweets.
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Serves Twitter-style REST calls under /twitter/ from in-memory users and tweets, with the newest
 * tweet first. answer() strips the prefix and merges the query and any POST form fields. It then
 * either issues a token or checks the Authorization header against the tokens already issued
 * before searching, listing or adding tweets.
 */
public class TwitterApi {

    static final String PREFIX = "/twitter/";
    static final String CONSUMER_KEY = "devsummit-app";
    static final String CONSUMER_SECRET = "devsummit-secret";

    private final List<JSONObject> mTweets = new ArrayList<>();
    private final Map<String, JSONObject> mUsers = new HashMap<>();
    private final Map<String, String> mPasswords = new HashMap<>();
    private final List<String> mBearerTokens = new ArrayList<>();
    private final Map<String, String> mAccessTokens = new HashMap<>();
    private long mNextId = 1000;
    private boolean mFailing;

    TwitterApi() {
        addUser(1, "Ada Lovelace", "ada", "Engine1843");
        addUser(2, "Grace Hopper", "grace", "Cobol1959");
        // On the event's first day.
        addTweet("grace", "Compilers in Practice starts at 10:30 in Room A. #devsummit", DevSummitData.at(DevSummitData.FIRST_DAY, "09:30"));
        addTweet("ada", "Slides of the opening keynote are up. #devsummit", DevSummitData.at(DevSummitData.FIRST_DAY, "10:00"));
        addTweet("ada", "Tea with the analytical engine team.", DevSummitData.at(DevSummitData.FIRST_DAY, "11:00"));
    }

    /**
     * While failing, every call answers 503, as Twitter does when over capacity.
     */
    public void setFailing(boolean failing) {
        mFailing = failing;
    }

    private void addUser(long id, String name, String screenName, String password) {
        try {
            mUsers.put(screenName, new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("name", name)
                    .put("screen_name", screenName).put("profile_image_url", "http://127.0.0.1/avatar/" + screenName + "_normal.png"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mPasswords.put(screenName, password);
    }

    private synchronized JSONObject addTweet(String screenName, String text, long time) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long id = mNextId++;
        try {
            JSONObject tweet = new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("text", text)
                    .put("created_at", format.format(new Date(time))).put("user", mUsers.get(screenName));
            mTweets.add(0, tweet);
            return tweet;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(form(new String(EventServer.read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null) {
            authorization = "";
        }
        try {
            if (mFailing) {
                error(exchange, 503, 130, "Over capacity");
            } else if (path.equals("oauth2/token")) {
                String basic = "Basic " + Base64.getEncoder().encodeToString(
                        (CONSUMER_KEY + ":" + CONSUMER_SECRET).getBytes(StandardCharsets.UTF_8));
                if (!basic.equals(authorization) || !"client_credentials".equals(params.get("grant_type"))) {
                    error(exchange, 403, 99, "Unable to verify your credentials");
                    return;
                }
                // A fresh token is issued on every request, unlike Twitter, which returns the same
                // outstanding bearer token for repeated requests from one application.
                String token = UUID.randomUUID().toString();
                mBearerTokens.add(token);
                json(exchange, new JSONObject().put("token_type", "bearer").put("access_token", token).toString());
            } else if (path.equals("oauth/access_token")) {
                String user = params.get("x_auth_username");
                // Only the consumer key in the header is checked and the OAuth signature is never
                // verified, unlike Twitter, which rejects a badly signed request.
                if (!authorization.contains("oauth_consumer_key=\"" + CONSUMER_KEY + "\"") || user == null
                        || !params.get("x_auth_password").equals(mPasswords.get(user))) {
                    error(exchange, 401, 32, "Could not authenticate you");
                    return;
                }
                String token = mUsers.get(user).getLong("id") + "-" + UUID.randomUUID();
                mAccessTokens.put(token, user);
                EventServer.send(exchange, 200, "text/plain", ("oauth_token=" + token + "&oauth_token_secret=secret-" + token
                        + "&user_id=" + mUsers.get(user).getLong("id") + "&screen_name=" + user).getBytes(StandardCharsets.UTF_8));
            } else {
                String user = userOf(authorization);
                if (user == null && !mBearerTokens.contains(authorization.replace("Bearer ", ""))) {
                    error(exchange, 401, 89, "Invalid or expired token");
                } else if (path.equals("1.1/search/tweets.json")) {
                    // Each word must appear as a case-insensitive substring, so search operators
                    // such as OR or from: are matched as plain text; count is ignored and all
                    // matches come back, unlike Twitter's 15 per page by default.
                    JSONArray found = select(params.get("q"), null);
                    json(exchange, new JSONObject().put("statuses", found).put("search_metadata", new JSONObject()
                            .put("query", params.get("q")).put("count", found.length()).put("completed_in", 0.001)
                            .put("max_id", 0).put("since_id", 0).put("refresh_url", "")).toString());
                } else if (path.equals("1.1/statuses/user_timeline.json")) {
                    // Every tweet of the user is returned and count is ignored, unlike Twitter,
                    // which gives 20 by default.
                    json(exchange, select(null, params.get("screen_name")).toString());
                } else if (path.equals("1.1/statuses/update.json") && user != null) {
                    // No length or duplicate check is made, unlike Twitter, which refuses a status
                    // that repeats the user's last one.
                    json(exchange, addTweet(user, params.get("status"), System.currentTimeMillis()).toString());
                } else {
                    error(exchange, 404, 34, "Sorry, that page does not exist");
                }
            }
        } catch (JSONException e) {
            error(exchange, 500, 131, String.valueOf(e.getMessage()));
        }
    }

    /**
     * The user of an OAuth 1 header's access token, or null.
     */
    private String userOf(String authorization) {
        for (Map.Entry<String, String> token : mAccessTokens.entrySet()) {
            if (authorization.contains("oauth_token=\"" + token.getKey() + "\"")) {
                return token.getValue();
            }
        }
        return null;
    }

    /**
     * The tweets, latest first, holding each word of the query (in any case), or of the user.
     */
    private synchronized JSONArray select(String query, String screenName) throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject tweet : mTweets) {
            boolean matches = screenName == null || screenName.equalsIgnoreCase(tweet.getJSONObject("user").getString("screen_name"));
            for (String word : query == null ? new String[0] : query.trim().split("\\s+")) {
                matches &= tweet.getString("text").toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
            }
            if (matches) {
                found.put(tweet);
            }
        }
        return found;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String field : encoded.split("&")) {
                String[] nameAndValue = field.split("=", 2);
                fields.put(URLDecoder.decode(nameAndValue[0], "UTF-8"),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
            }
        }
        return fields;
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        EventServer.send(exchange, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        String body = "{\"errors\":[{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}]}";
        EventServer.send(exchange, status, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
