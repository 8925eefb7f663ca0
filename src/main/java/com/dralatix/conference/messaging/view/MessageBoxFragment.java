/*
 * Lists the messages of one folder, named by the "folder" argument, for the current user's
 * attendee id, in a sticky-header list with swipe-to-refresh, search filtering and a delete
 * context menu. Rows come from the messaging component's message DAO through a cursor loader,
 * which reloads when this app's Messages table changes; onLoaderFinish then installs the adapter
 * and list listeners. The fragment is on the event bus from onAttach to onDetach, so read, refresh
 * and send events from the component lead to reloads and spinner resets on the UI thread. Opening
 * the inbox asks the component to refresh.
 */
package com.dralatix.conference.messaging.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.adapter.RowCountObserver;
import com.dralatix.adapter.RowCountObserverHandler;
import com.dralatix.conference.activityfeed.adapter.QMSwipeRefreshListener;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.messaging.event.QMMessagingDidReadMessagesEvent;
import com.dralatix.conference.messaging.event.QMMessagingDidRefreshMessagesEvent;
import com.dralatix.conference.messaging.event.QMMessagingDidSendMessageEvent;
import com.dralatix.conference.messaging.model.QMMessage;
import com.dralatix.conference13.R;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordCursorLoader;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.CursorListLoaderHelperImpl2;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.search.SearchMenuHelper;
import com.dralatix.qmactivity.QMStickyListLoaderFragment;
import com.dralatix.qmactivity.detailwidget.adapter.MessagingWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.quickstart.localization.L;
import com.dralatix.ui.widget.QMSwipeRefreshLayout;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Fragment for Mailboxes inside user's message center
 */
@SuppressLint("ValidFragment")
public class MessageBoxFragment extends
		QMStickyListLoaderFragment<QMCursorBaseAdapter2, Cursor> implements
        SwipeRefreshLayout.OnRefreshListener, QMSwipeRefreshListener {

	/**
	 * UI Views
	 */
	protected QMSwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Data Objects
	 */
	protected final SearchMenuHelper mSearchHelper = new SearchMenuHelper();
	/**
	 * Taken from the loader helper at each load finish and null until the first load; search and
	 * refresh-event handling skip their work while it is null.
	 */
	protected QMCursorBaseAdapter2 mCurrentAdapter;

	/**
	 * Primitives
	 */
	protected String mFolder;

	/**
	 * Foreign Components
	 */
	protected QMMessagingComponent mQPMessagingComponent;

	/**
	 * Both "component_id" and "folder" keys are required, and a null or incomplete bundle throws
	 * IllegalArgumentException; the bundle becomes the fragment arguments.
	 */
	public static MessageBoxFragment newInstance(Bundle bundle) {
		if (bundle == null || !bundle.containsKey("component_id")
				|| !bundle.containsKey("folder")) {
			throw new IllegalArgumentException("Bundle must not be " + "null");
		}

		MessageBoxFragment frag = new MessageBoxFragment();
		frag.setArguments(bundle);
		return frag;
	}

	/**
	 * A null folder still passes the key check in newInstance(Bundle), because containsKey only
	 * tests that the key is present.
	 */
	public static MessageBoxFragment newInstance(String componentId, String folder) {
		Bundle bundle = new Bundle();
		bundle.putString("component_id", componentId);
		bundle.putString("folder", folder);
		return MessageBoxFragment.newInstance(bundle);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the search helper's state so onCreate can restore it after recreation.
		mSearchHelper.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on first creation and is handed to the helper as is.
		mSearchHelper.restoreState(savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		/*
         * Foreign Components
         */
		mQPMessagingComponent = (QMMessagingComponent) qmComponent;

		/*
         * Activate Data Objects
         */
		if (getArguments() != null) {
			// The folder string is compared with QMFolderType enum names, as in initUI,
			// getAnalyticsViewKey and the sent-message handler.
			mFolder = getArguments()
					.getString("folder");
		}
	}

	@Override
	protected void initUI(Bundle savedInstanceState) {
		super.initUI(savedInstanceState);

		// Only the inbox triggers a refresh of messages
		if (QMMessagingComponent.QMFolderType.QMInboxFolderType.name().equals(
				mFolder)) {
			// When the component finishes, it posts QMMessagingDidRefreshMessagesEvent, which
			// every open box with a folder handles below.
			mQPMessagingComponent.refresh();
		}
	}

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start so that a long press on the list opens the menu built in
        // onCreateContextMenu.
        registerForContextMenu(mListView.getWrappedList());
        // Screen name is "Message" plus the folder, e.g. QMInboxFolderType gives
        // MessageQMInboxFolderType.
        reportAnalytics("Message" + mFolder, "");
    }

	@Subscribe
	public void onMessagingDidReadEvent(QMMessagingDidReadMessagesEvent event) {
		// Reloads the list after the component reports that messages were read.
		refresh();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		// Compares hash codes, so only long presses on this fragment's wrapped list get the menu.
		if (v.hashCode() == mListView.getWrappedList().hashCode()) {
			menu.setHeaderTitle(localer
					.getString(L.LABEL_EDIT));
			// Item id and order are both 0; onContextItemSelected recognises the item only by its
			// group id.
			menu.add(v.hashCode(), // Posted Containers use hashCode as the
									// groupId for their list item contexts
									// menus
					0, 0, localer.getString(L.BUTTON_DELETE));

		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean handled = false;

		// Posted Containers use hashCode as the groupId for their list item
		// contexts menus
		if (item.getGroupId() == mListView.getWrappedList().hashCode()) {

			// info.id is the row id of the pressed item, which the DAO loads as a message.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			QMMessage mMessage = null;

			try {
				mMessage = mQPMessagingComponent.getMessageDAO().init(info.id);
				// Deletion marks the loaded record inactive, and the list is then reloaded.
				mMessage.inActivate();
				refresh();
			} catch (Exception e) {
				// A failure while loading or inactivating is logged and swallowed, and the item
				// still counts as handled.
				QL.with(qmContext, this).e("Could not delete message", e);
			} finally {
				if (mMessage != null) {
					// invalidate runs whenever a message was loaded, even if inActivate threw.
					mMessage.invalidate();
				}
			}

			handled = true;

		}

		// Items from other groups are reported as not handled.
		return handled;

	}

	@Override
	protected boolean providesOptionsMenu() {
		return true;
	}

	@Override
	protected ListAdapterLoaderHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		// A new helper on each call; it owns the adapter that onLoaderFinish and showListData read
		// back.
		return new CursorListLoaderHelperImpl2();
	}

	@Override
	protected void onLoaderFinish(Cursor data) {
		// data is not used, which lets onMessagingDidRefreshMessagesEvent call this with null to
		// reapply the current adapter and listeners.
		showListData();
		mListView.setOnItemClickListener(getOnItemClickListener());
        mListView.setOnScrollListener(getHideKeyboardOnScrollListener());

		// Read again after every load so that search filtering works on the adapter currently
		// shown.
		mCurrentAdapter = mLoaderHelper.getAdapter();
	}

	private void showListData() {
		// The empty text is the empty-box label filled in with the localized word for messages.
		String forListtext = localer
				.getString(L.LABEL_EMPTY_MESSAGE_BOX, localer
						.getString(L.LABEL_MESSAGES));

		// The component picks the placeholder drawable according to the folder.
		setListAdapter(
				mLoaderHelper.getAdapter(),
				0,
				((QMMessagingComponent) qmComponent).getPlaceholderDrawable(
                        mContext, mFolder),
				"", forListtext);
	}

	@Override
	protected QMWidgetCursorAdapter createListAdapter(Cursor data) {
		return new MessagingWidgetCursorAdapter(mContext, data,
				this.getQMQuickEvent(), this.getQMQuickEvent()
						.getStyleSheet(), mQPMessagingComponent
						.getMessageDAO(), mFolder, this.getQMQuickEvent()
						.getQMUserManager().getUserAttendeeId());
	}

	@Override
	public Cursor getLoaderContents() {
		// Queries the DAO for mFolder's messages for the current user's attendee id; createLoader
		// hands this fragment to the cursor loader.
		return mQPMessagingComponent.getMessageDAO().getMessagesFrom(mFolder,
				this.getQMQuickEvent().getQMUserManager().getUserAttendeeId());
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Bundle bundle = new Bundle();
				// The detail screen receives the row id under "ID", plus the folder and component
				// id, which are the same keys newInstance requires.
				bundle.putLong("ID",
						id);
				bundle.putString(
						"folder",
						mFolder);
				bundle.putString(
                        "component_id",
						getQMComponent().getComponentId());
				Intent intent = getQMComponent().getDetailIntent(mContext,
						null);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		};
	}

	@Override
	protected void styleViews() {
        mSwipeRefreshLayout.setColorSchemeColors(
                styleSheet.getTitleColor(),
                styleSheet.getSubtitleColor(),
                styleSheet.getHeaderBarColor(),
                styleSheet.getHeaderTitleColor());
	}

	protected void finishedCheckingForNewMessages() {
		// Runs on the UI thread because it changes the swipe layout, the menu and the list.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				MessageBoxFragment.this.onActivitySwipeReset();
				// While a search is active, only the spinner stops, and neither the menu nor the
				// list is rebuilt.
				if (!mSearchHelper.isSearching()) {
                    invalidateOptionsMenu();
					refresh();
				}
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_messaging, menu);
		// Wires the search handler to this menu; the helper's restored state lets
		// onPrepareOptionsMenu expand the search view again.
		mSearchHelper.initMenu(menu, getLocaler(), getSearchUpdateHandler());
	}

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mSearchHelper.expandSearchViewIfNeeded();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
            case R.id.search:
                // Do not query. Intent should be handled by fragment
                break;
            case R.id.new_message:
                QMMessagingComponent qpMessaging =
                        (QMMessagingComponent) getQMComponent();
                // Compose opens inside the current activity when the component supplies a
                // fragment, and otherwise as a separate activity.
                if (qpMessaging != null) {
                    Fragment composeFragment = qpMessaging.getMessageComposeFragmentForRecipient(mContext, null);
                    if(composeFragment != null) {
                        ActivityUtility.setActivityFragmentContent(getActivity(), composeFragment, false);
                    } else {
                        Intent intent = qpMessaging.getMessageComposeIntentForRecipient(mContext, null);
                        startActivity(intent);
                    }
                }
                break;

            default:
                handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public boolean shouldReportFragmentIsActiveAnalytics() {
		return true;
	}

	@Override
	protected String getAnalyticsViewKey() {
		// The inbox reports as listing:secondary, and every other folder, null included, reports
		// as listing:tertiary.
		return QMMessagingComponent.QMFolderType.QMInboxFolderType.name()
				.equals(mFolder) ? "listing:secondary" : "listing:tertiary";
	}

	@Override
	protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
		return new ActiveRecordObjectLoader.LoaderContentObserver() {
			@Override
			public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
				// Reloads only for changes to the Messages table of this app's database, and
				// ignores other apps and tables.
				return qmQuickEvent.getAppId().equals(event.dbContext.getAppId())
						&& event.tableName.equals("Messages");
			}
		};
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.list_view_sticky_swipe_refresh;
	}

    @Override
    protected void setupBaseListFragment() {
        super.setupBaseListFragment();
        // The list's own search header is hidden because search runs through the menu helper.
        mView.findViewById(R.id.listViewSearchHeader).setVisibility(View.GONE);
        mSwipeRefreshLayout =
                (QMSwipeRefreshLayout) mView.findViewById(R.id.swipe_container);
        // Registers this fragment both as the refresh listener and as the QMSwipeRefreshListener.
        mSwipeRefreshLayout.setOnRefreshListener(this, this);
    }

    @Override
    public void onRefresh() {
        // Pulls only when online and messaging is in-app; online with another messaging type does
        // nothing and never starts the spinner, while offline shows a toast and resets the
        // spinner.
        if (ActivityUtility.isOnline(mContext)
                && QMMessagingComponent.QMMessagingType.QMInAppMessagingType
                .equals(mQPMessagingComponent.getMessagingType())) {
            onActivitySwipeRefreshing();
            mQPMessagingComponent.refresh();
        } else if (!ActivityUtility.isOnline(mContext)) {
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
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach, so the @Subscribe handlers receive events only in
        // between.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        QMEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onMessagingDidRefreshMessagesEvent(QMMessagingDidRefreshMessagesEvent event) {
        // A box without a folder ignores the event.
        if (!TextUtils.isEmpty(mFolder)) {
            finishedCheckingForNewMessages();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentAdapter != null) {
                        // Reapplies the adapter and listeners only after at least one load has
                        // finished.
                        onLoaderFinish(null);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onMessagingDidSendMessageEvent(QMMessagingDidSendMessageEvent event) {
        // Only the sent box reacts, running the same pull as a user swipe.
        if (QMMessagingComponent.QMFolderType.QMSentFolderType.name().equals(
                mFolder)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args, Handler handler) {
        // The handler is passed on to the loader; the id and args are not used.
        return new ActiveRecordCursorLoader(mContext, qmContext, this, handler);
    }

    protected SearchMenuHelper.Handler getSearchUpdateHandler() {
        return new SearchMenuHelper.Handler() {
            @Override
            public void onSearchUpdate(String currentValue) {
                // Searches typed before the first load has finished are dropped.
                if (mCurrentAdapter == null) {
                    return;
                }
                mCurrentAdapter.getFilter().filter(currentValue, new Filter.FilterListener() {
                    public void onFilterComplete(int count) {
                        // After each filter, a fresh row-count observer switches between the list
                        // and the empty view.
                        mCurrentAdapter.setRowCountObserver(createRowCountObserverHandler());
                    }
                });
                // Puts the cached adapter back if the list is currently showing a different one.
                if(((StickyListHeadersListView)mListView).getAdapter() != mCurrentAdapter) {
                    ((StickyListHeadersListView)mListView).setAdapter(mCurrentAdapter);
                }
            }

            @Override
            public boolean canUpdateSearch() {
                // Search updates apply only while the fragment is visible.
                return isVisible();
            }

            @Override
            public void onDeleteUpdate(String currentValue) {
                // Nothing to do
            }
        };
    }

    protected AbsListView.OnScrollListener getHideKeyboardOnScrollListener() {
        return new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                mSearchHelper.hideKeyboard(getContext());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }

    public RowCountObserverHandler createRowCountObserverHandler() {
        return new RowCountObserverHandler(new RowCountObserver() {

            @Override
            public void onRowCountUpdated(int count) {
                // With zero rows, e.g. a search with no matches, showListData runs again and
                // reapplies the adapter and the empty text.
                if (count > 0) {
                    TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
                    TextUtility.setViewVisibility(mListView, View.VISIBLE);
                } else {
                    showListData();
                }
            }
        });
    }
}
