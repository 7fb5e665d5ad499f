package com.welrovex.habittracker.craft.your.tasks.alarm;

/**
 * Lets the component fill AlarmReciver's injected fields after construction.
 */
public interface AlarmReciver_GeneratedInjector {
  void injectAlarmReciver(AlarmReciver alarmReciver);
}
