/*
 * Tests the detail-view fragment framework through a small activity that hosts a fragment, whose
 * helper builds three sections: a form with a text block and a name field, a headed section with a
 * send button, and a hidden section. setUp makes devsummit the current event, builds the activity
 * and pulls out its fragment and helper, so each test can reach the helper's widgets and records.
 * Typing in the name field runs a listener that enables the button once the text is longer than
 * three characters, and clicking the button records the typed text. The other tests cover text
 * listeners, where alert dialogs send their answers, and the password rules widget.
 */
package com.dralatix.qmactivity.detailwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMPasswordRulesWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class QMDetailsViewFragmentTest {

    /** A form: a name field, a send button enabled by typing, and a hidden section. */
    public static class FormHelper extends QMDetailViewFragmentHelper<QMDetailsViewFragment> {
        /**
         * Assigned while the sections are built; the text listener and the click action read both,
         * so both must be set before any text change fires.
         */
        QMEditTextWidget nameWidget;
        QMButtonWidget sendWidget;
        final ArrayList<String> sent = new ArrayList<>();
        /**
         * Counts calls to the mapper's listener, showing which text changes reach it.
         */
        int watcherCalls;

        @Override
        public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context,
                QMStyleSheet styleSheet, QMObject qmObject, FragmentManager fragmentManager) {
            // Every widget gets the same event context for devsummit, the event setUp makes
            // current.
            QMContext qmContext = new QMContext("devsummit");
            ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();

            QMWidgetSection form = new QMWidgetSection(context);
            form.addWidget(new QMTextBlockWidget(context, qmContext, styleSheet, "Welcome", null, null));
            nameWidget = new QMEditTextWidget(context, qmContext, styleSheet, 0);
            // Value Ann and hint Name; the first test reads both back from the bound field.
            QMEditTextDataMapper mapper = new QMEditTextDataMapper("name", "Ann", "Name", true);
            mapper.setTextChangeListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    watcherCalls++;
                    // More than three characters: Ann (3) keeps the button off, Annabel (7) turns
                    // it on.
                    sendWidget.setEnabled(nameWidget.getText().length() > 3);
                }
                public void afterTextChanged(Editable s) { }
            });
            nameWidget.setDataMapper(mapper);
            form.addWidget(nameWidget);
            sections.add(form);

            // Header text Details; the first test finds it as the section view's first child,
            // ahead of the button.
            QMWidgetSectionInterface actions = new QMWidgetSectionWithBuiltInHeader(context, styleSheet,
                    "Details", true, new QMWidgetStyle(), "");
            sendWidget = new QMButtonWidget(context, qmContext, styleSheet);
            sendWidget.setDataMapper(new QMButtonWidgetDataMapper("Send"));
            // Starts disabled, so the first test can see typing enable it.
            sendWidget.setEnabled(false);
            sendWidget.setItemClick(new QMWidgetAction<QMWidget>(context, sendWidget) {
                @Override
                public void click(View view, QMWidget widget) {
                    sent.add(nameWidget.getText());
                }
            });
            actions.addWidget(sendWidget);
            sections.add(actions);

            QMWidgetSection hidden = new QMWidgetSection(context);
            // setIsVisible(false) makes this section's view GONE, yet it still counts among the
            // three children of the sections layout.
            hidden.addWidget(new QMTextBlockWidget(context, qmContext, styleSheet, "", null, null));
            hidden.setIsVisible(false);
            sections.add(hidden);
            return sections;
        }
    }

    /**
     * Receives answers from dialogs shown from its child fragment manager; a positive answer
     * records the code and the extras' item.
     */
    public static class FormFragment extends QMDetailsViewFragment implements AlertDialogFragmentListener {
        final ArrayList<String> choices = new ArrayList<>();

        @Override
        public void onPositiveButtonClicked(int requestCode, Bundle extras) {
            // extras must not be null here; the test passes a bundle whenever the fragment is the
            // dialog's parent.
            choices.add("positive " + requestCode + " " + extras.getString("item"));
        }

        @Override
        public void onNegativeButtonClicked(int requestCode, Bundle extras) {
            choices.add("negative " + requestCode);
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            // Installs the form helper as the fragment's helper; setUp reads it back from this
            // field.
            mDetailViewFragmentHelper = new FormHelper();
        }
    }

    /**
     * Receives answers from dialogs shown from its own fragment manager; unlike the fragment it
     * ignores extras, which the test leaves null.
     */
    public static class FormActivity extends QMToolbarFragmentActivity implements AlertDialogFragmentListener {
        final ArrayList<String> choices = new ArrayList<>();

        @Override
        public void onPositiveButtonClicked(int requestCode, Bundle extras) {
            choices.add("positive " + requestCode);
        }

        @Override
        public void onNegativeButtonClicked(int requestCode, Bundle extras) {
            choices.add("negative " + requestCode);
        }

        @Override
        protected int getActivityLayout() {
            return R.layout.fragment_activity_basic;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setupActivity();
        }

        @Override
        protected void styleViews() {
        }

        @Override
        protected void bindContents() {
        }

        @Override
        protected void bindFragments() {
            FormFragment fragment = new FormFragment();
            // The intent's extras, including the event id, become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            setFragmentContent(fragment);
        }
    }

    private FormActivity activity;
    private FormFragment fragment;
    private FormHelper helper;

    @Before
    public void setUp() {
        QMApplication app = (QMApplication) RuntimeEnvironment.getApplication();
        app.getAppComponent().getMultiEventManager().setCurrentQuickEventId("devsummit");
        // The snapEventAppId extra reaches the fragment through bindFragments.
        Intent intent = new Intent(app, FormActivity.class).putExtra("snapEventAppId", "devsummit");
        // setup runs the activity through to resume, so the fragment and its sections exist when
        // the next lines read them.
        activity = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        fragment = activity.getCurrentFragmentContent(FormFragment.class);
        helper = (FormHelper) fragment.mDetailViewFragmentHelper;
    }

    @Test
    public void helperSectionsAreShownInOrderAndTheirWidgetsWork() {
        ViewGroup sections = fragment.mSectionsLayout;
        // One child view per section, in the order getWidgetSections returned them.
        assertEquals(3, sections.getChildCount());
        ViewGroup form = (ViewGroup) sections.getChildAt(0);
        assertEquals("Welcome", ((TextView) form.getChildAt(0)).getText().toString());
        EditText name = (EditText) form.getChildAt(1);
        assertEquals("Ann", name.getText().toString());
        assertEquals("Name", name.getHint().toString());
        ViewGroup actions = (ViewGroup) sections.getChildAt(1);
        assertEquals("Details", ((TextView) actions.getChildAt(0)).getText().toString());
        Button send = (Button) actions.getChildAt(1);
        assertEquals("Send", send.getText().toString());
        assertEquals(View.GONE, sections.getChildAt(2).getVisibility());

        // The widget's disabled state reaches its view; typing enables it and the action reads
        // the typed text.
        assertFalse(send.isEnabled());
        // Setting the text runs the mapper's listener, which enables the button.
        name.setText("Annabel");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("Annabel", helper.sent.get(0));
    }

    @Test
    public void editTextListenersHearEditsOnly() {
        // Binding put "Ann" in the field without telling the listener.
        assertEquals(0, helper.watcherCalls);
        // A change made through the widget reaches the mapper's listener.
        helper.nameWidget.setText("Bob");
        assertEquals(1, helper.watcherCalls);

        final int[] widgetCalls = new int[1];
        // A listener set on the widget is added alongside the mapper's listener, so the next edit
        // is heard by both.
        helper.nameWidget.setTextChangeListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                widgetCalls[0]++;
            }
            public void afterTextChanged(Editable s) { }
        });
        helper.nameWidget.setText("Carl");
        assertEquals(2, helper.watcherCalls);
        assertEquals(1, widgetCalls[0]);
        assertEquals("Carl", helper.nameWidget.getText());
    }

    /**
     * Shows a dialog with the given code and extras from the given manager, idles so the show
     * completes, and returns the latest dialog Robolectric saw.
     */
    private AlertDialog show(FragmentManager manager, int requestCode, Bundle extras) {
        QMAlertDialogFragment.newInstance(requestCode, extras, "Leave?", "Changes are lost.", "OK", "Cancel")
                .show(manager, QMAlertDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void alertDialogReportsTheChoiceToItsParentFragmentElseToTheActivity() {
        Bundle extras = new Bundle();
        extras.putString("item", "draft");
        // Shown from the fragment's child manager, so the answer goes to the fragment.
        AlertDialog dialog = show(fragment.getChildFragmentManager(), 7, extras);
        assertEquals("Changes are lost.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive 7 draft", fragment.choices.get(0));
        assertFalse(dialog.isShowing());

        // Shown from the activity's manager with null extras; the activity records the answer and
        // the fragment's list stays at one.
        show(activity.getSupportFragmentManager(), 8, null).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("negative 8", activity.choices.get(0));
        assertEquals(1, fragment.choices.size());
    }

    @Test
    public void passwordRulesShowOnlyEnforcedRulesMarkedAsChecked() {
        // With an empty translation map the rule rows show their keys, which mark matches on.
        QMPasswordRulesWidget rulesWidget = new QMPasswordRulesWidget(activity,
                new Localer(new HashMap<String, String>()), new QMContext("devsummit"), activity.getStyleSheet());
        ViewGroup rulesView = (ViewGroup) rulesWidget.createView(fragment.mSectionsLayout,
                LayoutInflater.from(activity));
        // The view is added to the sections layout before setupView and addRules fill it.
        fragment.mSectionsLayout.addView(rulesView);
        rulesWidget.setupView(rulesView);
        HashMap<PasswordRule.PASSWORD_RULES, Integer> rules = new HashMap<>();
        rules.put(PasswordRule.PASSWORD_RULES.minLength, 8);
        rules.put(PasswordRule.PASSWORD_RULES.oneDigit, 1);
        // A value of 0 leaves the rule unenforced, so only minLength and oneDigit get rows: two
        // children.
        rules.put(PasswordRule.PASSWORD_RULES.oneUpperCase, 0);
        rulesWidget.addRules(rules);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rulesView.getChildCount());
        // Before any check, a rule shows a bullet.
        assertEquals("•", mark(rulesView, "LABEL_PASSWORD_RULE_MIN_NUMBERS"));

        // false marks a failed rule with a cross, and true marks a met rule with a tick.
        rulesWidget.updateRule(PasswordRule.PASSWORD_RULES.minLength, rules, false);
        rulesWidget.updateRule(PasswordRule.PASSWORD_RULES.oneDigit, rules, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("✗", mark(rulesView, "LABEL_PASSWORD_RULE_MIN_LENGTH"));
        assertEquals("✓", mark(rulesView, "LABEL_PASSWORD_RULE_MIN_NUMBERS"));
    }

    /** The mark shown before the rule whose text is given. */
    private static String mark(ViewGroup rulesView, String ruleText) {
        for (int i = 0; i < rulesView.getChildCount(); i++) {
            View criterion = rulesView.getChildAt(i);
            if (ruleText.equals(((TextView) criterion.findViewById(R.id.textBlock)).getText().toString())) {
                return ((TextView) criterion.findViewById(R.id.criterionMark)).getText().toString();
            }
        }
        // null when no row has that text, which makes the calling assertEquals fail.
        return null;
    }
}
