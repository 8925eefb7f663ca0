package com.dralatix.conference.social.event;

/**
 * Posted when an object's comments changed on the server: the comments lists shown reload.
 */
public class QMSocialCommentsListRefreshEvent {
}
