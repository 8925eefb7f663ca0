/*
 * Stores a string for the devsummit context. It then checks that no key or value in the
 * preferences file contains the key name or the value as given, and that a new manager reads the
 * value back.
 */
package com.dralatix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import com.dralatix.core.QMContext;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMSPManagerImplTest {

    @Test
    public void storedValueIsNotPlainTextAndReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        QMContext event = new QMContext("devsummit");
        new QMSPManagerImpl(app).putStringSharedPreferences(event, "authToken", "secret-token-42");

        SharedPreferences file = app.getSharedPreferences(QMSPManagerImpl.PREFS_NAME, 0);
        // Without this check, an empty file would let the loop below pass by checking nothing.
        assertFalse(file.getAll().isEmpty());
        for (Map.Entry<String, ?> entry : file.getAll().entrySet()) {
            assertFalse(entry.getKey().contains("authToken"));
            assertFalse(String.valueOf(entry.getValue()).contains("secret-token-42"));
        }
        // A second instance does the read, so the check does not depend on the writing instance.
        assertEquals("secret-token-42",
                new QMSPManagerImpl(app).getStringSharedPreferences(event, "authToken", null));
    }
}
