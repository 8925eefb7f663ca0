package com.dralatix.qmactivity.detailwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;

/**
 * Shows the sections of a detail helper one under the other in a scrolling list. The helper is the
 * component's detail helper unless a subclass sets another in initData; it is attached when the
 * fragment is created and asked for its sections each time the fragment's view is made.
 */
public class QMDetailsViewFragment extends QMFragment {

    protected QMDetailViewFragmentHelper<?> mDetailViewFragmentHelper;
    /**
     * The object the screen shows; null for screens that show none.
     */
    protected QMObject mDetailObject;
    protected ScrollView mListView;
    protected LinearLayout mSectionsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first, so the helper attached is the one a subclass may have set there.
        initData(savedInstanceState);
        mDetailViewFragmentHelper.attachFragment(this, savedInstanceState);
    }

    /**
     * Loads what the screen shows; subclasses set mDetailObject and may replace the helper.
     */
    protected void initData(Bundle savedInstanceState) {
        mDetailViewFragmentHelper = qmComponent.getDetailFragmentInterface();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.qm_details_view_fragment, container, false);
        mListView = (ScrollView) view.findViewById(R.id.detailsList);
        mSectionsLayout = (LinearLayout) view.findViewById(R.id.detailsSections);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sections are built again each time the view is made.
        showSections();
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    /**
     * Whether the menu item shows for the object shown; subclasses decide for their own items.
     */
    protected boolean getMenuItemIsVisible(int itemId) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The objects are invalidated when the fragment goes, not when its view does, so a remade
        // view still has them.
        mDetailViewFragmentHelper.invalidateObjects();
    }

    /**
     * Keeps the end of the list in view, as for a field that the keyboard would hide.
     */
    public void setTranscriptMode() {
        // Posted so the scroll runs after layout, when the list's full height is known.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void refresh() {
        // Before the view exists there is nothing to refill.
        if (mSectionsLayout != null) {
            showSections();
        }
    }

    /**
     * Asks the helper for its sections and shows them in place of those shown before.
     */
    protected void showSections() {
        // Old sections are removed, so a refresh does not stack a second set.
        mSectionsLayout.removeAllViews();
        for (QMWidgetSectionInterface section : mDetailViewFragmentHelper.getWidgetSections(
                getActivity(), qmQuickEvent.getStyleSheet(), mDetailObject, getChildFragmentManager())) {
            View sectionView = section.createView(mSectionsLayout);
            // Each section's view is added to the layout before it is set up and bound.
            mSectionsLayout.addView(sectionView);
            section.setupView(sectionView);
            section.bindView();
        }
    }
}
