package com.dralatix.qmactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.dralatix.conference13.R;

/**
 * An activity whose content is a fragment under a toolbar of its own layout. The window gets no
 * action bar; setupActivity makes the layout's toolbar (id toolbar) the action bar, with the
 * screen's title and the event's header colour, and sets the background. On a fresh start bindFragments puts the content
 * fragment in place; after a recreation the restored one stays. Subclasses call setupActivity,
 * styleViews and bindContents from their onCreate.
 */
public abstract class QMToolbarFragmentActivity extends QMBaseActivity {

    protected abstract int getActivityLayout();

    protected abstract void styleViews();

    protected abstract void bindContents();

    protected abstract void bindFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which would otherwise throw.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getActivityLayout());
        // After a recreation the manager restores the content fragment; binding again would add a
        // second one.
        if (savedInstanceState == null) {
            bindFragments();
        }
    }

    /**
     * A venue map that the content's widgets inflated into this screen's manager goes before the
     * manager destroys its fragments: the support library's manager takes no transaction while it
     * does, and the venue's details remove their map in onDestroy.
     */
    @Override
    protected void onDestroy() {
        Fragment map = getSupportFragmentManager().findFragmentById(R.id.mapWidgetFragment);
        if (map != null) {
            // Committed at once so the map is gone before super.onDestroy. State loss is allowed
            // because the state is already saved.
            getSupportFragmentManager().beginTransaction().remove(map).commitNowAllowingStateLoss();
        }
        super.onDestroy();
    }

    protected void setupActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The header colour comes from the style sheet.
        toolbar.setBackgroundColor(getStyleSheet().getHeaderBarColor());
        setSupportActionBar(toolbar);
        setTitle(qmComponent);
        setBackground();
    }
}
