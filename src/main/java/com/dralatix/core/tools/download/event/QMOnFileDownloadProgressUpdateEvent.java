package com.dralatix.core.tools.download.event;

/**
 * Bus event: the download tag has reached progress percent.
 */
public class QMOnFileDownloadProgressUpdateEvent {
    public final String tag;
    public final int progress;

    public QMOnFileDownloadProgressUpdateEvent(String tag, int progress) {
        this.tag = tag;
        this.progress = progress;
    }
}
