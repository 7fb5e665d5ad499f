/*
 * Builds HabitAnalyticsScreenViewModel objects for dependency injection from six providers: saved
 * state, analytics screen use cases, a DataStoreManager, yes/no habit use cases, and the yes/no
 * and checklist habit repositories. The create method only wraps the providers in a factory. Each
 * get call then asks every provider for a value and hands the six results, in constructor order,
 * to newInstance, which builds the view model directly. Every get returns a new view model, while
 * whether the dependencies are shared depends on how each provider is scoped.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen;

import androidx.lifecycle.SavedStateHandle;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases.AnalyticScreenUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HabitAnalyticsScreenViewModel_Factory implements Factory<HabitAnalyticsScreenViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is created until get runs, and each run
   * resolves them again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AnalyticScreenUseCases> analyticScreenUseCasesProvider;

  /**
   * Supplies a DataStoreManager despite the user-preferences name, and its value fills the third
   * constructor slot.
   */
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  private final Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider;

  private final Provider<YesNoHabitRepository> yesNoHabitRepositoryProvider;

  private final Provider<CheckListHabitRepository> checkListHabitRepositoryProvider;

  public HabitAnalyticsScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticScreenUseCases> analyticScreenUseCasesProvider,
      Provider<DataStoreManager> userPreferencesRepositoryProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<YesNoHabitRepository> yesNoHabitRepositoryProvider,
      Provider<CheckListHabitRepository> checkListHabitRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticScreenUseCasesProvider = analyticScreenUseCasesProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.yesNoHabitUseCasesProvider = yesNoHabitUseCasesProvider;
    this.yesNoHabitRepositoryProvider = yesNoHabitRepositoryProvider;
    this.checkListHabitRepositoryProvider = checkListHabitRepositoryProvider;
  }

  @Override
  public HabitAnalyticsScreenViewModel get() {
    // Providers are asked left to right, so if one throws, the later ones are never asked and no
    // view model is built.
    return newInstance(savedStateHandleProvider.get(), analyticScreenUseCasesProvider.get(), userPreferencesRepositoryProvider.get(), yesNoHabitUseCasesProvider.get(), yesNoHabitRepositoryProvider.get(), checkListHabitRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the given providers and resolves none of them, so an
   * unfinished dependency graph can still be wired here.
   */
  public static HabitAnalyticsScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticScreenUseCases> analyticScreenUseCasesProvider,
      Provider<DataStoreManager> userPreferencesRepositoryProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<YesNoHabitRepository> yesNoHabitRepositoryProvider,
      Provider<CheckListHabitRepository> checkListHabitRepositoryProvider) {
    return new HabitAnalyticsScreenViewModel_Factory(savedStateHandleProvider, analyticScreenUseCasesProvider, userPreferencesRepositoryProvider, yesNoHabitUseCasesProvider, yesNoHabitRepositoryProvider, checkListHabitRepositoryProvider);
  }

  /**
   * Skips the providers so callers can pass ready-made objects, such as test doubles, and its
   * parameter order mirrors the view model constructor one to one.
   */
  public static HabitAnalyticsScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      AnalyticScreenUseCases analyticScreenUseCases, DataStoreManager userPreferencesRepository,
      YesNoHabitUseCases yesNoHabitUseCases, YesNoHabitRepository yesNoHabitRepository,
      CheckListHabitRepository checkListHabitRepository) {
    return new HabitAnalyticsScreenViewModel(savedStateHandle, analyticScreenUseCases, userPreferencesRepository, yesNoHabitUseCases, yesNoHabitRepository, checkListHabitRepository);
  }
}
