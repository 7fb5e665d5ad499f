/*
 * Supplies CheckListHabitScreenViewModel objects to Dagger from four providers: the saved state
 * handle, the checklist use cases, the weekday-list use case and the category use cases. create
 * stores the providers, get pulls one value from each in constructor order, and newInstance calls
 * the constructor. The fields are set once and only read afterwards.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen;

import androidx.lifecycle.SavedStateHandle;

import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListHabitScreenViewModel_Factory implements Factory<CheckListHabitScreenViewModel> {
  /**
   * The SavedStateHandle comes from a provider like the other dependencies, so get hands the view
   * model whatever handle that provider returns for the current call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider;

  /**
   * Kept as a provider of its own because the view model receives this single use case separately
   * from the grouped checklist and category use cases.
   */
  private final Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider;

  private final Provider<CategoryUseCases> categoryUseCasesProvider;

  public CheckListHabitScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.checkListHabitUseCasesProvider = checkListHabitUseCasesProvider;
    this.generateWeekdaysListFromReminderUseCaseProvider = generateWeekdaysListFromReminderUseCaseProvider;
    this.categoryUseCasesProvider = categoryUseCasesProvider;
  }

  @Override
  public CheckListHabitScreenViewModel get() {
    // Each call resolves all four providers afresh and returns a new view model; the argument
    // order must match newInstance, which takes the handle first and the category use cases last.
    return newInstance(savedStateHandleProvider.get(), checkListHabitUseCasesProvider.get(), generateWeekdaysListFromReminderUseCaseProvider.get(), categoryUseCasesProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them, so building the factory does no lookups.
   */
  public static CheckListHabitScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<GenerateWeekdaysListFromReminderUseCase> generateWeekdaysListFromReminderUseCaseProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider) {
    return new CheckListHabitScreenViewModel_Factory(savedStateHandleProvider, checkListHabitUseCasesProvider, generateWeekdaysListFromReminderUseCaseProvider, categoryUseCasesProvider);
  }

  /**
   * Builds the view model straight from already-resolved dependencies, with no provider involved.
   */
  public static CheckListHabitScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      CheckListHabitUseCases checkListHabitUseCases,
      GenerateWeekdaysListFromReminderUseCase generateWeekdaysListFromReminderUseCase,
      CategoryUseCases categoryUseCases) {
    return new CheckListHabitScreenViewModel(savedStateHandle, checkListHabitUseCases, generateWeekdaysListFromReminderUseCase, categoryUseCases);
  }
}
