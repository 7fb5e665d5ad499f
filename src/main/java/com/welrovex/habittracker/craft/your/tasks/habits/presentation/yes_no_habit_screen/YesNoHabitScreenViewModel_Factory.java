/*
 * Builds YesNoHabitScreenViewModel instances for Dagger from four providers: the screen's
 * SavedStateHandle, the yes/no habit use cases, the category use cases, and the use case that
 * turns a reminder into a weekday list. Each get() resolves all four providers and passes the
 * values to newInstance, which calls the view model's constructor. create and the public
 * constructor only store the providers, and no dependency is resolved until get() runs.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen;

import androidx.lifecycle.SavedStateHandle;

import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YesNoHabitScreenViewModel_Factory implements Factory<YesNoHabitScreenViewModel> {
  /**
   * Supplies the SavedStateHandle whose saved key-value state the view model receives.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider;

  private final Provider<CategoryUseCases> categoryUseCasesProvider;

  private final Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider;

  public YesNoHabitScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider,
      Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.yesNoHabitUseCasesProvider = yesNoHabitUseCasesProvider;
    this.categoryUseCasesProvider = categoryUseCasesProvider;
    this.generateWeekdaysListFromReminderUseCaseProvider = generateWeekdaysListFromReminderUseCaseProvider;
  }

  @Override
  public YesNoHabitScreenViewModel get() {
    // The providers are resolved left to right, in constructor-parameter order, on every call.
    // Each get() therefore yields a new view model, and a provider that throws stops the build
    // before the constructor runs.
    return newInstance(savedStateHandleProvider.get(), yesNoHabitUseCasesProvider.get(), categoryUseCasesProvider.get(), generateWeekdaysListFromReminderUseCaseProvider.get());
  }

  public static YesNoHabitScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider,
      Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider) {
    return new YesNoHabitScreenViewModel_Factory(savedStateHandleProvider, yesNoHabitUseCasesProvider, categoryUseCasesProvider, generateWeekdaysListFromReminderUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as the view model constructor, so
   * callers can skip the providers.
   */
  public static YesNoHabitScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      YesNoHabitUseCases yesNoHabitUseCases, CategoryUseCases categoryUseCases,
      GenerateWeekdaysListFromReminderUseCase generateWeekdaysListFromReminderUseCase) {
    return new YesNoHabitScreenViewModel(savedStateHandle, yesNoHabitUseCases, categoryUseCases, generateWeekdaysListFromReminderUseCase);
  }
}
