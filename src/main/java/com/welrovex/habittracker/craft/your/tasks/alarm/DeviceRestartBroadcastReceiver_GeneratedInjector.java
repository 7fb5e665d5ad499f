package com.welrovex.habittracker.craft.your.tasks.alarm;

/**
 * Lets the component fill this receiver's injected fields after construction.
 */
public interface DeviceRestartBroadcastReceiver_GeneratedInjector {
  void injectDeviceRestartBroadcastReceiver(
      DeviceRestartBroadcastReceiver deviceRestartBroadcastReceiver);
}
