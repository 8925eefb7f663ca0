/*
 * Shows the splash layout with its progress bar while the container event's disclaimer component
 * refreshes, then closes with RESULT_OK. onCreate runs setupActivity, styleViews and bindContents
 * in that order, so the progress bar is found before bindContents shows it. The refresh callback
 * ignores both its result and its error, so the activity finishes the same way on success or
 * failure, and it finishes at once when no disclaimer component exists. The activity is registered
 * with QMEventBus only between onStart and onStop.
 */
package com.dralatix.conference.start;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMContainerQuickEvent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.utility.TextUtility;

public class ContainerStartupDisclaimerUpdateActivity extends QMToolbarFragmentActivity {

	protected ProgressBar mSplashLoadingProgressBar;
    QMMultiEventManager multiEventManager;

	@Override
	protected int getActivityLayout() {
		return R.layout.splashscreen;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(0, 0);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		setupActivity();
		styleViews();
		bindContents();

	}

	@Override
	protected void bindFragments() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		QMEventBus.getInstance().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QMEventBus.getInstance().unregister(this);
	}

	@Override
	protected void setupActivity()
	{
        mSplashLoadingProgressBar = (ProgressBar) findViewById(R.id.splashLoadingProgressBar);
        multiEventManager = appComponent.getMultiEventManager();
	}

	@Override
	protected void styleViews()
	{

	}

	@Override
	protected void bindContents()
	{
		TextUtility.setViewVisibility(mSplashLoadingProgressBar, View.VISIBLE);

        QMContainerQuickEvent containerQuickEvent = getMultiEventManager().getContainerQuickEvent();

        // Looks the component up by its key in the container's component map; a null entry means
        // there is nothing to refresh.
        QMDisclaimerComponent comp = (QMDisclaimerComponent) containerQuickEvent.getQMComponentsByKey().get(QMDisclaimerComponent.getComponentKey());

        if (comp != null) {
            comp.refresh(getDisclaimerRefreshCallback());
        } else {
            finishActivity();
        }
	}



    private QMCallback getDisclaimerRefreshCallback(){
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean result, Exception e) {
                finishActivity();
            }
        };
    }

    private void finishActivity(){
        // No exit animation, matching the zero transition used on entry.
        overridePendingTransition(0, 0);
        // Any caller reading the result sees success even when the refresh reported an error.
        setResult(RESULT_OK);
        finish();
    }
}
