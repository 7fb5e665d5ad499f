/*
 * Supplies ArchievedHabitScreenViewModel objects to Dagger by drawing one value from each of three
 * providers and passing them to the view model's constructor. create wraps the providers, get
 * resolves them in a fixed order, and newInstance does the construction. The fields are set once
 * and only read afterwards.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen;

import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchievedHabitScreenViewModel_Factory implements Factory<ArchievedHabitScreenViewModel> {
  /**
   * The fields hold providers rather than resolved objects, so each get call asks them again;
   * whether that yields a fresh or shared use-case object depends on how the provider was bound.
   */
  private final Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider;

  private final Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider;

  private final Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider;

  public ArchievedHabitScreenViewModel_Factory(
      Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider) {
    this.archieveScreenUseCasesProvider = archieveScreenUseCasesProvider;
    this.yesNoHabitUseCasesProvider = yesNoHabitUseCasesProvider;
    this.checkListHabitUseCasesProvider = checkListHabitUseCasesProvider;
  }

  @Override
  public ArchievedHabitScreenViewModel get() {
    // Every call builds a new view model, passing archive, yes/no and checklist use cases in the
    // order newInstance declares.
    return newInstance(archieveScreenUseCasesProvider.get(), yesNoHabitUseCasesProvider.get(), checkListHabitUseCasesProvider.get());
  }

  /**
   * Only stores the providers without calling them, so no use case is resolved until get runs.
   */
  public static ArchievedHabitScreenViewModel_Factory create(
      Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider) {
    return new ArchievedHabitScreenViewModel_Factory(archieveScreenUseCasesProvider, yesNoHabitUseCasesProvider, checkListHabitUseCasesProvider);
  }

  /**
   * Lets code that already holds the three use cases build the view model directly, skipping the
   * providers.
   */
  public static ArchievedHabitScreenViewModel newInstance(
      ArchieveScreenUseCases archieveScreenUseCases, YesNoHabitUseCases yesNoHabitUseCases,
      CheckListHabitUseCases checkListHabitUseCases) {
    return new ArchievedHabitScreenViewModel(archieveScreenUseCases, yesNoHabitUseCases, checkListHabitUseCases);
  }
}
