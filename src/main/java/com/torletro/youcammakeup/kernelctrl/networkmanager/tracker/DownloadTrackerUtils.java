package com.torletro.youcammakeup.kernelctrl.networkmanager.tracker;

/**
 * Has no members, and nothing outside this package can refer to it.
 */
class DownloadTrackerUtils {
}
