/*
 * Callback that receives a progress update as a double value.
 */
package com.pf.common.network;

public interface ProgressListener {
  public void onProgress(double progress);
}
