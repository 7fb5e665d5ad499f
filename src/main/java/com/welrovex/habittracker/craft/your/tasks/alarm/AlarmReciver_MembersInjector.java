/*
 * Fills the alarmScheduler field of an AlarmReciver that already exists, drawing one
 * AlarmScheduler from the stored Provider on each injectMembers call.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReciver_MembersInjector implements MembersInjector<AlarmReciver> {
  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  public AlarmReciver_MembersInjector(Provider<AlarmScheduler> alarmSchedulerProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<AlarmReciver> create(
      Provider<AlarmScheduler> alarmSchedulerProvider) {
    return new AlarmReciver_MembersInjector(alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(AlarmReciver instance) {
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  /**
   * Being static, this sets the field from a value the caller already holds, with no injector
   * instance and no Provider call.
   */
  public static void injectAlarmScheduler(AlarmReciver instance, AlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }
}
