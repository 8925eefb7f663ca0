/*
 * Hosts one detail fragment inside the basic list layout. onCreate runs setupActivity,
 * bindContents and styleViews in that order once the parent has been created. The detail fragment
 * comes from qmComponent, and only a warning is logged if it supplies none. The activity listens
 * on the event bus only between onResume and onPause.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;

public class WidgetDetailsFragmentActivity extends QMToolbarFragmentActivity {
	
	private Fragment frag;
	
	@Override
    protected int getActivityLayout() {
        return R.layout.list_fragment_activity_basic;
    }
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
        bindContents();
        styleViews();
    }

    @Override
    public boolean shouldReportScreenIsActiveAnalytics(){
        return false;
    }
	 
	@Override
	protected void styleViews(){
	}

    @Override
    protected void bindFragments(){
        // When no fragment is supplied, the content area is left unchanged.
        frag = qmComponent.getDetailFragment(this, null);
        if(frag != null){
            setFragmentContent(frag);
        }else{
            QL.with(qmContext, this).w("WidgetDetailsFragmentActivity does not have a details fragment.");
        }
    }

	@Override
	protected void bindContents(){
        // Replaces frag with whatever QMFragment currently fills the content area.
        frag = getCurrentFragmentContent(QMFragment.class);
	}

    @Override
    protected void onResume(){
        super.onResume();
        // Registration here and unregistration in onPause keep the activity on the bus only while
        // it is in the foreground.
        QMEventBus.getInstance().register(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        QMEventBus.getInstance().unregister(this);
    }
}
