package com.dralatix.conference.social.loader;

/**
 * Loads the social status of a component's list rows, as far as the lists that name it need it so
 * far.
 */
public interface QMSocialListLoaderHelper {
}
