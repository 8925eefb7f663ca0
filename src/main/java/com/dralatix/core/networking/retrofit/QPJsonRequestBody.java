package com.dralatix.core.networking.retrofit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One JSON-RPC call: the method name and its positional params. Params marked with redact() are
 * masked wherever the request is logged.
 */
public class QPJsonRequestBody {
    private final String mMethodName;
    private final JSONArray mParams;
    private final List<String> mRedactedValues;

    private QPJsonRequestBody(Builder builder) {
        mMethodName = builder.mMethodName;
        mParams = builder.mParams;
        // The params and the redacted list are shared with the builder, so adding to it after
        // build() changes this body.
        mRedactedValues = Collections.unmodifiableList(builder.mRedactedValues);
    }

    public String getMethodName() {
        return mMethodName;
    }

    public JSONArray getParams() {
        return mParams;
    }

    /**
     * The redacted params as they appear in the request's JSON text.
     */
    public List<String> getRedactedValues() {
        return mRedactedValues;
    }

    /**
     * Collects the params in order; each value goes in as JSON (null as JSON null, lists and maps
     * as arrays and objects).
     */
    public static class Builder {
        private final String mMethodName;
        private final JSONArray mParams = new JSONArray();
        private final List<String> mRedactedValues = new ArrayList<>();

        public Builder(String methodName) {
            mMethodName = methodName;
        }

        public Builder add(Object value) {
            // wrap gives null for values it cannot wrap, and those go in as JSON null.
            Object json = JSONObject.wrap(value);
            mParams.put(json == null ? JSONObject.NULL : json);
            return this;
        }

        /**
         * Masks the param added last.
         */
        public Builder redact() {
            // opt gives null when nothing has been added yet, so redact() before any add() masks
            // nothing. JSON null params are not masked either.
            Object last = mParams.opt(mParams.length() - 1);
            if (last != null && last != JSONObject.NULL) {
                // The text the value has inside the JSON array, e.g. "secret" with its quotes.
                String text = new JSONArray().put(last).toString();
                // Strips only the array's brackets. The masked text must match how the value
                // appears inside the request's params array.
                mRedactedValues.add(text.substring(1, text.length() - 1));
            }
            return this;
        }

        public QPJsonRequestBody build() {
            return new QPJsonRequestBody(this);
        }
    }
}
