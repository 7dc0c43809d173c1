/*
 * Consumes download progress events for a DownloadJob. Each event sets the progress of the item
 * whose id-based key matches, then recomputes the job's overall progress as a weighted average
 * across all items and stores it and reports it through updateProgress.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.DownloadKey;
import com.pf.common.network.DownloadStatus;

import io.reactivex.functions.Consumer;

class ProgressConsumer implements Consumer {

    final MakeupItemDownloader.DownloadJob job;

    ProgressConsumer(MakeupItemDownloader.DownloadJob job) {
        this.job = job;
    }

    @Override
    public void accept(Object pair) {
        this.accept((DownloadStatus.ProgressPair) pair);
    }

    // Updates the matching item and recomputes the weighted overall progress.
    public void accept(DownloadStatus.ProgressPair pair) {
        // For example, two items with weights 1 and 3 and progress 1.0 and 0.2 give (1.0 + 0.6) /
        // 4 = 0.4.
        double progressTotal = 0.0;
        // With no items, or with all weights zero, the division below is 0.0 / 0 and gives NaN.
        int duationTotal = 0;
        for (int i = 0; i < job.items.size(); ++i) {
            // A key is built from each item's id and compared with equals, so a key that matches
            // no item leaves every item unchanged and only recomputes the total.
            if (DownloadKey.StringDownloadKey.of((job.items.get(i)).getId()).equals(pair.getKey())) {
                (job.items.get(i)).setProgress(pair.getProgress().doubleValue());
            }
            progressTotal += (job.items.get(i)).getProgress() * (job.items.get(i)).getWeight();
            duationTotal += (job.items.get(i)).getWeight();
        }

        // The field is set before updateProgress is called, so the job already holds the new value
        // when that call runs.
        job.progress = progressTotal / duationTotal;
        job.updateProgress(job.progress);
    }

}
