/*
 * Checks the log on component's password rules on the client. Rules parsed from a server's JSON
 * are applied to a password, its confirmation and a user name, and each broken rule is returned in
 * a list. serverRules holds every known rule, with 0 for those the server did not send, and it
 * switches on the confirmation check by hand. A rule of value 0 is not checked.
 */
package com.dralatix.conference.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.conference.logon.model.PasswordRule.PASSWORD_RULES;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PasswordRuleTest {

    /**
     * The cast is needed because validatePassword and getDefaultDefinedRules are called on
     * QMLogonComponent.
     */
    private final QMLogonComponent logon = (QMLogonComponent) LogonTestSupport.devsummit().getQMUserManager().getLogOnComponent();

    private Map<PASSWORD_RULES, Integer> serverRules() throws Exception {
        // As the server gives them: a rule it does not send does not apply, one the app does not
        // know is left out.
        HashMap<PASSWORD_RULES, Integer> rules = PasswordRule.parseRules(new JSONObject(
                "{\"minLength\":8,\"oneLowerCase\":1,\"oneUpperCase\":1,\"oneDigit\":1,"
                        + "\"cannotContainUserName\":1,\"noRepeats\":1}"));
        // parseRules gives an entry for every PASSWORD_RULES value, not only for the keys in the
        // JSON.
        assertEquals(PASSWORD_RULES.values().length, rules.size());
        assertEquals(Integer.valueOf(0), rules.get(PASSWORD_RULES.oneSpecialCharacter));
        // matches is not among the sent keys, so it arrives as 0; setting it to 1 turns on the
        // check that the confirmation equals the password.
        rules.put(PASSWORD_RULES.matches, 1);
        return rules;
    }

    @Test
    public void eachRuleIsBrokenOnlyByAPasswordThatBreaksIt() throws Exception {
        Map<PASSWORD_RULES, Integer> rules = serverRules();
        assertEquals(Collections.emptyList(), logon.validatePassword(rules, "Engine1843", "Engine1843", "ada@devsummit.test"));
        // "Eng1843" is 7 characters, one short of minLength 8, and breaks nothing else.
        assertEquals(Arrays.asList(PASSWORD_RULES.minLength), logon.validatePassword(rules, "Eng1843", "Eng1843", "ada"));
        assertEquals(Arrays.asList(PASSWORD_RULES.oneDigit), logon.validatePassword(rules, "Engineers", "Engineers", "ada"));
        // All digits break both case rules, and the confirmation differs in its last digit; the
        // list comes in this order: upper case, lower case, matches.
        assertEquals(Arrays.asList(PASSWORD_RULES.oneUpperCase, PASSWORD_RULES.oneLowerCase, PASSWORD_RULES.matches),
                logon.validatePassword(rules, "12345678", "12345679", "ada"));
        // The user name is found whatever its case.
        assertEquals(Arrays.asList(PASSWORD_RULES.cannotContainUserName),
                logon.validatePassword(rules, "xAda@Devsummit.Test1", "xAda@Devsummit.Test1", "ada@devsummit.test"));
    }

    @Test
    public void aRuleOfValueZeroIsNotChecked() throws Exception {
        Map<PASSWORD_RULES, Integer> rules = serverRules();
        // oneSpecialCharacter arrived as 0; with it on, "Engine1843" fails only that rule and
        // "Engine_1843" passes, so an underscore counts as special.
        rules.put(PASSWORD_RULES.oneSpecialCharacter, 1);
        assertEquals(Arrays.asList(PASSWORD_RULES.oneSpecialCharacter),
                logon.validatePassword(rules, "Engine1843", "Engine1843", "ada"));
        assertTrue(logon.validatePassword(rules, "Engine_1843", "Engine_1843", "ada").isEmpty());
        // A one-character password equal to the user name passes, so the default rules check none
        // of length, case, digit or user name.
        assertTrue(logon.validatePassword(logon.getDefaultDefinedRules(), "a", "a", "a").isEmpty());
    }
}
