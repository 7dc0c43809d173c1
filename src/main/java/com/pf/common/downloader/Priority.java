/*
 * Queue key prefixes; Task.getQueueKey adds task age, giving FOREGROUND tasks smaller keys.
 */
package com.pf.common.downloader;

public enum Priority
{
  FOREGROUND(10000000000000000L), 
  BACKGROUND(20000000000000000L);
  
  final long prefix;
  
  private Priority(long prefix) {
    this.prefix = prefix;
  }
}
