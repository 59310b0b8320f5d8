/*
 * Keeps one process-wide, in-memory list of logged events for the debug views. addLogEvent turns
 * an event name and its Bundle into display text and stamps it with the current time. getAll sorts
 * the shared list newest first in place and returns that same list, which StatisticsDialog
 * displays. clear empties it; nothing is kept across process restarts.
 */
package com.smart.framework.debugview;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebugLogEventManager {
  private static DebugLogEventManager instance;
  /**
   * Wrapped in synchronizedList so that single add and clear calls from different threads each run
   * under one lock.
   */
  private List<LogEvent> logList = Collections.synchronizedList(new ArrayList<>());

  private DebugLogEventManager() {

  }

  /**
   * The instance is created lazily on the first call and reused afterwards.
   */
  public static DebugLogEventManager getInstance() {
    if (instance == null) {
      instance = new DebugLogEventManager();
    }
    return instance;
  }

  /**
   * The arguments are swapped to order newest first: with o1.time=100 and o2.time=200, the result
   * is Long.compare(200, 100) > 0, so o1 sorts after o2.
   */
  public static int compareByTimeDesc(LogEvent o1, LogEvent o2) {
    return Long.compare(o2.time, o1.time);
  }

  private String showBundleData(String tag, Bundle bundle) {
    if (bundle == null) {
      return tag;
    }
    StringBuilder sb = new StringBuilder();
    sb.append(tag).append(":").append(System.lineSeparator());
    for (String key : bundle.keySet()) {
      // Values are appended with append(Object), so any type stored in the bundle is printed
      // through its string form.
      Object object = bundle.get(key);
      sb.append(key).append(" : ").append(object).append(System.lineSeparator());
    }
    return sb.toString();
  }

  public void addLogEvent(String name, Bundle params) {
    LogEvent logEvent = new LogEvent();
    // The tag is followed by one "key : value" line per bundle entry. A null bundle gives the tag
    // alone.
    logEvent.name = showBundleData(name, params);
    logEvent.time = System.currentTimeMillis();
    logList.add(logEvent);
  }

  public void clear() {
    logList.clear();
  }

  public List getAll() {
    // The list is sorted in place, so its stored order changes and the returned reference is the
    // live list that later add and clear calls modify.
    Collections.sort(logList, DebugLogEventManager::compareByTimeDesc);
    return logList;
  }
}
