package com.dralatix.snap;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.deeplinking.QMDeepLinking;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.qmactivity.QMBaseActivity;
import com.dralatix.quickstart.configuration.QMComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The event's main screen: the event's title and its components that have a screen; a tap opens
 * the component, through the navigator where it takes qmlinks. Started by the start component with its extras.
 */
public class SingleEventFragmentActivity extends QMBaseActivity {

    @Inject
    QMComponentNavigator componentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills componentNavigator, which the list's clicks read; it must run before any row can
        // be tapped.
        getQMApplication().getAppComponent().injectSingleEventFragmentActivity(this);
        setContentView(R.layout.single_event_main);
        // The action bar takes the style sheet's header colour rather than the theme's.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getStyleSheet().getHeaderBarColor()));
        setTitle(qmComponent);
        setBackground();

        ((TextView) findViewById(R.id.mainTitle)).setText(qmQuickEvent.getAppShortName());

        // keys and titles are filled together, so a row's position indexes both lists.
        final List<String> keys = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Map.Entry<String, QMComponent> entry : qmQuickEvent.getQMComponentsByKey().entrySet()) {
            // The start component is left out, as is any component without a main screen, so every
            // row can be opened.
            if (!QMStartComponent.getComponentKey().equals(entry.getKey())
                    && entry.getValue().getMainViewIntent(this) != null) {
                keys.add(entry.getKey());
                titles.add(entry.getValue().getTitle());
            }
        }

        ListView list = (ListView) findViewById(R.id.mainList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The component is looked up again by its key at the time of the tap.
                QMComponent component = qmQuickEvent.getQMComponentsByKey().get(keys.get(position));
                // The navigator opens the components that take qmlinks; the others open their
                // main screen.
                if (component instanceof QMDeepLinking) {
                    componentNavigator.open(SingleEventFragmentActivity.this,
                            Uri.parse("qmlink://component/" + keys.get(position)));
                } else {
                    // Only components whose main view intent was non-null when the list was built
                    // have a row.
                    startActivity(component.getMainViewIntent(SingleEventFragmentActivity.this));
                }
            }
        });
    }

    /**
     * Back leaves the app as a launcher's first screen does; the start-up flow under this screen
     * (a single task) stays for the next start.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * The search menu shows when the event has a search; it opens through the base's search item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a component or a search intent the menu stays empty.
        if (qmComponent != null && qmComponent.getSearchIntent(this) != null) {
            getMenuInflater().inflate(R.menu.menu_main_search, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
