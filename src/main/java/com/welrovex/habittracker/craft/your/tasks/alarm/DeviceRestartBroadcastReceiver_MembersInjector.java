/*
 * Fills the db and alarmScheduler fields of a DeviceRestartBroadcastReceiver that already exists,
 * drawing one value from each of the two stored Providers on every injectMembers call. The
 * constructor and create only keep the Providers, so no database or scheduler is fetched until
 * injection runs.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm;

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRestartBroadcastReceiver_MembersInjector implements MembersInjector<DeviceRestartBroadcastReceiver> {
  private final Provider<HabitDatabase> dbProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  public DeviceRestartBroadcastReceiver_MembersInjector(Provider<HabitDatabase> dbProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider) {
    this.dbProvider = dbProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<DeviceRestartBroadcastReceiver> create(
      Provider<HabitDatabase> dbProvider, Provider<AlarmScheduler> alarmSchedulerProvider) {
    return new DeviceRestartBroadcastReceiver_MembersInjector(dbProvider, alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(DeviceRestartBroadcastReceiver instance) {
    // db is set before alarmScheduler, and each write replaces whatever value the receiver held.
    injectDb(instance, dbProvider.get());
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  /**
   * The field is assigned directly, so it must not be private to be reachable from this class.
   */
  public static void injectDb(DeviceRestartBroadcastReceiver instance, HabitDatabase db) {
    instance.db = db;
  }

  public static void injectAlarmScheduler(DeviceRestartBroadcastReceiver instance,
      AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }
}
