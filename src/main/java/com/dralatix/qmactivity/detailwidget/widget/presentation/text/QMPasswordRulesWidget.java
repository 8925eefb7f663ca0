/*
 * A vertical list of password criteria, with one child widget for each enforced rule, whose texts
 * and pass states change through updateRule. addRules builds a criterion widget for each rule with
 * a positive value and stores it by rule. It then posts a task that attaches the child views and
 * calls refresh. refresh runs setup, binding and styling on this view and on every child, in that
 * order. mView is assigned only in setupView, so setupView must have run before addRules or
 * updateRule.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dralatix.conference.logon.model.PasswordRule;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QMPasswordRulesWidget extends QMWidget  {

	protected LinearLayout mView;
	/**
	 * Keyed by rule, so each rule holds at most one widget. A HashMap gives no fixed order, so
	 * children are attached and styled in whatever order values() returns, not in rule order.
	 */
	protected HashMap<PasswordRule.PASSWORD_RULES, QMPasswordCriterionWidget> widgetMap = new HashMap<PasswordRule.PASSWORD_RULES, QMPasswordCriterionWidget>(10);
	private final Localer mLocaler;
	
	public QMPasswordRulesWidget(Context context, Localer localer, QMContext qmContext, QMStyleSheet qmStyleSheet ) {
		super(context, qmContext, qmStyleSheet);
		this.mLocaler = localer;
	}

	public void addRules(HashMap<PasswordRule.PASSWORD_RULES, Integer> rules ) {
		for (PasswordRule.PASSWORD_RULES rule: rules.keySet()){
			// The stored Integer is unboxed, so a null value here throws NullPointerException.
			int value = rules.get(rule);

			// If the caller doesn't pass in a value, the rule will not be enforced
			if (value    > 0){
				String tempString;
				// Only the minLength text takes the value as an argument: a minLength of 8 passes
				// "8". Every other rule uses its plain localized string.
				if(rule == PasswordRule.PASSWORD_RULES.minLength){
                    tempString = mLocaler.getString(rule.getStringKey(), String.valueOf(value));
				}else {
                    tempString = mLocaler.getString(rule.getStringKey());
				}
				// Each criterion gets the timestamp text size resource, left alignment and the
				// body text colour.
				QMWidgetStyle widgetStyle = new QMWidgetStyle().setTextSize(mContext.getResources().getInteger(R.integer.timestamp_text_size)).setTextAlignment(Gravity.LEFT).setTextColor(mStyleSheet.getBodyTextColor());
				QMPasswordCriterionWidget criterionWidget = new QMPasswordCriterionWidget(mContext, qmContext, mStyleSheet, tempString, null, widgetStyle);

				// The child view is created against mView as its parent but not added to it here.
				// Adding waits for the posted task below.
				criterionWidget.createView(mView, LayoutInflater.from(mContext));
				widgetMap.put(rule, criterionWidget);
			}
		}

		// This entry is written into the caller's map only after the loop, so this call creates no
		// criterion widget for it. Later calls that pass the same map can read it.
		rules.put(PasswordRule.PASSWORD_RULES.matches,1);

		// Posting defers attaching the children and refreshing until the view's message queue
		// reaches this task, which is after addRules returns.
		mView.post(new Runnable(){

			@Override
			public void run() {
				// When no rule had a positive value, this is skipped, so nothing is attached and
				// refresh is not called.
				if(widgetMap != null && widgetMap.size() >= 1) {
					Iterator<QMPasswordCriterionWidget> iterator = widgetMap.values().iterator();
					while(iterator.hasNext()) {
						QMPasswordCriterionWidget widget = iterator.next();
						mView.addView(widget.getView());
					}
						refresh();
				}
			}});

	}

	@Override
	public void refresh() {
		super.refresh();
		// setupView reassigns mView from getView and sets up each child before binding and styling
		// use them, so this order must hold.
		setupView(mView);
		bindView(mView);
		styleView();
	}

	@Override
	public void setupView(View v) {
		super.setupView(v);
		mView = (LinearLayout) getView();
		if(widgetMap != null) {
			Iterator<QMPasswordCriterionWidget> iterator = widgetMap.values().iterator();
			while(iterator.hasNext()) {
				QMPasswordCriterionWidget widget = iterator.next();
				widget.setupView(widget.getView());
			}
		}
	}

	@Override
	public void bindView(View v) {
		// Sets this view's content description, then binds each child with null instead of the
		// child's own view.
		mView.setContentDescription(getContentDescriptor());
		if(widgetMap != null) {
			Iterator<QMPasswordCriterionWidget> iterator = widgetMap.values().iterator();
			while(iterator.hasNext()) {
				QMPasswordCriterionWidget widget = iterator.next();
				widget.bindView(null);
			}
		}
	}

	@Override
	public void styleView() {
		for (Map.Entry<PasswordRule.PASSWORD_RULES, QMPasswordCriterionWidget> iterator : widgetMap.entrySet()){
			QMPasswordCriterionWidget passwordWidget = iterator.getValue();
			passwordWidget.styleView();
		}
	}

	@Override
	public ViewHolder createWidgetViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected int getLayout() {
		return R.layout.layout_linear_empty;
	}

	/**
	 * Nothing happens when the rule has no criterion widget, as for a rule whose value was 0 in
	 * addRules. The lookup runs inside the posted task, so it sees widgetMap as it is when the
	 * task runs.
	 */
	public void updateRule(final PasswordRule.PASSWORD_RULES rule, final HashMap<PasswordRule.PASSWORD_RULES, Integer> rules, final boolean hasPassed) {
		mView.post(new Runnable(){
			@Override
			public void run() {
				QMPasswordCriterionWidget passwordCriterion = widgetMap.get(rule);
				if(passwordCriterion != null){
					resetWidgetText(rule, rules, passwordCriterion);
					passwordCriterion.hasPassed(hasPassed);
				}
			}});
	}

	/**
	 * rules must map rule to a value. For minLength, 8 gives the keyed string with "8", while 0 or
	 * less gives the alternate label. Every other rule receives its value as an argument here,
	 * unlike in addRules. The new text goes to the child with false as the second argument.
	 */
	protected void resetWidgetText(PasswordRule.PASSWORD_RULES rule, HashMap<PasswordRule.PASSWORD_RULES, Integer> rules, QMPasswordCriterionWidget passwordCriterion) {
		int length = rules.get(rule);
		String tempString;
		if(rule == PasswordRule.PASSWORD_RULES.minLength){
			// Without a positive minimum length, fall back to the alternate label
			if(length > 0){
                tempString = mLocaler.getString(PasswordRule.PASSWORD_RULES.minLength.getStringKey(), String.valueOf(length));
			}else {
                tempString = mLocaler.getString(L.LABEL_PASSWORD_RULE_MIN_LENGTH_ALTERNATE);
			}
		}else {
            tempString = mLocaler.getString(rule.getStringKey(), String.valueOf(length));
		}
		passwordCriterion.updateText(tempString, false);
	}
}
