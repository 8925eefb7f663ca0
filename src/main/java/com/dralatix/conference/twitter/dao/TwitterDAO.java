package com.dralatix.conference.twitter.dao;

/**
 * The Twitter component's store on the device. Tweets come from Twitter each time and are kept in
 * none of the event's tables, so it reads nothing yet.
 */
public interface TwitterDAO {
}
