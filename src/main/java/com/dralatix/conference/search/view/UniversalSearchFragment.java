/*
 * Lets the user search several kinds of conference content at once from a search field in the
 * options menu, and shows the matches as collapsible sections of one sticky-header list. During
 * initData, the injected components decide which content types can be searched, and a
 * SearchDaoHelper for each one is appended to mSearchDaoHelpers. A helper's position in that list
 * is both its loader ID and its adapter section. Each query change from SearchMenuHelper restarts
 * one cursor loader per helper, and each loader reads the current query through its helper.
 * onLoadFinished then hands the cursor to the adapter under the loader's ID. The search state and
 * each section's collapse state are kept across recreation through the saved-instance Bundle.
 */
package com.dralatix.conference.search.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.authors.dao.AuthorDAO;
import com.dralatix.conference.authors.dao.AuthorDAOImpl;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.dao.DocumentDAOImpl;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.dao.EventDAOImpl;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAOImpl;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.search.adapter.UniversalSearchExpandableWidgetListAdapter;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.sponsors.dao.SponsorDAO;
import com.dralatix.conference.sponsors.dao.SponsorDAOImpl;
import com.dralatix.conference.tracks.QMTracksComponent;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.videos.dao.VideoDAO;
import com.dralatix.conference.videos.dao.VideoDAOImpl;
import com.dralatix.conference13.R;
import com.dralatix.core.loader.ActiveRecordCursorLoader;
import com.dralatix.core.loader.QMCustomLoaderQuery;
import com.dralatix.core.view.search.SearchMenuHelper;
import com.dralatix.qmactivity.QMBaseListFragment;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UniversalSearchFragment extends QMBaseListFragment<ExpandableStickyListHeadersListView, UniversalSearchExpandableWidgetListAdapter> {

    @Inject
    QMAttendeesComponent attendeesComponent;
    @Inject
    QMEventsComponent eventsComponent;
    @Inject
    QMDocumentsComponent documentsComponent;
    @Inject
    QMExhibitorsComponent exhibitorsComponent;
    @Inject
    QMSpeakersComponent speakersComponent;
    @Inject
    QMSponsorsComponent sponsorsComponent;
    @Inject
    QMVideosComponent videosComponent;
    @Inject
    QMTracksComponent tracksComponent;
    @Inject
    QMAuthorsComponent authorsComponent;

    /**
     * Owns the search field and the current query. Every helper's query object calls
     * mSearchHelper.getQuery() when its loader runs, so all loaders share this one instance, and
     * it is saved and restored with the fragment.
     */
    protected final SearchMenuHelper mSearchHelper = new SearchMenuHelper();

    /**
     * Built once in initUI and passed to every restartLoader call in onSearchUpdate. The null
     * check in initUI keeps the same callbacks object if initUI runs again.
     */
    protected LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks;

    public UniversalSearchFragment() {
    }

    /**
     * A null extras Bundle is replaced with an empty one, so the fragment always gets a non-null
     * arguments Bundle.
     */
    public static UniversalSearchFragment newInstance(Bundle extras) {
        Bundle args;
        if (extras == null) {
            args = new Bundle();
        } else {
            args = extras;
        }
        UniversalSearchFragment frag = new UniversalSearchFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Section state is saved only once the adapter exists, since the adapter is created in
        // initUI, and restoreSections in initUI reads it back.
        mSearchHelper.saveState(outState);
        if (mAdapter != null) {
            mAdapter.saveSections(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The search helper is restored before super.onCreate, so it already holds the saved state
        // while the base class's creation runs.
        if (savedInstanceState != null) {
            mSearchHelper.restoreState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a new callbacks object on each call; initUI stores one in mLoaderCallbacks.
     */
    private LoaderManager.LoaderCallbacks<Cursor> getLoaderCallback() {
        LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader onCreateLoader(int i, Bundle bundle) {
                // The loader ID i is the helper's index in mSearchDaoHelpers. The loader gets that
                // helper's query object, which reads the query only when the load runs, plus the
                // shared progress handler.
                return new ActiveRecordCursorLoader(mContext, qmContext, mSearchDaoHelpers.get(i).getQuery(), getLoaderProgressHandler());
            }

            @Override
            public void onLoadFinished(Loader loader, Cursor cursor) {
                // A null cursor leaves the adapter and views unchanged. With a cursor, the list is
                // shown only when the adapter has rows and a search is active, and otherwise the
                // empty-results text is shown. Each loader reports on its own, so visibility is
                // decided again as each section arrives, and the last loader to finish sets it.
                if (cursor != null) {
                    mAdapter.setCursor(loader.getId(), cursor);
                    if (mAdapter.getCount() > 0) {
                        if (mSearchHelper.isSearching()) {
                            showListView();
                        } else {
                            showEmptyTextView();
                        }
                    } else {
                        showEmptyTextView();
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader loader) {
                // Destroys the search loaders by list index and clears the cursor the adapter
                // holds under the reset loader's ID.
                for (int i = 0; i < mSearchDaoHelpers.size(); i++) {
                    getLoaderManager().destroyLoader(i);
                    mAdapter.setCursor(loader.getId(), null);
                }
            }
        };

        return callbacks;
    }

    @Override
    public void onDestroy() {
        // Loader IDs match helper indexes, so looping to the list size destroys every search
        // loader and drops the adapter's cursor for each section before the base teardown runs.
        for (int i = 0; i < mSearchDaoHelpers.size(); i++) {
            getLoaderManager().destroyLoader(i);
            mAdapter.setCursor(i, null);
        }

        super.onDestroy();
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // initMenu hands the search view getSearchUpdateHandler, which is the path by which typed
        // queries reach the loaders.
        mSearchHelper.initMenu(menu, getLocaler(), getSearchUpdateHandler(), false);
        mSearchHelper.setSearchableInfo(getActivity());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Asks the helper to expand the search view each time the menu is prepared, so the search
        // field is opened without a tap on the search icon.
        mSearchHelper.expandSearchView();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.list_view_sticky_expandable;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Injection must come before initializeSearchHelpers, because that method reads the
        // injected components to decide which content types are searchable.
        getQMQuickEvent().getQuickEventComponent().inject(this);

        initializeSearchHelpers();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // The adapter is built from mSearchDaoHelpers, so initData must have run first, and its
        // sections follow the order of that list.
        mAdapter = new UniversalSearchExpandableWidgetListAdapter(mContext, qmQuickEvent, styleSheet, mSearchDaoHelpers);
        setListViewAdapter(mAdapter);
        setListHeaderMessage(0, null, localer.getString(L.LABEL_SEARCH_NO_RESULTS), "");
        mEmptyDetailsView.setVisibility(View.INVISIBLE);
        // Reapplies the expanded or collapsed sections that onSaveInstanceState stored.
        mAdapter.restoreSections(savedInstanceState);
        mListView.setOnHeaderClickListener(getOnHeaderClickListener(mAdapter));

        if (mLoaderCallbacks == null) {
            mLoaderCallbacks = getLoaderCallback();
        }
    }

    protected StickyListHeadersListView.OnHeaderClickListener getOnHeaderClickListener(final
                                                                                       UniversalSearchExpandableWidgetListAdapter adapter) {
        return new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView listView, View header, int
                    itemPosition, long headerId, boolean currentlySticky) {
                // toggleSection takes the header ID as a section and reports whether that section
                // is now collapsed. The arrow is turned to 270 degrees when collapsed and 90 when
                // expanded. The header must be a LinearLayout whose first child holds the
                // sectionArrow image, or the casts and lookup fail.
                boolean hasCollapsed = adapter.toggleSection((int) headerId);
                LinearLayout layoutHeader = (LinearLayout) header;
                View headerChild = layoutHeader.getChildAt(0);
                ImageView arrowImage = (ImageView) headerChild.findViewById(R.id.sectionArrow);
                arrowImage.setRotation(hasCollapsed ? 270 : 90);
            }
        };
    }

    @Override
    protected int getListViewFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    protected UniversalSearchExpandableWidgetListAdapter getListViewAdapter() {
        return mAdapter;
    }

    @Override
    protected void setListViewSelectionFromTop(int i, int y, boolean smoothScroll) {
        // Jumps straight to the row when smoothScroll is false and animates the scroll otherwise.
        // In both cases y is the pixel offset from the top of the list.
        if (!smoothScroll) {
            mListView.setSelectionFromTop(i, y);
        } else {
            mListView.smoothScrollToPositionFromTop(i, y);
        }
    }

    @Override
    protected void setListViewAdapter(UniversalSearchExpandableWidgetListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindListViewContents() {
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return null;
    }

    protected Handler mLoaderProgressHandler;

    /**
     * Created on first use and then shared by every loader built in onCreateLoader. Messages whose
     * what is 23 or 24 are consumed with no action, and any other message goes to the default
     * Handler handling.
     */
    protected Handler getLoaderProgressHandler() {
        if (mLoaderProgressHandler == null) {
            mLoaderProgressHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // the following cases intentionally fallthrough.
                        case 23:
                        case 24:
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                }
            };

        }
        return mLoaderProgressHandler;
    }

    /**
     * Event search requires an events component that is configured and does not require login.
     * Given that, it is on if events are visible, or if a tracks component exists and is
     * configured and visible. Example: events configured, no login and hidden, with tracks
     * configured and visible, gives true. The same case with events requiring login gives false,
     * whatever tracks are.
     */
    protected boolean isEventSearchAvailable(QMEventsComponent eventsComponent, QMTracksComponent tracksComponent) {
        boolean bEventSearchAvailable = false;
        if (eventsComponent != null && eventsComponent.isConfigured() && !eventsComponent.isLoginRequired()) {
            if (tracksComponent != null) {
                if (tracksComponent.isConfigured() && !eventsComponent.isLoginRequired() && tracksComponent.isVisible()) {
                    bEventSearchAvailable = true;
                }
            }
            if (eventsComponent.isVisible()) {
                bEventSearchAvailable = true;
            }
        }
        return bEventSearchAvailable;
    }

    /**
     * Filled by initializeSearchHelpers. A helper's index here is its loader ID and its section,
     * so the list order fixes the section order, and adding or dropping a type shifts the IDs of
     * the helpers after it.
     */
    protected ArrayList<SearchDaoHelper> mSearchDaoHelpers;

    protected void initializeSearchHelpers() {
        // Helpers are appended only for available types, so the indexes have no gaps: if attendees
        // and documents are unavailable, the event helper sits at index 0. The last
        // SearchDaoHelper argument (0 to 7) is a separate fixed number per type and is not the
        // loader ID.
        mSearchDaoHelpers = new ArrayList<>();

        if (attendeesComponent.isPubliclyAvailable()) {
            final AttendeeDAO attendeeDAO = new AttendeeDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager(), qmQuickEvent.getQMUserManager());
            // Each query object captures its DAO and calls mSearchHelper.getQuery() only inside
            // getLoaderContents, so a restarted loader uses whatever query is current at that
            // moment.
            SearchDaoHelper attendeeSearchHelper = new SearchDaoHelper(attendeeDAO, attendeesComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return attendeeDAO.getUniversalAttendeesFilter(mSearchHelper.getQuery());
                        }
                    }, 0);

            mSearchDaoHelpers.add(attendeeSearchHelper);
        }
        if (documentsComponent.isPubliclyAvailable()) {
            final DocumentDAO documentDAO = new DocumentDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            SearchDaoHelper documentHelper = new SearchDaoHelper(documentDAO, documentsComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return documentDAO.getDocumentsByTitle(mSearchHelper.getQuery());
                        }
                    }, 1);


            mSearchDaoHelpers.add(documentHelper);
        }
        // Events go through isEventSearchAvailable instead of isPubliclyAvailable, so a visible
        // tracks component can turn event search on even when events are hidden.
        if (isEventSearchAvailable(eventsComponent, tracksComponent)) {
            final EventDAO sessionDAO = new EventDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager(), getQMQuickEvent());
            SearchDaoHelper eventHelper = new SearchDaoHelper(sessionDAO, eventsComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return sessionDAO.getEventsListFilterByTitle(mSearchHelper.getQuery());
                        }
                    }, 2);
            mSearchDaoHelpers.add(eventHelper);
        }
        if (exhibitorsComponent.isPubliclyAvailable()) {
            final ExhibitorDAO exhibitorDAO = new ExhibitorDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager(), getMultiEventManager());
            SearchDaoHelper exhibitorHelper = new SearchDaoHelper(exhibitorDAO, exhibitorsComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return exhibitorDAO.getUniversalExhibitorsFilter(mSearchHelper.getQuery());
                        }
                    }, 3);
            mSearchDaoHelpers.add(exhibitorHelper);
        }
        if (speakersComponent.isPubliclyAvailable()) {
            final SpeakerDAO speakerDAO = new SpeakerDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            SearchDaoHelper speakerHelper = new SearchDaoHelper(speakerDAO, speakersComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return speakerDAO.getUniversalSpeakersListFilter(mSearchHelper.getQuery());
                        }
                    }, 4);
            mSearchDaoHelpers.add(speakerHelper);
        }
        if (authorsComponent.isPubliclyAvailable()) {
            final AuthorDAO authorDAO = new AuthorDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            SearchDaoHelper authorHelper = new SearchDaoHelper(authorDAO, authorsComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return authorDAO.getUniversalAuthorsListFilter(mSearchHelper.getQuery());
                        }
                    }, 7);
            mSearchDaoHelpers.add(authorHelper);
        }
        if (sponsorsComponent.isPubliclyAvailable()) {
            final SponsorDAO sponsorDAO = new SponsorDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            SearchDaoHelper sponsorHelper = new SearchDaoHelper(sponsorDAO, sponsorsComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return sponsorDAO.getSponsorsListFilterByName(mSearchHelper.getQuery());
                        }
                    }, 5);
            mSearchDaoHelpers.add(sponsorHelper);
        }
        if (videosComponent.isPubliclyAvailable()) {
            final VideoDAO videoDAO = new VideoDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMLocaleAccessor(), getDatabaseManager());
            SearchDaoHelper videoHelper = new SearchDaoHelper(videoDAO, videosComponent.getTitle(),
                    new QMCustomLoaderQuery() {
                        @Override
                        public Object getLoaderContents() {
                            return videoDAO.getVideosByTitle(mSearchHelper.getQuery());
                        }
                    }, 6);

            mSearchDaoHelpers.add(videoHelper);
        }
    }

    protected SearchMenuHelper.Handler getSearchUpdateHandler() {
        return new SearchMenuHelper.Handler() {
            @Override
            public boolean canUpdateSearch() {
                // Search updates are accepted only while the fragment is visible.
                return isVisible();
            }

            @Override
            public void onSearchUpdate(String s) {
                // An empty query hides the list, but any query, empty or not, still restarts one
                // loader per helper with the same callbacks, replacing the previous results.
                mListView.setVisibility(s.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                for (int i = 0; i < mSearchDaoHelpers.size(); i++) {
                    getLoaderManager().restartLoader(i, null, mLoaderCallbacks);
                }
            }

            @Override
            public void onDeleteUpdate(String s) {
            }
        };
    }

    @Override
    public boolean shouldReportFragmentIsActiveAnalytics() {
        return true;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard between shown and hidden when the fragment
        // attaches, with SHOW_IMPLICIT as the show flag, so a hidden keyboard comes up for the
        // search field.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1);
    }
}
