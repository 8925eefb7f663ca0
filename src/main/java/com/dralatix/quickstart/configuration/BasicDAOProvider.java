package com.dralatix.quickstart.configuration;

import com.dralatix.core.data.dao.LastServerUpdateDAO;

/**
 * Gives the data access objects of an event that a data update uses.
 */
public interface BasicDAOProvider {

    /**
     * Used by the data update to read and keep when the event last got its data from the server.
     */
    LastServerUpdateDAO getLastServerUpdateDAO();
}
