/*
 * Declares read-only accessors for a look download event: id, start time, name and source.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.tracker;

public interface DownloadEventInfo {

    String getLookId();

    long getStartTime();

    String getLookName();

    String getSource();
}
