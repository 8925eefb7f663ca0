/*
 * Shows the signed-in attendee's personal schedule as a swipe-refreshable list read from the
 * database, and lets the user remove entries through a context menu. The DAOs come from the
 * schedule component and the events component. A web refresh runs on first display, on each swipe
 * and after each removal. Each of these ends by resetting the swipe spinner and reloading the list
 * when needed. mAutoScroll links the web refresh to the loader so the list jumps to the next event
 * once, after fresh data arrives or at once when offline.
 */
package com.dralatix.conference.myschedule.view;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.activityfeed.adapter.QMSwipeRefreshListener;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.myschedule.dao.MyScheduleDAO;
import com.dralatix.conference.myschedule.model.QMMySchedule;
import com.dralatix.conference13.R;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.ui.widget.QMSwipeRefreshLayout;
import com.dralatix.utility.ActivityUtility;

public class MyScheduleListFragment extends QMStandardListFragment<QMCursorBaseAdapter2, Cursor> implements SwipeRefreshLayout.OnRefreshListener, QMSwipeRefreshListener {

    private QMMyScheduleComponent mMyScheduleComponent;
    private MyScheduleDAO mMyScheduleDAO;
    private EventDAO mEventDAO;

    private QMSwipeRefreshLayout mSwipeRefreshLayout;
    // true: scroll on next load, false: wait for webservice, null: already scrolled
    private Boolean mAutoScroll = false;
    
    public static MyScheduleListFragment newInstance(Bundle args) {
    	MyScheduleListFragment frag = new MyScheduleListFragment();
		if (args != null) {
			frag.setArguments(args);
		}
        return frag;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
    	super.initData(savedInstanceState);
		
        initializeDAOs();
        mView.findViewById(R.id.listViewSearchHeader).setVisibility(View.GONE);
        
        mSwipeRefreshLayout = (QMSwipeRefreshLayout)mView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this, this);
    }
    
    @Override
    protected void initUI(Bundle savedInstanceState) {
    	super.initUI(savedInstanceState);
    	
    	// Offline, the call returns true, so the first load scrolls at once. Online, it starts a
    	// refresh and returns false, so scrolling waits until the web callback sets the flag.
    	mAutoScroll = getMyScheduleFromWebservice();
    }
    
    @Override
	public void onResume() {
        super.onResume();
        // DAOs are fetched again on resume so they follow the component as it is now.
        initializeDAOs();
    }
    
    protected void setNextCurrentEventPositions(Cursor cursor){
    	// A result of zero or less means no next item was found, and the list is left where it is.
    	long nextEventId = mMyScheduleComponent.getNextListItemId(getActivity(), cursor);
    	if (nextEventId > 0){
    		centerListViewItemId(nextEventId);	
    		goToListViewPosition(true);
    	}    	
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.list_view_sticky_swipe_refresh;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu position is a row of the adapter's cursor, which handleMyScheduleRemove reads
        // the event from.
        AdapterView.AdapterContextMenuInfo info = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo());
        if (info != null) {
            handleMyScheduleRemove(info.position);
        }
        // True is returned even with no menu info, so the selection is always consumed here.
        return true;
    }
    
    @Override
    protected void styleViews() {
	    mSwipeRefreshLayout.setColorSchemeColors(
		    		styleSheet.getTitleColor(),
		    		styleSheet.getSubtitleColor(),
		    		styleSheet.getHeaderBarColor(),
		    		styleSheet.getHeaderTitleColor()
				);
    }
    
    @Override
	protected void onHandlerLoaderLoading() {}
   
    private void handleMyScheduleRemove(int position) {
    	// The event at that cursor row is paired with the current user's attendee id to build the
    	// schedule entry to delete.
    	QMEvent qEvent = mEventDAO.init(mLoaderHelper.getAdapter().getCursor(), position);
    	final QMMySchedule qMySchedule = mMyScheduleDAO.init(qEvent.getObjectId(), qmQuickEvent.getQMUserManager().getUserAttendeeId());
    	if(mMyScheduleComponent.isAllowedToDeleteMySchedule(qMySchedule)){
	        mMyScheduleComponent.deleteFromMySchedule(qMySchedule, getRemoveFromMyScheduleCallback(qMySchedule));
	        // The progress bar shown here is hidden again by the removal callback on success and
	        // on failure.
	        setLoadingProgressBarVisible(true);
    	}else{
    		// Entries the component will not let the user delete only produce a toast, and nothing
    		// is sent.
    		ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_MY_SCHEDULE_IS_READ_ONLY_MESSAGE));
    	}
    }
    
    protected QMCallback<Boolean> getRemoveFromMyScheduleCallback(final QMMySchedule qMySchedule){
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean result, Exception e) {
				// The entry is invalidated whatever the outcome, before any UI work.
				qMySchedule.invalidate();
				
				if (e != null) {
		            QL.with(qmContext, this).e("Failed to remove from MySchedule");
					// All view and toast work is posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setLoadingProgressBarVisible(false);
		                    ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setLoadingProgressBarVisible(false);
							// After a successful delete, the server copy is fetched again and the
							// local list reloads. The return value is ignored, so mAutoScroll is
							// not changed here.
							getMyScheduleFromWebservice();
							refresh();
						}
					});
				}
			}
		};
    }
    
    private boolean getMyScheduleFromWebservice() {
        boolean disableAutoScroll = false;
        if (!ActivityUtility.isOnlineForAction(mContext)) {
            disableAutoScroll = true;
        }
        else {
        	qmComponent.refresh(getMyScheduleFromWebserviceCallback());
        }
        return disableAutoScroll;
    }
    
    private QMCallback<Integer> getMyScheduleFromWebserviceCallback() {
		return new QMCallback<Integer>() {

			@Override
			public void done(Integer records, Exception e) {
				// Null means the one automatic scroll has already happened, so the flag is not
				// turned back on.
				if(mAutoScroll != null){
					mAutoScroll = true;
				}
	            if (e != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
				            ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
			                // The spinner is reset on failure too, so a swipe never stays stuck
			                // spinning.
			                onActivitySwipeReset();
						}
					});			            
	            } else {
		            // The list reloads only when the server returned at least one record. For
		            // example, records = 0 skips the reload, and only the spinner is reset.
		            if (records != null && records > 0) {
		                refresh();
		            }
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onActivitySwipeReset();
						}
					});	            
	            }
			}

		};
    }
    
    @Override
    public boolean shouldReportFragmentIsActiveAnalytics() {
    	return true;
    }
    
	private void initializeDAOs() {
		mMyScheduleComponent = ((QMMyScheduleComponent)qmComponent);
		// If the cast gives null, mMyScheduleDAO keeps its earlier value.
		if(mMyScheduleComponent != null){
			mMyScheduleDAO = mMyScheduleComponent.getMyScheduleDAO();
		}
		
		// The event DAO comes from a separate component found by key. When that component is
		// absent, mEventDAO is left unchanged.
		QMEventsComponent qpEventsComponent = (QMEventsComponent) getQMComponentByKey(QMEventsComponent.getComponentKey());
		if (qpEventsComponent != null) {
			mEventDAO = qpEventsComponent.getEventDAO();
		}
	}
	
	@Override
	protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
		return new ActiveRecordObjectLoader.LoaderContentObserver() {
			
			@Override
			public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
				// The list reloads only for changes to the MySchedules table of this app's
				// database context. Other apps and tables are ignored.
				if(qmQuickEvent.getAppId().equals(event.dbContext.getAppId())){
					if(event.tableName.equals("MySchedules")){	
						return true;
					}
				}
				return false;
			}
		};
	}

	@Override
	public void onRefresh() {
        if (ActivityUtility.isOnline(mContext)) {
        	qmComponent.refresh(getMyScheduleFromWebserviceCallback());
        }
        else if(!ActivityUtility.isOnline(mContext)){
            // Offline, a toast is shown and the spinner is cleared at once, because no callback
            // will come to reset it.
            ActivityUtility.showMissingInternetToast(mContext);
			onActivitySwipeReset();
        }
	}

	@Override
	public void onActivitySwipeRefreshing() {
		mSwipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void onActivitySwipeReset() {
		mSwipeRefreshLayout.setRefreshing(false);
	}
	
	@Override
	public void onLoaderFinish(Cursor cursor) {
		super.onLoaderFinish(cursor);
		
        // This scrolls on the first load after mAutoScroll becomes true. Setting it to null then
        // stops later loads and later web callbacks from scrolling again.
        if(mAutoScroll != null && mAutoScroll){
			setNextCurrentEventPositions(cursor);
			goToListViewPosition(false);
			mAutoScroll = null;
        }
	}
}
