package com.dralatix.snap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMBaseActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's screen: lists the container's events. Started for a result; a tap finishes it
 * with RESULT_OK and the chosen event's app id in "snapEventAppId".
 */
public class ContainerMainFragmentActivity extends QMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_main);
        setTitle(qmComponent);
        // The container's extras are optional; without them the window keeps the theme's background.
        if (qmQuickEvent != null) {
            setBackground();
        }

        // The container's short name is the screen's heading; its own events are listed below it.
        QMQuickEvent container = qmMultiEventManager.getContainerQuickEvent();
        ((TextView) findViewById(R.id.mainTitle)).setText(container.getAppShortName());

        // The list's rows follow this list's order, so a row's position in the click handler
        // indexes it directly.
        final List<QMQuickEvent> events = qmMultiEventManager.getQuickEvents();
        List<String> names = new ArrayList<>();
        for (QMQuickEvent event : events) {
            names.add(event.getAppShortName());
        }

        ListView list = (ListView) findViewById(R.id.mainList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // Position counts rows of names, which was filled from events in the same order,
                // so both refer to the same event.
                result.putExtra("snapEventAppId", events.get(position).getAppId());
                // The result goes back to the screen that started this one, and the screen closes
                // after every pick.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
