package com.dralatix.conference.logon.model;

import com.dralatix.quickstart.localization.L;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The password rules an event's server enforces, each with its value: a minimum length, or a
 * count above zero for a rule that applies, zero for one that does not.
 */
public class PasswordRule {

    /**
     * The rules by the names the server gives them, each with the label that describes it.
     */
    public enum PASSWORD_RULES {
        minLength(L.LABEL_PASSWORD_RULE_MIN_LENGTH),
        oneLowerCase(L.LABEL_PASSWORD_RULE_MIN_LOWER_CHARS),
        oneUpperCase(L.LABEL_PASSWORD_RULE_MIN_UPPER_CHARS),
        oneDigit(L.LABEL_PASSWORD_RULE_MIN_NUMBERS),
        oneSpecialCharacter(L.LABEL_PASSWORD_RULE_MIN_SPECIAL_CHARS),
        cannotContainUserName(L.LABEL_PASSWORD_RULE_USERNAME),
        matches(L.LABEL_PASSWORD_RULE_MATCH);

        private final L mStringKey;

        PASSWORD_RULES(L stringKey) {
            mStringKey = stringKey;
        }

        public L getStringKey() {
            return mStringKey;
        }
    }

    /**
     * The rules of a server answer such as {"minLength":8,"oneDigit":1}: every rule, zero for one
     * the answer does not give; names the app does not know are left out.
     */
    public static HashMap<PASSWORD_RULES, Integer> parseRules(JSONObject rules) {
        HashMap<PASSWORD_RULES, Integer> parsed = new HashMap<>();
        // Every rule starts at zero, so callers can look up any rule without a null check.
        for (PASSWORD_RULES rule : PASSWORD_RULES.values()) {
            parsed.put(rule, 0);
        }
        Iterator<String> names = rules.keys();
        while (names.hasNext()) {
            String name = names.next();
            try {
                // optInt gives 0 for a value that is not a number, so such a rule reads as not
                // applying. For example, {"minLength":8,"colour":1} gives minLength 8 and 0 for
                // every other known rule.
                parsed.put(PASSWORD_RULES.valueOf(name), rules.optInt(name));
            } catch (IllegalArgumentException unknownRule) {
                // a rule of a newer server that this app can't check
            }
        }
        return parsed;
    }
}
