/*
 * Stand-in for the live insights SDK's session (com.lumi.reactor.api.objects.Session), which can't
 * be had here: the live insights session a conference session is joined to, by its ids and name.
 */
package com.lumi.reactor.api.objects;

public class Session {

    private final int mSessionId;
    private final int mProjectId;
    private final String mSessionName;

    public Session(int sessionId, int projectId, String sessionName) {
        mSessionId = sessionId;
        mProjectId = projectId;
        mSessionName = sessionName;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public String getSessionName() {
        return mSessionName;
    }
}
