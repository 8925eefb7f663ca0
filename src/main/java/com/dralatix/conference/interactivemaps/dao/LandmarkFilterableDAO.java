package com.dralatix.conference.interactivemaps.dao;

/**
 * A DAO whose objects can be placed on the landmarks of an interactive map.
 */
public interface LandmarkFilterableDAO {
}
