/*
 * Builds the widget sections of the signed-in user's own profile screen and saves the user's
 * edits. getWidgetSections loads the user's attendee record and assembles the sections in a fixed
 * order: photo, editable fields, interests, privacy toggles, language, disclaimer, opt-in and
 * fingerprint opt-in. Most of these sections are conditional. While the sections are built, each
 * edit widget and each editable toggle is recorded in mEditableItemList. getAttendeeFieldMap and
 * updateAttendeeObject later read that list back, so getWidgetSections must run before
 * saveSettings. Saving first validates the values, may detour through the fingerprint setup
 * screen, and then calls the settings component. On success it writes the same values into the
 * local attendee.
 */
package com.dralatix.conference.settings.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.dralatix.conference.attendees.AttendeeViewHelper;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttribute;
import com.dralatix.conference.attendees.model.AttendeeDetailsAttributeTitle;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.contactexchange.QMContactExchangeComponent;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.disclaimer.QMDisclaimerComponent;
import com.dralatix.conference.disclaimer.model.QMDisclaimer;
import com.dralatix.conference.leadgeneration.QMLeadGenerationComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.messaging.QMMessagingComponent;
import com.dralatix.conference.optin.QMOptInComponent;
import com.dralatix.conference.optin.model.QMOptInDescription;
import com.dralatix.conference.settings.QMSettingsComponent;
import com.dralatix.conference.settings.view.details.MyProfileDetailsFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMEditTextDialogFragment;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMBooleanDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetWithListenersDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMToggleWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableWebViewWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMLargeImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMProfileImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMTwoColumnWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Fields such as mQuickEvent, mContext, mStyleSheet, mLocaler, mObjectList and mFragment are
 * inherited from the base helper. mFragment is cast to MyProfileDetailsFragment or to the
 * edit-dialog listener whenever a click or save result needs the screen.
 */
public class MyProfileViewFragmentHelper extends QMDetailViewFragmentHelper<MyProfileDetailsFragment> {

	/**
	 * Holds the attendee being shown. getWidgetSections first stores the object passed in, then
	 * replaces it with the record loaded for the user's own attendee id. The passed-in object
	 * therefore remains only when there is no attendees component, no DAO or no attendee id.
	 */
	private QMAttendee mDetailObject;

	private ArrayList<QMWidgetSectionInterface> mSections;
	private QMWidgetSectionInterface mImageSection;
	private QMWidgetSectionInterface mFieldSection;
	private QMWidgetSectionInterface mToggleSection;

	/**
	 * Kept so updateImageWidget can swap the picture later. It is assigned only in
	 * createImageSection.
	 */
	private QMProfileImageWidget mImageWidget;
	/**
	 * Set only when the bio field exists in the list items, so updateBio does nothing otherwise.
	 */
	private QMEditTextWidget mBioWidget;
	/**
	 * Stays null unless the fingerprint section was built. saveSettings reads null as opt-out.
	 */
	private QMToggleWidget mFingerprintToggle;

	/**
	 * Maps list item names to their items, as parsed from the loaded attendee. The presence of a
	 * key decides whether a field or toggle widget is built for it.
	 */
	private Map<String, QMListItem> mFieldNameItemMap;
	/**
	 * Holds every edit-text widget and every editable toggle, in build order. Both the save map
	 * and the attendee update iterate this list, so a widget left out of it is never saved. It is
	 * filled during section building and is not cleared here.
	 */
	private ArrayList<QMWidget> mEditableItemList = new ArrayList<>();

	private QMAttendeesComponent mAttendeesComponent;
    private AttendeeViewHelper mAttendeeHelper;
	private QMSettingsComponent mSettingsComponent;
    private QMLikeMindedComponent mLikeMindedComponent;
	private QMSingleTextWidget mInterestTextWidget;
    private QMUserManager mUserManager;
	private QMContactExchangeComponent componentCX;
	private QMLeadGenerationComponent componentLG;
	private QMDisclaimerComponent mDisclaimerComponent;
    private QMOptInComponent mOptInComponent;
	private QMMessagingComponent mMessagingComponent;
	/**
	 * Starts as the stored log-on setting. saveSettings overwrites it from the toggle, the
	 * fingerprint result callback may set it true, and saveAttendee persists it after a successful
	 * save.
	 */
	private boolean mFingerprintOptin;

	/**
	 * Optional components are looked up by their key in the event's component map and cast. Each
	 * of them may be null when the event lacks that component, which is why later code null-checks
	 * them before use.
	 */
	public MyProfileViewFragmentHelper(QMQuickEvent quickEvent,
			QMSettingsComponent settingsComponent,
			QMAttendeesComponent attendeesComponent,
									   QMLikeMindedComponent likeMindedComponent, QMUserManager userManager) {
		mQuickEvent = quickEvent;
		mQMContext = mQuickEvent.getQMContext();
		mLocaler = mQuickEvent.getLocaler();

		mAttendeesComponent = attendeesComponent;
        mAttendeeHelper = attendeesComponent.getAttendeeViewHelper();
		mSettingsComponent = settingsComponent;
        mLikeMindedComponent = likeMindedComponent;
        mUserManager = userManager;
		componentCX = (QMContactExchangeComponent) mQuickEvent.getQMComponentsByKey().get(QMContactExchangeComponent.getComponentKey());
		componentLG = (QMLeadGenerationComponent) mQuickEvent.getQMComponentsByKey().get(QMLeadGenerationComponent.getComponentKey());
		mDisclaimerComponent = (QMDisclaimerComponent) mQuickEvent.getQMComponentsByKey().get(QMDisclaimerComponent.getComponentKey());
        mOptInComponent = (QMOptInComponent) mQuickEvent.getQMComponentsByKey().get(QMOptInComponent.getComponentKey());
		mMessagingComponent = (QMMessagingComponent) mQuickEvent.getQMComponentsByKey().get(QMMessagingComponent.getComponentKey());
		mFingerprintOptin = mQuickEvent.getQMUserManager().getLogOnComponent().isFingerprintOptin();
	}

	public QMAttendee getDetailObject() {
		return mDetailObject;
	}

	@Override
	public ArrayList<QMWidgetSectionInterface> getWidgetSections(
			Context context, QMStyleSheet styleSheet,
			QMObject detailObject, FragmentManager fm) {
		// The context and style sheet are stored first because every section builder below creates
		// widgets with them.
		mContext = context;
		mStyleSheet = styleSheet;
		mDetailObject = (QMAttendee) detailObject;
		mSections = new ArrayList<>();

		// The photo, field, interest and toggle sections need both a loaded attendee and a
		// logged-in user. The language section is always added, and the remaining sections each
		// have their own checks below.
		if (mAttendeesComponent != null) {
            AttendeeDAO attendeeDAO = mAttendeesComponent.getQPAttendeeDAO();
            if (attendeeDAO!=null && !TextUtility.isEmpty(mUserManager.getUserAttendeeId())) {
                mDetailObject = attendeeDAO.init(mUserManager.getUserAttendeeId());
                // Registers the loaded attendee in the inherited object list.
                mObjectList.add(mDetailObject);
                // Must run before createFieldSection and createToggleSection, which read this map
                // without a null check.
                mFieldNameItemMap = mAttendeeHelper.parseAttendeeListItems(mDetailObject);
                if (mUserManager.getUserLoggedIn()) {
                    mSections.add(createImageSection());
                    mSections.add(createFieldSection());

                    //adding an interest section if likeminded component is active
                    if (shouldDisplayInterestSection()) {
                        mSections.add(addInterestSection());
                    }
                    // createToggleSection always returns a section, but it is only shown when at
                    // least one toggle was added, so a lone privacy header never appears.
                    QMWidgetSectionInterface privacyToggles = createToggleSection();

                    if (privacyToggles != null) {
                        if (privacyToggles.getSize() > 0) {
                            mSections.add(privacyToggles);
                        }
                    }
                }
            }
		}
		mSections.add(addLanguages());
		if (mDisclaimerComponent != null && mDisclaimerComponent.isConfigured()) {
			mSections.add(addDisclaimerSection());
		}
        // The opt-in section needs an attendee id, a logged-in user and a configured opt-in
        // component.
        if(!TextUtility.isEmpty(mUserManager.getUserAttendeeId()) && mUserManager.getUserLoggedIn() && mOptInComponent != null && mOptInComponent.isConfigured()) {
            mSections.add(addOptInSection());
        }
		// The fingerprint section also needs fingerprint auth to be available on this device, and
		// it is skipped for container logins.
		if((!TextUtility.isEmpty(mUserManager.getUserAttendeeId()) && mUserManager.getUserLoggedIn()) && mUserManager.getLogOnComponent().isFingerprintAuthAvailable(mContext) && !mQuickEvent.isContainerLogin())
			mSections.add(addFingerPrintSection());
		return mSections;
	}

	/**
	 * Builds a section holding one profile image widget. The image URL stays empty unless the
	 * attendees component marks the photo field as visible. The mapper always gets the default
	 * attendee drawable and a circular crop.
	 */
	protected QMWidgetSectionInterface createImageSection() {
		mImageSection = new QMWidgetSection(mContext);

		mImageWidget = new QMProfileImageWidget(mContext,
		        mQuickEvent.getQMContext(), mStyleSheet,
				mQuickEvent.getQPicContext(), false);

		QMPresentationWidgetWithListenersDataMapper imageMapper = new QMPresentationWidgetWithListenersDataMapper(
				mStyleSheet);

		String imageURL = "";
		if(mAttendeesComponent.isFieldVisible(AttendeeDetailsAttributeTitle.photo.name()))
			imageURL = mDetailObject.getLargeImageUrl();

		imageMapper.setImageView1(imageURL,
				R.drawable.image_attendee_default, "", new CropCircleTransformation());
		mImageWidget.setDataMapper(imageMapper);
		mImageSection.addWidget(mImageWidget);

		return mImageSection;
	}

	/**
	 * Requires createImageSection to have run first, because mImageWidget is only assigned there.
	 * The existing mapper is reused, its image is replaced with the given path and the same
	 * default drawable and crop, and the widget is then rebound.
	 */
	public void updateImageWidget(String path) {
		QMPresentationWidgetWithListenersDataMapper imageMapper = (QMPresentationWidgetWithListenersDataMapper) mImageWidget.getDataMapper();
		imageMapper.setImageView1(path, R.drawable.image_attendee_default, "", new CropCircleTransformation());
		mImageWidget.setDataMapper(imageMapper);
		mImageWidget.bindView(null);
	}

	// the last argument of addFieldWidget is an android.text.InputType combination
	protected QMWidgetSectionInterface createFieldSection() {
		// Widgets are added in a fixed order: name, title, company, phone, email, website, then
		// additional fields 1 to 3, bio, additional fields 4 and 5, and the two private fields.
		// Only names present in mFieldNameItemMap get edit widgets.
		mFieldSection = new QMWidgetSection(mContext);

		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.firstName.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.firstName.name()), mFieldSection, 532481);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.lastName.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.lastName.name()), mFieldSection, 532481);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.title.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.title.name()), mFieldSection, 40961);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.company.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.company.name()), mFieldSection, 532481);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.phone.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.phone.name()), mFieldSection, 3);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.email.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.email.name()), mFieldSection, 524321);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.website.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.website.name()), mFieldSection, 524305);
		}

		// The additional and private fields are shown only when non-empty. They go through
		// addAdditionalField as read-only widgets that are not put in mEditableItemList, so they
		// are never part of a save.
		String additionalField1 = mDetailObject.getAdditionalField1();
		if (!TextUtils.isEmpty(additionalField1)) {
			addAdditionalField("additionalField1", additionalField1, mFieldSection);
		}
		String additionalField2 = mDetailObject.getAdditionalField2();
		if (!TextUtils.isEmpty(additionalField2)) {
			addAdditionalField("additionalField2", additionalField2, mFieldSection);
		}
		String additionalField3 = mDetailObject.getAdditionalField3();
		if (!TextUtils.isEmpty(additionalField3)) {
			addAdditionalField("additionalField3", additionalField3, mFieldSection);
		}

		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.bio.name())) {
			addFieldWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.bio.name()), mFieldSection, 65537);
		}

		String additionalField4 = mDetailObject.getAdditionalField4();
		if (!TextUtils.isEmpty(additionalField4)) {
			addAdditionalField("additionalField4", additionalField4, mFieldSection);
		}
		String additionalField5 = mDetailObject.getAdditionalField5();
		if (!TextUtils.isEmpty(additionalField5)) {
			addAdditionalField("additionalField5", additionalField5, mFieldSection);
		}
		String privateField1 = mDetailObject.getPrivateField1();
		if (!TextUtils.isEmpty(privateField1)) {
			addAdditionalField("privateField1", privateField1, mFieldSection);
		}
		String privateField2 = mDetailObject.getPrivateField2();
		if (!TextUtils.isEmpty(privateField2)) {
			addAdditionalField("privateField2", privateField2, mFieldSection);
		}
		return mFieldSection;
	}

	/**
	 * A null list item adds nothing. The current value comes from the attendee through the view
	 * helper, the editable flag from the item's isEditable attribute, and the hint from the
	 * localized title.
	 */
	private void addFieldWidget(QMListItem listItem, QMWidgetSectionInterface widgetSection, int fieldInputType) {
		if (listItem != null) {
			final String fieldName = listItem.getName();
			final String fieldValue = mAttendeeHelper.getAttendeeField(mDetailObject, fieldName);
			final String fieldTitle = listItem.getTitle();
			final boolean isEditable = mAttendeesComponent.getAttendeeViewHelper().getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isEditable);
			final String textHint = mLocaler.getString(listItem.getTitleStringKey());

			// The widget is added to mEditableItemList whether or not it is editable, so read-only
			// field values are still sent with the save map.
			final QMEditTextWidget fieldWidget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0);

			QMEditTextDataMapper mapper = new QMEditTextDataMapper(fieldName, fieldValue, textHint, isEditable);
			mapper.setInputType(fieldInputType);

			fieldWidget.setDataMapper(mapper);

			// The bio is not edited inline but in a dialog
			if (TextUtils.equals(fieldName, AttendeeDetailsAttributeTitle.bio.name())) {
				mBioWidget = fieldWidget;
				fieldWidget.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((QMEditTextDialogFragment.EditTextDialogFragmentListener)mFragment).launchEditTextDialog(fieldTitle, fieldWidget.getText());
					}
				});
			}

			widgetSection.addWidget(fieldWidget);
			mEditableItemList.add(fieldWidget);
		}
	}

	/**
	 * The tag picks the widget type: fields 1 to 3 become text blocks, while field 4, field 5 and
	 * the private fields become expandable web views. Any other tag adds nothing.
	 */
	private void addAdditionalField(String tag, String value, QMWidgetSectionInterface widgetSection) {
		if ("additionalField1".equals(tag) || "additionalField2".equals(tag)
				|| "additionalField3".equals(tag)) {
			QMWidget widget = new QMTextBlockWidget(mContext,
			        mQuickEvent.getQMContext(), mStyleSheet, value,
					mQuickEvent.getQPicContext(), null);
			widgetSection.addWidget(widget);
		} else if ("additionalField4".equals(tag)
				|| "additionalField5".equals(tag)
				|| "privateField1".equals(tag) || "privateField2".equals(tag)) {
			QMWidget widget = new QMExpandableWebViewWidget(mContext,
			        mQMContext, mStyleSheet, value,
			        mQuickEvent.getQPicContext(), mLocaler);

			widgetSection.addWidget(widget);
		}
	}

	/**
	 * Does nothing when there is no bio widget or it has no mapper. Otherwise it sets the text on
	 * the existing mapper and rebinds the widget, so getAttendeeFieldMap and updateAttendeeObject
	 * then read the new bio.
	 */
	public void updateBio(String bio) {
		if (mBioWidget != null) {
			QMEditTextDataMapper mapper = (QMEditTextDataMapper) mBioWidget.getDataMapper();
			if (mapper != null) {
				mapper.setText(bio);
				mBioWidget.setDataMapper(mapper);
				mBioWidget.bindView(null);
			}
		}
	}

	/**
	 * Toggles are added in the order publish, allowMessage, allowEmail, allowPhone. allowMessage
	 * is added only when the messaging component exists and is configured.
	 */
	protected QMWidgetSectionInterface createToggleSection() {
		mToggleSection = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, mLocaler.getString(L.LABEL_PRIVACY_SETTINGS), false, "");

		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.publish.name())) {
			addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.publish.name()), mToggleSection);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowMessage.name()) && mMessagingComponent != null && mMessagingComponent.isConfigured()) {
			addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowMessage.name()), mToggleSection);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowEmail.name())) {
			addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowEmail.name()), mToggleSection);
		}
		if (mFieldNameItemMap.containsKey(AttendeeDetailsAttributeTitle.allowPhone.name())) {
			addToggleWidget(mFieldNameItemMap.get(AttendeeDetailsAttributeTitle.allowPhone.name()), mToggleSection);
		}
		return mToggleSection;
	}

	/**
	 * A null list item adds nothing. The initial state comes from the attendee. Only editable
	 * toggles join mEditableItemList, so a read-only toggle is displayed but never saved.
	 */
	private void addToggleWidget(QMListItem listItem, QMWidgetSectionInterface widgetSection) {

		if (listItem != null) {
			final String fieldName = listItem.getName();
            final boolean isEditable = mAttendeeHelper.getListItemAttributeBooleanValue(listItem, AttendeeDetailsAttribute.isEditable) ;
			final boolean toggleValue = getAttendeeToggleField(fieldName);
            final String displayTitle = mLocaler.getString(listItem.getTitleStringKey());

			final QMToggleWidget widget = new QMToggleWidget(mContext, mQMContext, mStyleSheet, displayTitle, isEditable, toggleValue);

			QMBooleanDataMapper mapper = new QMBooleanDataMapper(fieldName, toggleValue);

			widget.setDataMapper(mapper);
			if (isEditable)
				mEditableItemList.add(widget);
			widgetSection.addWidget(widget);
		}
	}

	/**
	 * Names are matched case-insensitively, and a name that matches none of the four returns
	 * false.
	 */
	private boolean getAttendeeToggleField(String listItemName) {
		boolean field = false;
		if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.publish.name())) {
			field = mDetailObject.getPublish();
		} else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowMessage.name())) {
			field = mDetailObject.getAllowMessage();
		} else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowEmail.name())) {
			field = mDetailObject.getAllowEmail();
		} else if (listItemName.equalsIgnoreCase(AttendeeDetailsAttributeTitle.allowPhone.name())) {
			field = mDetailObject.getAllowPhone();
		}
		return field;
	}

	/**
	 * Shows one two-column row, with the "Language" label under key "Text1" and the selected
	 * locale's name under "Text2". A click hands over to the fragment's language picker.
	 */
	protected QMWidgetSectionInterface addLanguages(){
		QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext,mStyleSheet, mLocaler.getString(L.LABEL_LANGUAGE_SETTINGS), false, "");
		QMTwoColumnWidget languageWidget = new QMTwoColumnWidget(mContext,mQMContext, mStyleSheet,null);

		String localeSelected = mQuickEvent.getQMEventLocaleManager().getSelectedLocale();
		Hashtable<String,String> languageText = new Hashtable<>();
		languageText.put("Text1", mLocaler.getString(L.LABEL_LANGUAGE));
		languageText.put("Text2", mQuickEvent.getQMEventLocaleManager().getLocaleName(localeSelected));
		QMMultiTextDataMapper dataMapper = new QMMultiTextDataMapper(languageText);
		languageWidget.setDataMapper(dataMapper);

		QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(mContext,languageWidget) {
			@Override
			public void click(View view, QMWidget obj) {

				((MyProfileDetailsFragment)mFragment).onLanguageSelect();
			}
		};

		languageWidget.setItemClick(action);

		section.addWidget(languageWidget);

		return section;
	}

    /**
     * Returns false unless the like-minded component exists, is configured and the user is logged
     * in. In that case the component itself decides.
     */
    private boolean shouldDisplayInterestSection() {
        boolean ret = false;
        if (mLikeMindedComponent != null && mLikeMindedComponent.isConfigured() && mUserManager.getUserLoggedIn()) {
            ret = mLikeMindedComponent.shouldDisplayInterestSectionInProfile();
        }
        return ret;
    }

	/**
	 * Shows a single "manage interests" row. A click asks the fragment to retrieve the interests
	 * only when the online check passes.
	 */
	protected QMWidgetSectionInterface addInterestSection() {
		QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mLocaler.getString(L.LABEL_INTERESTS), false, "");
		mInterestTextWidget = new QMSingleTextWidget(mContext, mQMContext, mStyleSheet);

		QMWidgetStyle style = new QMWidgetStyle()
				.setTextColor(mStyleSheet.getTitleColor())
				.setTextSize((int) mStyleSheet.getDefaultTextSize());
		QMPresentationWidgetDataMapper textMapper = new QMPresentationWidgetDataMapper<QMStyleSheet>(
				mStyleSheet);
		textMapper.setTextView1Style(style);
		textMapper.setTextView1Data(mLocaler.getString(L.LABEL_MANAGE_INTERESTS));
		mInterestTextWidget.setDataMapper(textMapper);

		QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(mContext, mInterestTextWidget){
			@Override
			public void click(View view, QMWidget obj) {
				if (ActivityUtility.isOnlineForAction(mContext))
					((MyProfileDetailsFragment) mFragment).retrieveMyInterests();
			}
		};

		mInterestTextWidget.setItemClick(action);
        section.addWidget(mInterestTextWidget);
		return section;
	}

	/**
	 * The header text is the localized pincode label formatted with the attendee's pin id. The QR
	 * drawable is generated from that same pin id and set as the widget's only image.
	 */
	protected QMWidgetSectionInterface addQRSection() {
		QMWidgetSectionWithBuiltInHeader section = new QMWidgetSectionWithBuiltInHeader(
		        mContext, mStyleSheet, mLocaler.getString(L.LABEL_YOUR_PINCODE,
		        		mDetailObject.getPinId()), true, "");
		QMLargeImageWidget widget = new QMLargeImageWidget(mContext,
		        mQMContext, mStyleSheet, mQuickEvent.getQPicContext());

        Drawable qrCode = BitmapDrawableUtility.generateQRCode(mContext, mQMContext,
                mDetailObject.getPinId());
		QMPresentationWidgetDataMapper mapper = new QMPresentationWidgetDataMapper<QMStyleSheet>(
		        mStyleSheet);
		mapper.setImageView1("", qrCode, null, null);
		widget.setDataMapper(mapper);

		section.addWidget(widget);

		return section;
	}

	/**
	 * The row shows the active disclaimer's title, or the component title when that is empty.
	 * invalidate is called only after the title has been read. A click opens the disclaimer
	 * through the fragment.
	 */
	protected QMWidgetSectionInterface addDisclaimerSection(){
		QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext,mStyleSheet, mDisclaimerComponent.getTitle(), false, "");
		QMSingleTextWidget widget = new QMSingleTextWidget(mContext, mQMContext,
				mStyleSheet,null);

		QMDisclaimer disclaimer = mDisclaimerComponent.getActiveDisclaimer();

		QMWidgetStyle style = new QMWidgetStyle().setTextColor(
				mStyleSheet.getTitleColor())
				.setTextSize((int) mStyleSheet.getDefaultTextSize());
		QMPresentationWidgetDataMapper textMapper = new QMPresentationWidgetDataMapper<QMStyleSheet>(
				mStyleSheet);
		String title = disclaimer.getTitle();
		if ( TextUtils.isEmpty(title)) {
			title = mDisclaimerComponent.getTitle();
		}
		textMapper.setTextView1Data(title);
		textMapper.setTextView1Style(style);
		widget.setDataMapper(textMapper);

		disclaimer.invalidate();

		QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(
				mContext, widget) {

			@Override
			public void click(View view, QMWidget obj) {
				((MyProfileDetailsFragment)mFragment).onDisclaimerSelect();

			}

		};
		widget.setItemClick(action);
		section.addWidget(widget);

		return section;
	}

    /**
     * The row shows the opt-in description title. A click first reports an analytics event named
     * "OptInDetailsView" with the user's attendee id, then asks the fragment to show the opt-in
     * details.
     */
    protected QMWidgetSectionInterface addOptInSection(){
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, mOptInComponent.getTitle(), false, "");
        QMSingleTextWidget widget = new QMSingleTextWidget(mContext, mQMContext,
                mStyleSheet, null);

        QMOptInDescription optInDescription = mOptInComponent.getOptInDescription();

        QMWidgetStyle style = new QMWidgetStyle().setTextColor(
                mStyleSheet.getTitleColor())
                .setTextSize((int) mStyleSheet.getDefaultTextSize());
        QMPresentationWidgetDataMapper textMapper = new QMPresentationWidgetDataMapper<QMStyleSheet>(
                mStyleSheet);
        textMapper.setTextView1Data(optInDescription.getTitle());
        textMapper.setTextView1Style(style);
        widget.setDataMapper(textMapper);

        optInDescription.invalidate();

        QMWidgetAction<QMWidget> action = new QMWidgetAction<QMWidget>(
                mContext, widget) {

            @Override
            public void click(View view, QMWidget obj) {
                // Log event
                ((MyProfileDetailsFragment)mFragment).reportAnalyticsWithName(QMOptInComponent.getComponentName(), "OptInDetailsView", mQuickEvent.getQMUserManager().getUserAttendeeId());

                ((MyProfileDetailsFragment)mFragment).showOptInDetails(mOptInComponent);

            }

        };
        widget.setItemClick(action);
        section.addWidget(widget);

        return section;
    }

	/**
	 * The toggle is always editable and starts at mFingerprintOptin. It is not put in
	 * mEditableItemList, so it never enters the field map; saveSettings reads it directly.
	 */
	protected QMWidgetSectionInterface addFingerPrintSection() {
		QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext,mStyleSheet, mLocaler.getString(L.LABEL_FINGERPRINT_ANDROID_OPTIN_SETTINGS), false, "");

		mFingerprintToggle = new QMToggleWidget(mContext, mQMContext, mStyleSheet,
                mLocaler.getString(L.LABEL_FINGERPRINT_ANDROID_OPTIN), true, mFingerprintOptin);

		section.addWidget(mFingerprintToggle);

		return section;
	}

	/**
	 * Each entry is keyed by the mapper id, which is built from the list item name. Text widgets
	 * store their current text and toggles store "1" or "0". For example, a first name "Ana" with
	 * publish switched on gives {firstName=Ana, publish=1}. A widget whose mapper is null is
	 * skipped.
	 */
	public Map<String, String> getAttendeeFieldMap() {
		Map<String, String> myProfileInfo = new HashMap<>();

		for (QMWidget widget : mEditableItemList) {
			if (widget instanceof QMEditTextWidget) {
				QMEditTextWidget editWidget = (QMEditTextWidget) widget;
				QMTextDataMapper dataMapper = editWidget.getDataMapper();

				if (dataMapper != null) {
					String id = dataMapper.getId();
					String text = editWidget.getText();

					myProfileInfo.put(id, text);
				}
			} else if (widget instanceof QMToggleWidget) {
				QMToggleWidget toggleWidget = (QMToggleWidget) widget;
				QMBooleanDataMapper dataMapper = (QMBooleanDataMapper) toggleWidget.getDataMapper();
				boolean value = toggleWidget.getToggledStatus();

				if (dataMapper != null) {
					String id = dataMapper.getId();

					myProfileInfo.put(id, value ? "1" : "0");
				}
			}
		}

		return myProfileInfo;
	}

	public void saveSettings() {

		// Validation walks the component's general list items in order and stops at the first
		// failing field, whose localized title becomes the toast text.
		Map<String, String> myProfileInfo = getAttendeeFieldMap();
		String placeholderText = null;
		ArrayList<QMListItem> listItems = mAttendeesComponent.getComponentGeneralListItems();
		for(QMListItem listItem : listItems){
			if(TextUtils.equals(listItem.getName(), AttendeeDetailsAttributeTitle.firstName.name())){
				String fieldValue = myProfileInfo.get(AttendeeDetailsAttributeTitle.firstName.name());
				// First and last name fail only when their key is in the map and the value is
				// empty. A name that has no widget gives null and is not checked.
				if(fieldValue != null && TextUtility.isEmpty(fieldValue)){
					placeholderText = mLocaler.getString(listItem.getTitleStringKey());
					break;
				}
			}
			if(TextUtils.equals(listItem.getName(), AttendeeDetailsAttributeTitle.lastName.name())){
				String fieldValue = myProfileInfo.get(AttendeeDetailsAttributeTitle.lastName.name());
				if(fieldValue != null && TextUtility.isEmpty(fieldValue)){
					placeholderText = mLocaler.getString(listItem.getTitleStringKey());
					break;
				}
			}
			if(TextUtils.equals(listItem.getName(), AttendeeDetailsAttributeTitle.email.name())){
				String fieldValue = myProfileInfo.get(AttendeeDetailsAttributeTitle.email.name());
				// Email fails only when it is present, invalid, visible and editable, and also
				// differs from the stored email. An unchanged stored address therefore passes even
				// if it is malformed.
				if(fieldValue!=null && !TextUtility.isEmailValid(fieldValue) && mAttendeesComponent.isFieldVisible(AttendeeDetailsAttributeTitle.email.name()) && mAttendeesComponent.isFieldEditable(AttendeeDetailsAttributeTitle.email.name()) && !fieldValue.equals(getDetailObject().getEmail())){
					placeholderText = mLocaler.getString(listItem.getTitleStringKey());
					break;
				}
			}
		}
		if(!TextUtility.isEmpty(placeholderText)){
			ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_INCORRECT_FORMAT_MESSAGE, placeholderText));
		} else {
			// The progress dialog opened here is closed by the save callback or by a cancelled
			// fingerprint setup.
			ActivityUtility.showProgressDialog(mFragment.getChildFragmentManager(), mLocaler.getString(L.ALERT_SAVING));
			// A missing fingerprint section counts as opt-out.
			mFingerprintOptin = (mFingerprintToggle != null) && mFingerprintToggle.getToggledStatus();

			/*
			If the user newly turned on the fingerprint opt-in, the fingerprint settings screen is opened first
			and the profile is only saved once it reports success; otherwise the profile is saved right away.
			 */
			if(!mQuickEvent.getQMUserManager().getLogOnComponent().isFingerprintOptin()&&mFingerprintOptin){
				Intent intent = mQuickEvent.getQMUserManager().getLogOnComponent().getFingerprintDetailIntent(mContext);

				// The fingerprint screen reports back through this receiver. Result code 0 closes
				// the dialog without saving, and any other code marks the opt-in and saves the map
				// gathered above.
				intent.putExtra("activityIsCalledForReturn", new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						if(resultCode == 0){//fingerprint setup was cancelled
							ActivityUtility.dismissProgressDialog(((MyProfileDetailsFragment)mFragment).getChildFragmentManager());
						} else{
							mFingerprintOptin = true;
							saveMyProfile(myProfileInfo);
						}
					}
				});
				mFragment.startActivity(intent);
			}else
				saveMyProfile(myProfileInfo);
		}
	}

	/**
	 * Sends the field map to the settings component, with the callback below handling the outcome.
	 */
	private void saveMyProfile(Map<String, String> myProfileInfo){
		mSettingsComponent.saveMyProfile(saveMyProfileCallback(), myProfileInfo, null);
	}

	private QMCallback<Boolean> saveMyProfileCallback() {
		return new QMCallback<Boolean>() {

			@Override
			public void done(Boolean success, Exception exception) {
				// On success the local attendee is updated first, then on the UI thread the dialog
				// is closed. The success toast appears only while the fragment is still added.
				if (success) {

					saveAttendee();

					((MyProfileDetailsFragment)mFragment).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ActivityUtility.dismissProgressDialog(((MyProfileDetailsFragment)mFragment).getChildFragmentManager());
							if (((MyProfileDetailsFragment)mFragment).isAdded())
								ActivityUtility.showShortToastMessage(mContext, mLocaler.getString(L.LABEL_SAVE_SETTING_SUCCESS));
						}

					});

				} else {
					// On failure the exception is cast to NetworkManagerException, and its
					// response data is used as a localizer key.
					final NetworkManagerException ne = (NetworkManagerException) exception;
					final String errorMsg = mLocaler
							.getString(ne.getResponseData());
					((MyProfileDetailsFragment)mFragment).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ActivityUtility.dismissProgressDialog(((MyProfileDetailsFragment)mFragment).getChildFragmentManager());
							if (!TextUtils.isEmpty(errorMsg)) {
								// A result equal to the email-in-use server message maps to its
								// own alert, while any other non-empty result shows the generic
								// failure. An empty result just closes the dialog.
								String s = TextUtils.equals(errorMsg, "Sorry, that email is already in use") ? mLocaler.getString(L.ALERT_EMAIL_IN_USE)
										: mLocaler.getString(L.ALERT_PROFILE_SAVE_FAILED_MESSAGE);
								ActivityUtility.showSmartToastMessage(mContext, s);
							}
						}
					});
				}
			}
		};
	}

	// Catches exceptions when saving to the database.
	private void saveAttendee(){
		// The opt-in is stored only when both the update and the save succeed. Any exception is
		// logged and swallowed, so the success toast still shows.
		try{
			updateAttendeeObject(mDetailObject);
			mDetailObject.save();

			mQuickEvent.getQMUserManager().getLogOnComponent().setFingerprintOptin(mFingerprintOptin);
		} catch (Exception e) {
			QL.with(mQMContext, this).e("Failed to save attendee to database.");
		}
	}

	/**
	 * Writes the same widget values that getAttendeeFieldMap collects into the attendee through
	 * the view helper. Text is passed as strings, and toggles are passed as booleans under ids
	 * lowercased by TextUtility.toLower.
	 */
	private void updateAttendeeObject(QMAttendee attendeeObject) {
		for (QMWidget widget : mEditableItemList) {
			if (widget instanceof QMEditTextWidget) {
				QMEditTextWidget editWidget = (QMEditTextWidget) widget;
				QMTextDataMapper dataMapper = editWidget.getDataMapper();

				if (dataMapper != null) {
					String id = dataMapper.getId();
					String text = editWidget.getText();

					mAttendeeHelper.setAttendeeField(id, text, attendeeObject);
				}
			} else if (widget instanceof QMToggleWidget) {
				QMToggleWidget toggleWidget = (QMToggleWidget) widget;
				QMBooleanDataMapper dataMapper = (QMBooleanDataMapper) toggleWidget.getDataMapper();
				boolean value = toggleWidget.getToggledStatus();

				if (dataMapper != null) {
					String id = dataMapper.getId();

					mAttendeeHelper.setAttendeeField(TextUtility.toLower(id), value, attendeeObject);
				}
			}
		}
	}
}
