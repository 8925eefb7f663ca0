package com.dralatix.conference.settings.view.details;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.view.InterestsFragment;
import com.dralatix.conference.optin.QMOptInComponent;
import com.dralatix.conference.optin.view.OptInFragment;
import com.dralatix.conference.settings.view.MyProfileViewFragmentHelper;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMEditTextDialogFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import java.util.Map;

/**
 * My profile: the logged-in user's picture, fields, interests, privacy toggles, language and
 * opt-ins (MyProfileViewFragmentHelper's sections); Save sends the changes. The bio is edited in a
 * QMEditTextDialogFragment; the interests and opt-ins open in place of the profile.
 */
public class MyProfileDetailsFragment extends QMDetailsViewFragment
        implements QMEditTextDialogFragment.EditTextDialogFragmentListener {

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base menu items come before Save.
        super.onCreateOptionsMenu(menu, inflater);
        // This id is matched in onOptionsItemSelected; other items go to the base class.
        menu.add(Menu.NONE, R.id.save, Menu.NONE, localer.getString(L.BUTTON_SAVE))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            getHelper().saveSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void launchEditTextDialog(String title, String text) {
        // The dialog belongs to this fragment's child manager. Its text comes back through
        // onEditTextDialogDone.
        QMEditTextDialogFragment.newInstance(title, text).show(getChildFragmentManager(), QMEditTextDialogFragment.TAG);
    }

    @Override
    public void onEditTextDialogDone(String text) {
        getHelper().updateBio(text);
    }

    /**
     * Lets the user pick one of the event's languages, which the event's screens then show; with one
     * only, the user is told there is no other.
     */
    public void onLanguageSelect() {
        final Map<String, String> locales = qmQuickEvent.getLocales();
        // With no locales or just one, there is nothing to pick.
        if (locales.size() < 2) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_NO_LANGUAGES_MESSAGE));
            return;
        }
        // Names and codes are taken from the same map's values and keySet. Their iteration orders
        // match, so the index of the tapped name is its code's index.
        final String[] codes = locales.keySet().toArray(new String[0]);
        ActivityUtility.getAlertDialogBuilder(mContext)
                .setTitle(localer.getString(L.LABEL_SELECT_LANGUAGE))
                .setItems(locales.values().toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qmQuickEvent.getQMEventLocaleManager().setSelectedLocale(codes[which]);
                        // The sections are rebuilt so the profile shows the newly picked language.
                        showSections();
                    }
                })
                .show();
    }

    /**
     * Shows the user's interests among the like-minded sets.
     */
    public void retrieveMyInterests() {
        showInPlace(new InterestsFragment(), QMLikeMindedComponent.getComponentKey());
    }

    /**
     * Shows the event's disclaimer.
     */
    public void onDisclaimerSelect() {
        startActivity(getQMComponentByKey(QMDisclaimerComponent.getComponentKey()).getMainViewIntent(mContext));
    }

    /**
     * Shows the opt-in statements with the user's choices.
     */
    public void showOptInDetails(QMOptInComponent optInComponent) {
        showInPlace(new OptInFragment(), QMOptInComponent.getComponentKey());
    }

    private void showInPlace(Fragment fragment, String componentKey) {
        // This is a copy of the profile's arguments with only component_id replaced, so the new
        // fragment binds to that component. The profile's own arguments stay unchanged.
        Bundle arguments = new Bundle(getArguments());
        arguments.putString("component_id", getQMComponentByKey(componentKey).getComponentId());
        fragment.setArguments(arguments);
        ActivityUtility.setActivityFragmentContent(getActivity(), fragment, true);
    }

    private MyProfileViewFragmentHelper getHelper() {
        return (MyProfileViewFragmentHelper) mDetailViewFragmentHelper;
    }
}
