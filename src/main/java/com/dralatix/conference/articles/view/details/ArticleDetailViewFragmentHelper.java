/*
 * Builds the detail screen for a single article. It finds the article DAO in the event's articles
 * component and uses it to load the QMArticle by id. getWidgetSections must run before the section
 * and button builders, because it stores the context, style sheet and article in fields that they
 * read. The screen has one section: a three-line text widget (title, author and an optional
 * "posted on" date) and a button that opens the article's link in the device browser and reports
 * the click to analytics.
 */
package com.dralatix.conference.articles.view.details;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.articles.QMArticlesComponent;
import com.dralatix.conference.articles.dao.ArticleDAO;
import com.dralatix.conference.articles.model.QMArticle;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.WidgetDetailsFragment;
import com.dralatix.qmactivity.detailwidget.QMWidgetDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMThreeTextBoldMiddleWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.Map;

public class ArticleDetailViewFragmentHelper extends QMWidgetDetailViewFragmentHelper {
	private QMQuickEvent mQuickEvent;
	private QMContext mQMContext;
	private Localer mLocaler;
	private ArrayList<QMWidgetSectionInterface> mSections;
	private Context mContext;
	/**
	 * Set by setup from the event's component map; articlesDAO comes from it.
	 */
	private QMArticlesComponent articlesComponent;
	private ArticleDAO articlesDAO;
	private QMStyleSheet mStyleSheet;
    /**
     * The article on screen. getWidgetSections sets it, and both the section builder and the
     * button action read it.
     */
    private QMArticle mArticle;

	public ArticleDetailViewFragmentHelper(QMQuickEvent qmQuickEvent) {
		mQuickEvent = qmQuickEvent;
		mQMContext = qmQuickEvent.getQMContext();
		mLocaler = qmQuickEvent.getLocaler();
        mStyleSheet = qmQuickEvent.getStyleSheet();
		// setup is an overridable method called from the constructor, so a subclass override runs
		// before that subclass's own field initializers.
		setup();
	}

	/**
	 * Needs the event's component map to hold a QMArticlesComponent under the articles key. A
	 * missing entry makes getArticleDAO throw a NullPointerException, and an entry of another type
	 * fails the cast.
	 */
	protected void setup() {
		Map<String, QMComponent> components = mQuickEvent.getQMComponentsByKey();
		articlesComponent = (QMArticlesComponent) components.get(QMArticlesComponent.getComponentKey());
		articlesDAO = articlesComponent.getArticleDAO();
	}
	
	@Override
	public boolean hasOptionsMenu() {
		return false;
	}
	
	@Override
	public String getBackgroundImageUrl(Context appContext) {
		// Resolves the style sheet's main background name to a full path in the local Artifacts
		// storage folder. If getWidgetSections has already run, mStyleSheet is the style sheet
		// passed there rather than the event's.
		QMFileManager fileManager = new QMFileManagerCore(appContext);
		String imagePath = fileManager.getCompleteFilePath(mQMContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, mStyleSheet.getMainBackground());
		return imagePath;
	}

	@Override
	public QMObject getQMObject(long qmObjectId) {
		return articlesDAO.init(qmObjectId);
	}

	@Override
	public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context,
			QMStyleSheet qmStyleSheet, QMObject qmObject, FragmentManager childFragmentManager) {
        // These fields must be set before getInfoAndViewSection and the button action run, because
        // both read them instead of taking parameters.
        mContext = context;
        mStyleSheet = qmStyleSheet;
        mArticle = (QMArticle) qmObject;
        // Each call builds a new list that holds exactly one section.
        mSections = new ArrayList<QMWidgetSectionInterface>();
        mSections.add(getInfoAndViewSection());
        return mSections;
	}

	protected QMWidgetSectionInterface getInfoAndViewSection() {
		QMWidgetSection section = new QMWidgetSection(mContext);
		QMThreeTextBoldMiddleWidget articlesInfoWidget = new QMThreeTextBoldMiddleWidget(mContext, mQMContext, mStyleSheet);

        String articleTitle = mArticle.getTitle();
        String rawPublishDate = mArticle.getPubDate();
        // The date is formatted for the selected language even when it is blank or zero-prefixed;
        // the result is used only when the check below passes.
        String articlePubDate  = DateTimeExtensions.formatLocaleDate(rawPublishDate, 2, mQuickEvent.getQMEventLocaleManager().getSelectedLanguage());
        QMWidgetStyle textStyle = new QMWidgetStyle()
                .setTextColor(mStyleSheet.getBodyTextColor())
                .setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size));

        QMPresentationWidgetDataMapper<QMArticle> articlesInfoDataMapper = new QMPresentationWidgetDataMapper<QMArticle>(mStyleSheet);
        articlesInfoDataMapper.setTextView1Data(articleTitle);
        articlesInfoDataMapper.setTextView1Style(textStyle);

        // A second style, this one bold, is shared by the author line and the date line.
        textStyle = new QMWidgetStyle()
                .setTextColor(mStyleSheet.getBodyTextColor())
                .setTextTypeface(Typeface.BOLD)
                .setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size));

        articlesInfoDataMapper.setTextView2Data(mArticle.getCreator());
        articlesInfoDataMapper.setTextView2Style(textStyle);

        // The "posted on" line appears only when the raw date is non-empty and does not begin with
        // "0000". For example, a raw date starting "0000-" leaves the third text line unset.
        if(!TextUtility.isEmpty(rawPublishDate) && !rawPublishDate.startsWith("0000")) {
            articlesInfoDataMapper.setTextView3Data(mLocaler.getString(L.LABEL_POSTED_ON) + " " + articlePubDate);
            articlesInfoDataMapper.setTextView3Style(textStyle);
        }

        articlesInfoWidget.setDataMapper(articlesInfoDataMapper);

        String toViewFullAbstractButtonTitle = mLocaler.getString(L.BUTTON_VIEW_DOCUMENT);
        QMButtonWidget<QMArticle> viewFullAbstractButtonWidget = new QMButtonWidget<QMArticle>(mContext, mQMContext, mStyleSheet);

        QMButtonWidgetDataMapper toViewFullAbstractButtonDataMapper = new QMButtonWidgetDataMapper(toViewFullAbstractButtonTitle);
        viewFullAbstractButtonWidget.setDataMapper(toViewFullAbstractButtonDataMapper);
        // The button action is created now, so it holds whatever article mArticle refers to at
        // this moment.
        viewFullAbstractButtonWidget.setItemClick(getViewButtonWidgetAction(mContext));

        section.addWidget(articlesInfoWidget);
        section.addWidget(viewFullAbstractButtonWidget);

		return section;
	}

    protected QMWidgetAction<QMArticle> getViewButtonWidgetAction(Context context) {
        // The article given here is the one later passed to click as articleClicked.
        return new QMWidgetAction<QMArticle>(context, mArticle) {
            @Override
            public void click(View v, QMArticle articleClicked) throws Exception {
                // The browser opens with the helper's stored context, not the context parameter.
                // Analytics are reported only after the browser call returns, so an exception
                // while opening the link skips the report. The cast requires the hosting fragment
                // to be a WidgetDetailsFragment.
                ActivityUtility.openInDeviceBrowser(ArticleDetailViewFragmentHelper.this.mContext, articleClicked.getLink());
                ((WidgetDetailsFragment) ArticleDetailViewFragmentHelper.this.mFragment).reportAnalytics("success:primary", articleClicked.getObjectId());
            }
        };
    }
}
