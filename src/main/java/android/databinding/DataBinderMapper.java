/*
 * Matches layouts to their generated data-binding classes. A tag of the form "layout/<name>_0" can
 * be turned into a layout id with getLayoutId, and that id can be passed to getDataBinder, which
 * creates the matching binding over the view. Both methods cover the same nine layouts, and an id
 * or tag outside them gives null or 0. convertBrIdToString turns a bindable property id back into
 * its name through a fixed array.
 */
package android.databinding;
import com.dralatix.conference13.BR;
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by layout id and calls its static bind with the view and component.
     * The classes come from several packages, so a new layout needs a case here and a matching
     * case in getLayoutId.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.dralatix.conference13.R.layout.qm_social_widget:
                    return com.dralatix.conference.social.binding.QMGeneralSocialStatusBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.qm_event_widget:
                    return com.dralatix.conference.social.binding.QMEventSocialStatusBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.qm_speakout_row_widget:
                    return com.dralatix.conference.social.binding.QMSpeakOutSocialStatusBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.upload_photo:
                    return com.dralatix.conference.gallery.view.GalleryUploadFragmentBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.qm_exhibitor_widget:
                    return com.dralatix.conference.exhibitors.viewmodel.QMExhibitorWidgetBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.card_item_popular_events:
                    return com.dralatix.conference13.databinding.CardItemPopularEventsBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.card_item_speakouts:
                    return com.dralatix.conference13.databinding.CardItemSpeakoutsBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.activityfeed_post:
                    return com.dralatix.conference.activityfeed.view.ActivityFeedPostFragmentBinding.bind(view, bindingComponent);
                case com.dralatix.conference13.R.layout.card_item_gallery:
                    return com.dralatix.conference13.databinding.CardItemGalleryBinding.bind(view, bindingComponent);
        }
        // Any layout id without a case ends here, so callers must handle null.
        return null;
    }
    /**
     * No layout has a case here, so this returns null for every id.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }
    /**
     * Returns 0 both for a null tag and for any tag that matches no case, so callers should treat
     * 0 as "no layout".
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The switch on the hash narrows to one candidate in a single step, and equals then
        // confirms the exact text, because different strings can share a hash. A tag that hits a
        // case but fails equals breaks out and gets 0, as does a tag whose hash hits no case.
        final int code = tag.hashCode();
        switch(code) {
            case -827721623: {
                if(tag.equals("layout/qm_social_widget_0")) {
                    return com.dralatix.conference13.R.layout.qm_social_widget;
                }
                break;
            }
            case 267951576: {
                if(tag.equals("layout/qm_event_widget_0")) {
                    return com.dralatix.conference13.R.layout.qm_event_widget;
                }
                break;
            }
            case 1592407103: {
                if(tag.equals("layout/qm_speakout_row_widget_0")) {
                    return com.dralatix.conference13.R.layout.qm_speakout_row_widget;
                }
                break;
            }
            case 1578448554: {
                if(tag.equals("layout/upload_photo_0")) {
                    return com.dralatix.conference13.R.layout.upload_photo;
                }
                break;
            }
            case 744737910: {
                if(tag.equals("layout/qm_exhibitor_widget_0")) {
                    return com.dralatix.conference13.R.layout.qm_exhibitor_widget;
                }
                break;
            }
            case 938343154: {
                if(tag.equals("layout/card_item_popular_events_0")) {
                    return com.dralatix.conference13.R.layout.card_item_popular_events;
                }
                break;
            }
            case 798874790: {
                if(tag.equals("layout/card_item_speakouts_0")) {
                    return com.dralatix.conference13.R.layout.card_item_speakouts;
                }
                break;
            }
            case -729538242: {
                if(tag.equals("layout/activityfeed_post_0")) {
                    return com.dralatix.conference13.R.layout.activityfeed_post;
                }
                break;
            }
            case 581861121: {
                if(tag.equals("layout/card_item_gallery_0")) {
                    return com.dralatix.conference13.R.layout.card_item_gallery;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The id is used directly as an index into sKeys. For example, 0 gives "_all", 45 gives
     * "watcher", and 46 or -1 are out of range and give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * An entry's position is the id it answers, so inserting or reordering names changes what
     * every later id returns. The list holds both "styleSheet" and "stylesheet" as separate
     * entries, with the capital letter sorting first.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"backgroundColor"
            ,"commentButtonContentDescription"
            ,"commentCount"
            ,"content"
            ,"contentFlag"
            ,"contentHint"
            ,"contentLength"
            ,"contentLengthColor"
            ,"feedWidget"
            ,"flagStatus"
            ,"fragment"
            ,"galleryComponent"
            ,"galleryDetailsFragment"
            ,"imageBitmap"
            ,"imageMaxHeight"
            ,"imageMaxWidth"
            ,"imageVisibility"
            ,"isAbleToSeeComments"
            ,"isAbleToSeeWhoLikes"
            ,"isCommentsEnabled"
            ,"isInMySchedule"
            ,"isLikesEnabled"
            ,"likeButtonContentDescription"
            ,"likeCount"
            ,"likeStatus"
            ,"myScheduleStatus"
            ,"ownerVisibility"
            ,"postPhotoIcon"
            ,"postPhotoIconVisibility"
            ,"rotation"
            ,"socialComponent"
            ,"socialStatus"
            ,"socialWidget"
            ,"speakOutComponent"
            ,"speakOutCount"
            ,"speakOutStatus"
            ,"speakOutTopicWidget"
            ,"speakOutWidget"
            ,"speakerVisibility"
            ,"statusObject"
            ,"styleSheet"
            ,"stylesheet"
            ,"textColor"
            ,"uploadFragment"
            ,"watcher"};
    }
}
