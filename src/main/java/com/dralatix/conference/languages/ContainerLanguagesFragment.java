/*
 * Lists the container's locales as buttons under a prompt. bindContents clears the layout and
 * rebuilds it, and the activity's refresh also calls it. A tap passes the locale's key to the
 * host's onLocaleSelected, so the host must be an AvailableLanguagesFragmentActivity.
 */
package com.dralatix.conference.languages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;

import java.util.Map;

/**
 * The container's locales, one button each under a prompt; a tap switches to that locale.
 */
public class ContainerLanguagesFragment extends QMFragment {

    private LinearLayout mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new LinearLayout(getActivity());
        mList.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.language_list_padding);
        mList.setPadding(padding, padding, padding, padding);
        bindContents();
        return mList;
    }

    @Override
    protected void bindContents() {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        mList.removeAllViews();
        TextView prompt = new TextView(getActivity());
        prompt.setTextColor(0xFF212121);
        prompt.setText(localer.getContainerString(L.LABEL_SELECT_LANGUAGE, getString(R.string.LABEL_SELECT_LANGUAGE)));
        mList.addView(prompt);
        // Each key is the locale code handed on when tapped, and each value is the button's label.
        // Buttons follow the map's iteration order.
        for (final Map.Entry<String, String> locale : qmQuickEvent.getLocales().entrySet()) {
            Button button = new Button(getActivity());
            button.setText(locale.getValue());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AvailableLanguagesFragmentActivity) getActivity()).onLocaleSelected(locale.getKey());
                }
            });
            mList.addView(button);
        }
    }
}
