/*
 * Builds the detail screen for one exhibitor as a list of widget sections, and handles its options
 * menu, document unlocking and favourite toggling. getWidgetSections stores the context, style
 * sheet and exhibitor in fields that every section builder, menu handler and callback later reads,
 * so it has to run before any of them. Sections are added in this order: a header with the logo
 * and an optional social widget, then a booth-number row or a map row, then the description and
 * contact sections when they have content, then a files section. A PIN typed into the unlocking
 * widget and a QR scan result returned through onActivityResult both end in unlockDocuments. That
 * method goes through the server when the user is logged in and through the local DAO otherwise.
 */
package com.dralatix.conference.exhibitors.view.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.exhibitorfiles.QMExhibitorFilesComponent;
import com.dralatix.conference.exhibitorfiles.dao.ExhibitorDocumentDAO;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.dao.ExhibitorDAO;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.interactivemaps.QMInteractiveMapsComponent;
import com.dralatix.conference.interactivemaps.dao.LandmarkDAO;
import com.dralatix.conference.interactivemaps.dao.MapDAO;
import com.dralatix.conference.interactivemaps.model.QMLandmark;
import com.dralatix.conference.interactivemaps.model.QMMap;
import com.dralatix.conference.myexhibitors.QMMyExhibitorsComponent;
import com.dralatix.conference.myexhibitors.dao.MyExhibitorsDAO;
import com.dralatix.conference.myexhibitors.event.QMExhibitorAddedToMyExhibitorsEvent;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialStatusInitEvent;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.widgetInterface.QMSocialWidgetInterface;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.ButtonActionProvider;
import com.dralatix.qmactivity.codedLists.CodeType;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.QMWidgetDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.adapter.DocumentsWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextWithButtonDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetWithListenersDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMPinScannerWidget;
import com.dralatix.qmactivity.detailwidget.widget.list.QMBaseListWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMExpandableWebViewWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.QMLargeImageWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSingleItemIconAndTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmactivity.detailwidget.widget.social.QMSocialWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.qrcode.IntentIntegrator;
import com.dralatix.qrcode.IntentIntegratorSupportV4;
import com.dralatix.qrcode.IntentResult;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.StringFormatter;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Serves as the helper a details fragment asks for sections, menu state and activity results.
 * mFragment, mCursorList and mObjectList are inherited fields that the methods below use without
 * declaring them.
 */
public class ExhibitorDetailsViewFragmentHelper extends QMWidgetDetailViewFragmentHelper
                                                implements ButtonActionProvider, 
                                                        ExhibitorDetailsPhoneNumberDialogFragment.ExhibitorChoosePhoneNumberSelectedListener,
                                                        QMSocialWidgetInterface {


    /**
     * Extra line spacing for the city, state, zip and country block, which can span three lines.
     */
    private static final float LINE_SPACING_MULTIPLIER = 1.2F;
    /**
     * Request code for the log-on activity started by launchLogOn. onActivityResult compares
     * against it to tell a finished log-on apart from a QR scan result.
     */
    private final static int LOGIN_INTENT_CODE = 200;

    /**
     * Exhibitor being displayed. It is assigned only in getWidgetSections, which the menu handlers
     * and unlocking code depend on.
     */
    private QMExhibitor mExhibitor;
    /**
     * Context assigned only in getWidgetSections and reused by click actions and callbacks created
     * there.
     */
    private Context mContext;
    private QMQuickEvent mQuickEvent;
    private Localer mLocaler;
    private QMContext mQMContext;
    private QPicQMContext mQPicQMContext;
    private QMExhibitorsComponent mExhibitorsComponent;
    /**
     * Stays null when no My Exhibitors component is registered. myExhibitorsDAO is then never set
     * either.
     */
    private QMMyExhibitorsComponent myExhibitorsComponent;
    private MyExhibitorsDAO myExhibitorsDAO; 
    /**
     * Files, maps and social components are resolved once in the constructor, and each may be null
     * when not registered.
     */
    private QMExhibitorFilesComponent mExhibitorFilesComponent;
    private QMInteractiveMapsComponent mInteractiveMapsComponent;
    private QMSocialComponent mSocialComponent;

    /**
     * Filled as a side effect of isLandmarkConfigured. The map click actions read the landmark
     * when they fire.
     */
    private QMLandmark mExhibitorLandmark;
    private QMMap mExhibitorMap;

    private ExhibitorDocumentDAO mExhibitorDocumentDAO;
    private ExhibitorDAO mExhibitorDAO;
    
    /**
     * Rebuilt from scratch on every getWidgetSections call. addExhibitorFiles appends the files
     * section to it.
     */
    private ArrayList<QMWidgetSectionInterface> mSections;

    private QMStyleSheet mStyleSheet;
    /**
     * View that last received a tap on the PIN field. It is used to hide the keyboard once a
     * submission finishes, and stays null if the field was never tapped.
     */
    private View mPinText;
    /**
     * Ensures syncExhibitorFiles requests unlocked documents at most once per helper instance. It
     * is set as soon as the request is issued, not when the request completes.
     */
    private boolean finishedSyncing = false;
    
    @SuppressWarnings("unchecked")
    public ExhibitorDetailsViewFragmentHelper(QMQuickEvent quickEvent) {
        // Every lookup below goes through the quick event's component map, keyed by each
        // component's key.
        super();
        this.mQuickEvent = quickEvent;
        this.mLocaler = mQuickEvent.getLocaler();
        mQMContext = quickEvent.getQMContext();
        mQPicQMContext = quickEvent.getQPicContext();

        Map<String, QMComponent> componentMap = mQuickEvent.getQMComponentsByKey();
        // The exhibitors component supplies the files component, the exhibitor DAO, the
        // placeholder image, the social flag and the unlock method used throughout this class.
        mExhibitorsComponent = (QMExhibitorsComponent) componentMap.get(QMExhibitorsComponent.getComponentKey());
        this.myExhibitorsComponent = (QMMyExhibitorsComponent) componentMap.get(QMMyExhibitorsComponent.getComponentKey());
        if(myExhibitorsComponent!=null){
        	this.myExhibitorsDAO = this.myExhibitorsComponent.getMyExhibitorsDAO();
        }
        if (mExhibitorFilesComponent == null) {
            // The files component comes from the exhibitors component rather than from the shared
            // component map.
            mExhibitorFilesComponent = mExhibitorsComponent.getExhibitorFilesComponent(mContext);
        }
        if (mInteractiveMapsComponent == null) {
            mInteractiveMapsComponent = (QMInteractiveMapsComponent) componentMap.get(QMInteractiveMapsComponent.getComponentKey());
        }
        if (mSocialComponent == null) {
            mSocialComponent = (QMSocialComponent) componentMap.get(QMSocialComponent.getComponentKey());
        }

        // The document DAO exists only when a files component was found. hasExhibitorFilesContent
        // checks that component before any DAO use.
        if(mExhibitorFilesComponent != null){
            mExhibitorDocumentDAO = mExhibitorFilesComponent.getExhibitorDocumentDAO();
        }
        mExhibitorDAO = mExhibitorsComponent.getExhibitorDAO();

    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet, QMObject qmObject, FragmentManager fragmentManager) {
        // These fields are read later by every builder, menu handler and asynchronous callback, so
        // they are assigned first.
        mContext = context;
        mStyleSheet = styleSheet;
        mExhibitor = (QMExhibitor) qmObject;
        // A fresh list on each call, so sections from an earlier build are not carried over.
        mSections = new ArrayList<QMWidgetSectionInterface>();

        mSections.add(addHeader(mExhibitor));
        // A booth number takes precedence. The map row appears only when there is no booth number
        // and a landmark exists. addBoothNumber still calls isLandmarkConfigured, so the landmark
        // fields are set in both branches.
        if(!TextUtility.isEmpty(mExhibitor.getBoothNumber())){
            mSections.add(addBoothNumber(mExhibitor));
        }else{
            if(isLandmarkConfigured()){
                mSections.add(addInteractivemMap(mExhibitor));
            }
        }
        // Empty sections are dropped. The info section is empty when the description is blank, and
        // the contact section is empty when none of its fields has text. Each builder runs again
        // to produce the section that gets added.
        if (addInformation(mExhibitor).getSize() > 0) {
            mSections.add(addInformation(mExhibitor));
        }
        if (addContactBody(mExhibitor).getSize() > 0) {
            mSections.add(addContactBody(mExhibitor));
        }
        // The files section goes last and, when added, also starts the unlocked-document sync.
        addExhibitorFiles();
        return mSections;
    }

    protected QMWidgetSectionInterface addHeader(QMExhibitor detailObject) {
        QMWidgetSectionInterface section = new QMWidgetSection(mContext);

        // The logo widget shows the exhibitor image, falling back to the component's placeholder
        // drawable, with the company name as its text.
        QMLargeImageWidget exhibitorLogo = new QMLargeImageWidget(mContext, mQMContext, 
                mStyleSheet, mQPicQMContext);
        QMPresentationWidgetWithListenersDataMapper dataMapper = new QMPresentationWidgetWithListenersDataMapper(mStyleSheet);
        dataMapper.setImageView1(detailObject.getImageUrl(), mExhibitorsComponent.getPlaceholderDrawable(mContext), "", null);
        dataMapper.setTextView1Data(detailObject.getCompany());
        exhibitorLogo.setDataMapper(dataMapper );
        section.addWidget(exhibitorLogo);

        // The social widget receives this helper as its QMSocialWidgetInterface, which is how it
        // reaches getSocialStatusObject and getTargetComponentName. Exhibitor likes follow the
        // social component's own flag.
        if (mExhibitorsComponent.isSocialEnabled()) {
            QMSocialWidget socialWidget = new QMSocialWidget(mContext, mQMContext, mStyleSheet,
                    mStyleSheet.getTitleColor(), mStyleSheet.getBackgroundColor(), mSocialComponent, this, true, true, mSocialComponent.isExhibitorLikesEnabled(), false);
            section.addWidget(socialWidget);
        }
        return section;
    }

    protected QMWidgetSectionInterface addBoothNumber(QMExhibitor detailObject) {
        String textValue = "";

        QMWidgetSectionInterface section = new QMWidgetSection(mContext);

        String boothNumberLabel = mLocaler.getString(L.LABEL_BOOTH_NUMBER);
        // Builds the row text from a localized label, for example a label of "Booth Number" and a
        // booth of "A12" give "Booth Number: A12".
        textValue = boothNumberLabel + ": " + detailObject.getBoothNumber();
        QMSingleItemIconAndTextWidget locationWidget;
        // Transparent themes use the transparent pin drawable and other themes use the opaque one.
        // Both drawable arguments get the same resource.
        if (mStyleSheet.isThemeTransparent()) {
            locationWidget = new QMSingleItemIconAndTextWidget(mContext, mQMContext, mStyleSheet, textValue, R.drawable.icon_location_pin_transparent, R.drawable.icon_location_pin_transparent, mQuickEvent.getQPicContext());
        } else {
            locationWidget = new QMSingleItemIconAndTextWidget(mContext, mQMContext, mStyleSheet, textValue, R.drawable.icon_location_pin_opaque, R.drawable.icon_location_pin_opaque, mQuickEvent.getQPicContext());
        }
        locationWidget.setShouldTintLeftImage(true);
        locationWidget.setBackgroundResource(locationWidget.getActionBackgroundDrawableResource());
        // The row is clickable only when a landmark was found. The same call fills
        // mExhibitorLandmark, which the click action passes to the map launcher.
        if(isLandmarkConfigured()){
            locationWidget.setItemClick(new QMWidgetAction<QMWidget>(mContext, locationWidget) {
                @Override
                public void click(View actionView, QMWidget object) {
                    // When the maps component requires a log-on, the log-on screen starts without
                    // awaiting a result, so the map does not open afterwards until the row is
                    // tapped again.
                    if(mInteractiveMapsComponent.isLoginRequired()){
                        Intent logOnIntent = mQuickEvent.getQMUserManager().getLogOnView();
                        mContext.startActivity(logOnIntent);
                    }else{
                        mContext.startActivity(mInteractiveMapsComponent.launchMapWithLandmark(mContext, mExhibitorLandmark));
                    }                   
                }
            });
        }

        section.addWidget(locationWidget);
        return section;
    }

    /**
     * Called only after isLandmarkConfigured returned true, so the landmark is set. The row label
     * is the name of the map loaded for that landmark.
     */
    protected QMWidgetSectionInterface addInteractivemMap(QMExhibitor detailObject){

        QMWidgetSectionInterface section = new QMWidgetSection(mContext);
        QMSingleItemIconAndTextWidget locationWidget;

        if (mStyleSheet.isThemeTransparent()) {
            locationWidget = new QMSingleItemIconAndTextWidget(mContext, mQMContext, mStyleSheet, mExhibitorMap.getName(), R.drawable.icon_location_pin_transparent, R.drawable.icon_location_pin_transparent, mQuickEvent.getQPicContext());
        } else {
            locationWidget = new QMSingleItemIconAndTextWidget(mContext, mQMContext, mStyleSheet, mExhibitorMap.getName(), R.drawable.icon_location_pin_opaque, R.drawable.icon_location_pin_opaque, mQuickEvent.getQPicContext());
        }
        
        locationWidget.setShouldTintLeftImage(true);
        locationWidget.setBackgroundResource(locationWidget.getActionBackgroundDrawableResource());
        // Same click logic as the booth row: log on first when the maps component requires it,
        // otherwise open the map focused on the landmark.
        locationWidget.setItemClick(new QMWidgetAction<QMWidget>(mContext, locationWidget) {
            @Override
            public void click(View actionView, QMWidget object) {
                if(mInteractiveMapsComponent.isLoginRequired()){
                    Intent logOnIntent = mQuickEvent.getQMUserManager().getLogOnView();
                    mContext.startActivity(logOnIntent);
                }else{
                    mContext.startActivity(mInteractiveMapsComponent.launchMapWithLandmark(mContext, mExhibitorLandmark));
                }                   
            }
        });
        section.addWidget(locationWidget);

        return section;
    }

    protected QMWidgetSectionInterface addInformation(QMExhibitor detailObject) {
        String headerName = mLocaler.getString(L.LABEL_INFO);
        // A header section with a built-in header, using the localized info label and a string
        // resource key for its expander.
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, headerName, mContext.getString(R.string.EXHIBITOR_DETAIL_INFO_EXPANDER));
        String value;
        value = detailObject.getDescription();
        if (!TextUtility.isEmpty(value)) {
            QMWidget bioWidget;
            // The (?s:…) flag lets '.' span newlines, so a tag anywhere in multi-line text counts.
            // "Visit <b>us</b>" gets a web view. "Hall 3" gets a plain text block. "a < b > c"
            // also matches and renders as HTML.
            if (value.matches("(?s:.*<[^>]*>.*)")) {
                bioWidget = new QMExpandableWebViewWidget(mContext, mQMContext, 
                        mStyleSheet, value, mQPicQMContext, mLocaler);
            }else{
                bioWidget = new QMExpandableTextBlockWidget(mContext, mQMContext, 
                        mStyleSheet, value, mQPicQMContext, mLocaler);
            }
            section.addWidget(bioWidget);
        }
        return section;
    }

    protected QMWidgetSectionInterface addContactBody(QMExhibitor detailObject) {
        String headerName = mLocaler.getString(L.LABEL_CONTACT_INFORMATION);
        QMWidgetSectionInterface section = new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet, headerName, mContext.getString(R.string.EXHIBITOR_DETAIL_CONTACT_EXPANDER));
        
        String value;
        
        QMPresentationWidgetDataMapper contactMapper = new QMPresentationWidgetDataMapper(mStyleSheet);
        QMSmartTextBlockWidget contactWidget = new QMSmartTextBlockWidget(mContext, mQMContext, mStyleSheet, mQPicQMContext);

        // Records whether any field was filled. Without it an empty text widget would be added and
        // the section would never be dropped for emptiness.
        boolean hasData = false;
        // handle full name
        value = detailObject.getMainContactFullName();
        // One shared style for name, title and street address. The city block gets its own style
        // with extra line spacing.
        QMWidgetStyle contactstyle = new QMWidgetStyle().setTextColor(mStyleSheet.getBodyTextColor()).setTextSize(mContext.getResources().getInteger(R.integer.subtitle_text_size));
        if (!TextUtility.isEmpty(value)) {
            contactMapper.setTextView1Data(value);
            contactMapper.setTextView1Style(contactstyle);
            hasData = true;
        }
        
        // handle full title
        value = detailObject.getMainContactTitle();
        if (!TextUtility.isEmpty(value)) {
            contactMapper.setTextView2Data(value);
            contactMapper.setTextView2Style(contactstyle);
            hasData = true;
        }
        
        // handle contact address
        value = detailObject.getAddress();
        if (!TextUtility.isEmpty(value)) {
            contactMapper.setTextView3Data(value);
            contactMapper.setTextView3Style(contactstyle);
            hasData = true;
        }
        // handle address city state
        StringFormatter sf = new StringFormatter();
        sf.append(detailObject.getCity(), ", ");
        sf.append(detailObject.getState(), "");
        sf.nextLine();
        sf.append(detailObject.getZipCode(), "");
        sf.nextLine();
        sf.append(detailObject.getCountry());
        value = sf.getResultString();
        if (!TextUtility.isEmpty(value)) {
            contactMapper.setTextView4Data(value);
            QMWidgetStyle contactaddressstyle = new QMWidgetStyle()
                    .setTextColor(mStyleSheet.getBodyTextColor())
                    .setTextSize(mContext.getResources().getInteger(R.integer.subtitle_text_size))
                    .setLineSpacingMultiplier(LINE_SPACING_MULTIPLIER);

            contactMapper.setTextView4Style(contactaddressstyle);
            hasData = true;
        }

        contactWidget.setDataMapper(contactMapper);

        if(hasData){
            section.addWidget(contactWidget);
        }        

        return section;
    }
    
    protected QMWidget createExhibitorDocumentsUnlockingWidget () {
        // Keys Text1 to Text5 address the widget's text slots. Text2 and Text3 get visibility
        // settings here but no text from this table.
        Hashtable<String, String> exhibitorDocumentsUnlockedMessageTable = new Hashtable<String, String>();
        exhibitorDocumentsUnlockedMessageTable.put("Text1", mLocaler.getString(L.LABEL_EXHIBITOR_FILE_UNLOCKED_INSTRUCTION));
        exhibitorDocumentsUnlockedMessageTable.put("Text4", mLocaler.getString(L.LABEL_OR));
        exhibitorDocumentsUnlockedMessageTable.put("Text5", mLocaler.getString(L.BUTTON_SCAN_QR));

        QMMultiTextVisibilityMapper qmMultiTextVisibilityMapper = new QMMultiTextVisibilityMapper();
        qmMultiTextVisibilityMapper.setVisibility("Text1", true);
        qmMultiTextVisibilityMapper.setVisibility("Text2", true);
        qmMultiTextVisibilityMapper.setVisibility("Text3", false);
        // The "or" text and the scan button appear only for PIN_OR_QR, which getCodeType also
        // returns when no unlock method is configured.
        boolean shouldShowQRScanner = getCodeType().equals(CodeType.PIN_OR_QR);
        qmMultiTextVisibilityMapper.setVisibility("Text4", shouldShowQRScanner);
        qmMultiTextVisibilityMapper.setVisibility("Text5", shouldShowQRScanner);
        
        QMMultiTextWithButtonDataMapper qmMultiTextDM = new QMMultiTextWithButtonDataMapper(exhibitorDocumentsUnlockedMessageTable);
        // The button starts the QR scanner through onButtonClicked. The scan result arrives later
        // in onActivityResult.
        QMWidgetAction<QMWidget> buttonClickAction = new QMWidgetAction<QMWidget>(mContext, null){
            @Override
            public void click(View actionView, QMWidget object) {
                onButtonClicked();
            }
        };
        // Tapping the PIN field stores its view for hiding the keyboard later and switches the
        // fragment to transcript mode. This requires mFragment to be a QMDetailsViewFragment.
        QMWidgetAction<QMWidget> pinWidgetItemClick = new QMWidgetAction<QMWidget>(mContext, null){
            @Override
            public void click(View actionView, QMWidget object) {
                mPinText = actionView;
                ((QMDetailsViewFragment)mFragment).setTranscriptMode();
            }
        };


        // Typed PINs go to getSubmitCallback, which checks them before unlocking.
        return new QMPinScannerWidget(mContext, mQMContext, mStyleSheet, 0, qmMultiTextDM, 
                qmMultiTextVisibilityMapper, buttonClickAction, pinWidgetItemClick, getSubmitCallback(), true);
    }
    
    protected QMWidget addExhibitorDocumentsList(QMExhibitor detailObject){
        // Documents are queried by exhibitor object id and the current attendee id. The cursor is
        // kept in the inherited cursor list rather than closed here.
        Cursor mDocumentCursor = mExhibitorDocumentDAO.getDocumentsByExhibitorId(mContext, detailObject.getObjectId(),
        		mQuickEvent.getQMUserManager().getUserAttendeeId());
    	ArrayList<QMDocument> mDocuments = mExhibitorDocumentDAO.convertToList(mDocumentCursor);
    	mCursorList.add(mDocumentCursor);
    	DocumentsWidgetListAdapter docsWidgetAdapter = new DocumentsWidgetListAdapter(mQuickEvent, mContext, 0, 0,
                mDocuments, mStyleSheet, true);
    	return new QMBaseListWidget(mContext, mQMContext, docsWidgetAdapter, mStyleSheet, mLocaler);
    }
    
    public QMCallback<String> getSubmitCallback() {
        return new QMCallback<String>() {
            @Override
            public void done(String pin, Exception e) {
                // A PIN must be non-empty and at least four characters long: "1234" is submitted,
                // while "123" shows the empty-code toast.
                if(!TextUtility.isEmpty(pin) && pin.length()>=4){
                    unlockDocuments(pin);
                }else{
                    ActivityUtility.showShortToastMessage(mContext, mLocaler.getString(L.ALERT_EMPTY_CODE_SUBMIT));
                }
            }
        };
    }

    protected QMWidgetSectionWithBuiltInHeader createExhibitorFilesSection(){
        // The section title comes from the documents component, with an empty expander key.
        return new QMWidgetSectionWithBuiltInHeader(mContext, mStyleSheet,
                mQuickEvent.getQuickEventComponent().getDocumentsComponent().getTitle(), "");
    }
    
    protected void addExhibitorFiles(){
        // Skipped when there is no files component or the exhibitor has no documents, so the
        // document DAO is not touched in that case.
        if (!hasExhibitorFilesContent()) return;
        QMWidgetSectionWithBuiltInHeader exhibitorFilesSection = createExhibitorFilesSection();
        // Locked documents are counted by exhibitor id, while the list uses the object id. The
        // unlocking widget is shown only when at least one locked document exists.
        int count = mExhibitorDocumentDAO.getAllExhibitorLockedDocumentCount(mContext, mExhibitor.getExhibitorId(), mQuickEvent.getQMUserManager().getUserAttendeeId());
        if(count > 0){
            exhibitorFilesSection.addWidget(createExhibitorDocumentsUnlockingWidget());
        }
        exhibitorFilesSection.addWidget(addExhibitorDocumentsList(mExhibitor));
        mSections.add(exhibitorFilesSection);
        // The sync runs after the section is added, so the refresh callback has a list to update.
        syncExhibitorFiles();
    }
    
    protected boolean hasExhibitorFilesContent(){
        // The null check short-circuits before hasAnyExhibitorDocuments is called on the
        // component.
        return mExhibitorFilesComponent != null && mExhibitorFilesComponent.hasAnyExhibitorDocuments(mExhibitor.getObjectId());
    }

    protected void syncExhibitorFiles(){
    	boolean isLoggedIn = mQuickEvent.getQMUserManager().getUserLoggedIn();
    	// Only logged-in users sync, and only once. The refresh callback is bound to mFragment so
    	// the fragment can redraw when documents arrive.
    	if(isLoggedIn && !finishedSyncing){
            mExhibitorFilesComponent.getUnlockedDocuments(mContext, mExhibitor.getExhibitorId(), mExhibitorFilesComponent.getRefreshCallback(mFragment));
            finishedSyncing = true;
    	}
    }

    protected void unlockDocuments(final String pin) {
        // Without a files component there is nothing to unlock, so PINs and scans are ignored.
        if (mExhibitorFilesComponent == null) return;
        boolean isLoggedIn = mQuickEvent.getQMUserManager().getUserLoggedIn();

        // Logged-in users unlock on the server, which needs a connection. Without a connection
        // only a toast is shown.
        if(isLoggedIn){
            // Submit code to the server to unlock content

            if (ActivityUtility.isOnline(mContext)) {
                mExhibitorFilesComponent.unlockDocuments(mContext, pin, mExhibitor.getExhibitorId(),
                        new QMCallback<Boolean>() {
                            @Override
                            public void done(Boolean success, Exception e) {
                                // The server result is forwarded to the component's submit
                                // callback for the same fragment, and then the keyboard opened for
                                // the PIN field is hidden.
                                QMCallback<Boolean> submitCallback = mExhibitorFilesComponent.getSubmitCallback(mContext, mFragment);
                                submitCallback.done(success, e);
                                TextUtility.hideKeyboardFromTextView(mPinText);
                            }
                        }
                );
            } else {
                ActivityUtility.showShortToastMessage(mContext, mLocaler.getString(L.ALERT_NO_CONNECTION_MESSAGE));
            }
        }else{
            // Users who are not logged in unlock through the local DAO. The pair holds a success
            // flag and an existing-pin flag.
            Pair<Boolean, Boolean> locallyUnlocked = mExhibitorDocumentDAO.unlockDocumentsLocally(pin, mExhibitor.getExhibitorId());
            final boolean success = locallyUnlocked.first;
            final boolean existingPin = locallyUnlocked.second;
            // When the PIN is unknown, an "invalid pin" NetworkManagerException goes to the submit
            // callback alongside the success flag. A known PIN passes no exception.
            Exception e = existingPin? null : new NetworkManagerException("invalid pin");
            QMCallback<Boolean> submitCallback = mExhibitorFilesComponent.getSubmitCallback(mContext, mFragment);
            submitCallback.done(success, e);
            TextUtility.hideKeyboardFromTextView(mPinText);
        }
    }

    protected boolean isLandmarkConfigured(){
        // When the maps component is missing or not configured, the landmark fields are left as
        // they are and nothing is added to the object list.
        if(mInteractiveMapsComponent!=null && mInteractiveMapsComponent.isConfigured()){
            String objectId = mExhibitor.getObjectId();
            LandmarkDAO landmarkDAO = mInteractiveMapsComponent.getLandmarkDAO();
            // Looks up the first landmark tied to this exhibitor's object id under the exhibitors
            // component name.
            mExhibitorLandmark = landmarkDAO.getFirstLandmarkForObject(QMExhibitorsComponent.getComponentName(), objectId, mInteractiveMapsComponent.getLandmarkMap());
            if(mExhibitorLandmark!=null){
                MapDAO mapDAO = mInteractiveMapsComponent.getMapDAO();
                // The map is loaded only for a found landmark. Both values then go into the
                // inherited object list, even when they are null.
                mExhibitorMap = mapDAO.init(mExhibitorLandmark.getMapId());  
            }
            mObjectList.add(mExhibitorLandmark);
            mObjectList.add(mExhibitorMap);
        } 
        return mExhibitorLandmark!=null;
    }

    protected CodeType getCodeType() {
        CodeType codeType = mExhibitorsComponent.getUnlockMethod();

        // A missing unlock method defaults to PIN_OR_QR, which enables the QR option in the
        // unlocking widget.
        if(codeType == null){
            codeType = CodeType.PIN_OR_QR;
        }
        return codeType;
    }

    @Override
    public String getTargetComponentName() {
        // The same name is used as the resource type in getSocialStatusObject.
        return "Exhibitors";
    }

    /**
     * Return social object with social status object data passed from server
     */
    @Override
    public QMSocialStatusObject getSocialStatusObject() {
        QMSocialStatusObject object = null;
        if(mSocialComponent != null){
            // Posts an init event for this exhibitor before reading the social status. Without a
            // social component, null is returned and no event is posted.
            QMEventBus.getInstance().post(new QMSocialStatusInitEvent(getTargetComponentName(), mExhibitor.getObjectId(), true));
            object = mSocialComponent.getSocialStatusForResource("Exhibitors", mExhibitor.getObjectId());
        }
        return object;
    }

    @Override
    public void updateView() {
        //Nothing to update...
    }

    @Override
    public QMObject getQMObject(long detailId) {
        // Loads the exhibitor for the detail id through the exhibitor DAO.
        return mExhibitorDAO.init(detailId);
    }


    /*
     * 
     * Option Menu Handling
     * 
     */

    @Override
    public boolean hasOptionsMenu() {
        // Tells the fragment to inflate the menu from getMenuLayout.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true. Unknown ids fall through to the superclass, whose answer is
        // returned.
        boolean hasMenuAction = true;
        switch (item.getItemId()) {
        case R.id.exhibitorDetailsMyFavourite:
            addRemoveMyFavouriteOnClickAction();
            break;
        case R.id.exhibitorDetailsCall:
            makeCallOnClickAction();
            break;
        case R.id.exhibitorDetailsEmail:
            // The main contact's email is preferred, with the exhibitor's general email as the
            // fallback.
            String emailAddress = mExhibitor.getMainContactEmail();
            if (TextUtility.isEmpty(emailAddress)) {
                emailAddress = mExhibitor.getEmail();
            }
            Intent emailIntent = ActivityUtility.getEmailComposerIntent(mContext, emailAddress, "", "");
            mContext.startActivity(emailIntent);
            break;
        case R.id.exhibitorDetailsWebsite:
            ActivityUtility.openInDeviceBrowser(mContext, mExhibitor.getUrl());
            break;
        default:
            hasMenuAction = super.onOptionsItemSelected(item);
            break;
        }
        return hasMenuAction;
    }

    @Override
    public Boolean getMenuItemIsVisible(int menuId) {
        // Returns a Boolean so the superclass can answer null, which onPrepareOptionsMenu treats
        // as leaving visibility unchanged.
        Boolean menuItemVisible;
        switch (menuId) {
        case R.id.exhibitorDetailsMyFavourite:
            menuItemVisible = isMyFavouriteEnabled();
            break;
        case R.id.exhibitorDetailsCall:
            menuItemVisible = isCallingEnabled(); 
            break;
        case R.id.exhibitorDetailsEmail:
            // Email is shown when either address exists, matching the fallback order in
            // onOptionsItemSelected.
            menuItemVisible = !TextUtility.isEmpty(mExhibitor.getEmail()) || !TextUtility.isEmpty(mExhibitor.getMainContactEmail());
            break;
        case R.id.exhibitorDetailsWebsite:
            menuItemVisible = !TextUtility.isEmpty(mExhibitor.getUrl());
            break;
        default:
            menuItemVisible = super.getMenuItemIsVisible(menuId);
            break;
        }
        return menuItemVisible;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Visits every menu item, applying visibility first and then the localized titles and
        // icons.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int itemId = item.getItemId();
            Boolean isItemVisible = getMenuItemIsVisible(itemId);
            if (isItemVisible != null) {
                item.setVisible(isItemVisible);
            }

            if (itemId == R.id.exhibitorDetailsMyFavourite) {
            	// The favourite icon and title follow the stored state: a stored favourite shows
            	// the selected icon and a remove label, anything else shows the add label. Both
            	// labels include the component's title.
            	if(isMyFavouriteEnabled()){
            		boolean isExhibitorInMyFavourite = isExhibitorIsInMyFavourite();
            		if (isExhibitorInMyFavourite){
            			item.setIcon(R.drawable.button_favourite_selected);
            			item.setTitle(mLocaler.getString(L.BUTTON_REMOVE_SCHEDULE, myExhibitorsComponent.getTitle()));
            		} else {
            			item.setIcon(R.drawable.button_favourite_unselected);
            			item.setTitle(mLocaler.getString(L.BUTTON_ADD_TO_MYSCHEDULE, myExhibitorsComponent.getTitle()));        			
            		}
            	}
            } else if (itemId == R.id.exhibitorDetailsCall) {
            	item.setTitle(mLocaler.getString(L.BUTTON_CALL));
            } else if (itemId == R.id.exhibitorDetailsEmail){
            	item.setTitle(mLocaler.getString(L.BUTTON_EMAIL));
            } else if (itemId == R.id.exhibitorDetailsWebsite){
            	item.setTitle(mLocaler.getString(L.BUTTON_WEBSITE));
            }
        }
    }

    @Override
    public int getMenuLayout() {
        return R.menu.menu_exhibitor_details;
    }

    @Override
    public void onButtonClicked() {
        // The scan result comes back through onActivityResult with a request code other than
        // LOGIN_INTENT_CODE.
        IntentIntegratorSupportV4.initiateScan(mFragment);
    }

    @Override
    public boolean onActivityResult(int requestCode, boolean resultOk, Intent intent) {
        boolean isHandled = false;
        // Only successful results are handled here. Cancelled or failed results go to the
        // superclass.
        if (resultOk) {
            isHandled = true;
            // A finished log-on completes the pending favourite action by adding the exhibitor
            // when it is not already stored. It never removes one.
            if (requestCode == LOGIN_INTENT_CODE) {
                boolean isExhibitorIsInMyFavourite = isExhibitorIsInMyFavourite();
                if (!isExhibitorIsInMyFavourite) {
                    addToMyFavourites();
                }
                mFragment.invalidateOptionsMenu();
            } else {
                // Any other successful result is parsed as a scan. resultOk is always true on this
                // branch, so RESULT_OK is passed.
                IntentResult res = IntentIntegrator.parseActivityResult(requestCode,
                        resultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
                String contents = res.getContents();
                // A scan with empty contents shows the same empty-code toast as an empty typed
                // PIN.
                if(!TextUtility.isEmpty(contents)){
                    unlockDocuments(contents);
                }else{
                    ActivityUtility.showShortToastMessage(mContext, mLocaler.getString(L.ALERT_EMPTY_CODE_SUBMIT));
                }
            }
        } else {
            isHandled = super.onActivityResult(requestCode, resultOk, intent);
        }

        return isHandled;
    }

    /*
     * METHOD TO HANDLE ALREADY LOGGED IN USER 
     */
    protected boolean isLoginRequired() {
        // Log-on is needed only when the component requires it and the user is not logged in yet.
        return myExhibitorsComponent.isLoginRequired() && !mQuickEvent.getQMUserManager().getUserLoggedIn();
    }

    private void launchLogOn() {
        Intent logOnIntent = mQuickEvent.getQMUserManager().getLogOnView();
        // Started on the fragment for a result, so onActivityResult can complete the favourite add
        // once log-on succeeds.
        mFragment.startActivityForResult(logOnIntent, LOGIN_INTENT_CODE);
    }

    private boolean isCallingEnabled()
    {
        // Calling is offered when either the general phone or the main contact phone is present.
        return !TextUtility.isEmpty(mExhibitor.getMainContactPhone()) || !TextUtility.isEmpty(mExhibitor.getPhone());
    }

    private boolean isMyFavouriteEnabled()
    {
        // Looks the component up again in the component map on each call, rather than using the
        // field set in the constructor.
        QMMyExhibitorsComponent comp = (QMMyExhibitorsComponent) mQuickEvent.getQMComponentsByKey().get(QMMyExhibitorsComponent.getComponentKey());

        return comp != null && comp.isAvailable(); 
    }


    @Override
    public void phoneNumberSelected(String phoneNumber)
    {
        // Callback from the phone dialog. A null selection is ignored, and any other number is
        // dialed as a "tel:" URI.
        if (phoneNumber != null)
        {
            Uri phoneNumberUri = Uri.parse("tel:" + phoneNumber);

            ActivityUtility.dialNumber(mContext, phoneNumberUri);
        }
    }


    private void makeCallOnClickAction()
    {

        // exhibitor has two phone numbers, let user decide which to call
        if (!TextUtility.isEmpty(mExhibitor.getPhone()) && !TextUtility.isEmpty(mExhibitor.getMainContactPhone()))
        {
            displaySelectPhoneNumberDialog();
        }
        // exhibitor has only one number to call - call it
        else
        {
            String phoneToCall = null;
            if (TextUtility.isEmpty(mExhibitor.getPhone()) == false)
                phoneToCall = mExhibitor.getPhone();

            else if (TextUtility.isEmpty(mExhibitor.getMainContactPhone()) == false)
                phoneToCall = mExhibitor.getMainContactPhone();

            if (phoneToCall != null)
            {
                Uri phoneNumberUri = Uri.parse("tel:" + phoneToCall);

                ActivityUtility.dialNumber(mContext, phoneNumberUri);
            }
        }
    }

    private void displaySelectPhoneNumberDialog()
    {
        // The dialog receives this helper as its selection listener and is shown in the fragment's
        // child fragment manager under its tag.
        ExhibitorDetailsPhoneNumberDialogFragment dialogFrag = ExhibitorDetailsPhoneNumberDialogFragment.newInstance(this);
        dialogFrag.setCurrentExhibitor(mExhibitor);
        dialogFrag.show(mFragment.getChildFragmentManager(), ExhibitorDetailsPhoneNumberDialogFragment.TAG);
    }


    private void addRemoveMyFavouriteOnClickAction()
    {
        // Users who still need to log on are sent to the log-on screen first. Otherwise the
        // favourite state is toggled immediately.
        if (isLoginRequired())
        {
            launchLogOn();

        } else {
            addRemoveToMyFavourites();
        }

    }

    protected boolean isExhibitorIsInMyFavourite() {
        // A favourite is keyed by attendee id, the exhibitor object type name and the exhibitor
        // object id.
        return myExhibitorsDAO.isMyFavouriteInDB(mQuickEvent.getQMUserManager().getUserAttendeeId(), mExhibitorsComponent.getExhibitorDAO().getObjectTypeName(), mExhibitor.getObjectId());

    }
    
    private void addRemoveToMyFavourites(){
        // Toggles the favourite: a stored one is removed, otherwise one is added.
        boolean isMyFavourite = isExhibitorIsInMyFavourite();
        if (isMyFavourite){
            removeFromMyFavourites();
        } else {
            addToMyFavourites();
        }
    }

    
    protected void removeFromMyFavourites(){
        try{
            // Loads the stored favourite record for this exhibitor and attendee, then marks it
            // inactive and invalid.
            QMMyFavorite mf = myExhibitorsDAO.init(mExhibitor.getObjectId(), mQuickEvent.getQMUserManager().getUserAttendeeId(), mExhibitorsComponent.getExhibitorDAO().getObjectTypeName());
            mf.inActivate();
            mf.invalidate();

            // handle generating log object for removal
            myExhibitorsComponent.removeFromMyExhibitorsQP(null, mExhibitor);

            mFragment.reportAnalyticsWithName(QMMyExhibitorsComponent.getComponentName(), "delete:primary", mExhibitor.getObjectId());

        } catch 
        (Exception e) {
            // Failures are shown as a debug message and logged. They do not stop the menu refresh
            // below.
            ActivityUtility.showDebugMessage(mContext, e.getMessage(), Toast.LENGTH_SHORT);
            QL.with(mQMContext, this).e(e.getMessage());
        }
        // Refreshes the menu in every case, so the favourite icon reflects whatever state the
        // database now holds.
        mFragment.invalidateOptionsMenu();
    }
    
    protected void addToMyFavourites(){
        try {
            // Builds a favourite record from the exhibitor and current attendee, then saves it.
            QMMyFavorite mf = myExhibitorsDAO.init(mExhibitor, mQuickEvent.getQMUserManager().getUserAttendeeId(), mExhibitorsComponent.getExhibitorDAO().getObjectTypeName());
            mf.save();

            QMExhibitorAddedToMyExhibitorsEvent myFavouriteSaveEvent = new QMExhibitorAddedToMyExhibitorsEvent();

            // Announces the addition on the event bus so subscribers can react to it.
            QMEventBus.getInstance().post(myFavouriteSaveEvent);
            
            myExhibitorsComponent.addToMyExhibitorsQP(null, mExhibitor);

            // Reports the addition for analytics under the My Exhibitors component name with the
            // exhibitor's object id.
            mFragment.reportAnalyticsWithName(QMMyExhibitorsComponent.getComponentName(), "add:primary", mExhibitor.getObjectId());
            
        } catch (Exception e) {
            ActivityUtility.showDebugMessage(mContext, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        // Refreshes the menu even after a failure, so the icon matches the stored state.
        mFragment.invalidateOptionsMenu();
    }

}
