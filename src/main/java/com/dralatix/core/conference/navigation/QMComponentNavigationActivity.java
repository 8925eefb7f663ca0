/*
 * Trampoline activity that reads the deep-link URI from its launching intent, passes it to the
 * injected navigator's open method and finishes immediately, so it never shows content of its own.
 */
package com.dralatix.core.conference.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dralatix.quickstart.configuration.AppComponentAccessor;

import javax.inject.Inject;

public class QMComponentNavigationActivity extends AppCompatActivity {
    @Inject QMComponentNavigator componentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        
        // The window never receives touch events, so taps during the brief moment before finish()
        // go to the windows underneath.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        AppComponentAccessor accessor = new AppComponentAccessor(this);
        // Injection has to happen before the navigator is used below, because componentNavigator
        // stays null until then.
        accessor.getAppComponent().inject(this);

        Intent in = getIntent();
        Uri path = in.getData();
        componentNavigator.open(this, path);
        finish();
    }
}
