/*
 * Builds an AllHabitManageScreenViewModel by implementing Dagger's Factory contract over four
 * dependency providers. The constructor or the static create method stores the providers without
 * calling them. Each get() then asks every provider for a value and hands the four results to
 * newInstance, so a new ViewModel comes out of each call. newInstance can also be called directly
 * with ready-made dependencies.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen;

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AllHabitManageScreenViewModel_Factory implements Factory<AllHabitManageScreenViewModel> {
  // Providers are kept rather than resolved instances, so every dependency is looked up again on
  // each get() call and never during construction.
  private final Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider;

  private final Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider;

  private final Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider;

  private final Provider<CategoryRepositry> categoryRepositryProvider;

  // Only stores the providers; none is called here and no argument is checked, so a null provider
  // fails only when get() runs.
  public AllHabitManageScreenViewModel_Factory(
      Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<CategoryRepositry> categoryRepositryProvider) {
    this.archieveScreenUseCasesProvider = archieveScreenUseCasesProvider;
    this.yesNoHabitUseCasesProvider = yesNoHabitUseCasesProvider;
    this.checkListHabitUseCasesProvider = checkListHabitUseCasesProvider;
    this.categoryRepositryProvider = categoryRepositryProvider;
  }

  @Override
  public AllHabitManageScreenViewModel get() {
    // Providers are read left to right in the order newInstance expects, one get() each, and then
    // a fresh ViewModel is built, so two calls never return the same object from this factory.
    return newInstance(archieveScreenUseCasesProvider.get(), yesNoHabitUseCasesProvider.get(), checkListHabitUseCasesProvider.get(), categoryRepositryProvider.get());
  }

  // Same effect as the public constructor.
  public static AllHabitManageScreenViewModel_Factory create(
      Provider<ArchieveScreenUseCases> archieveScreenUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<CategoryRepositry> categoryRepositryProvider) {
    return new AllHabitManageScreenViewModel_Factory(archieveScreenUseCasesProvider, yesNoHabitUseCasesProvider, checkListHabitUseCasesProvider, categoryRepositryProvider);
  }

  // The parameter order matches the ViewModel's constructor. Since the four types differ, a
  // reordering would fail to compile instead of miswiring.
  public static AllHabitManageScreenViewModel newInstance(
      ArchieveScreenUseCases archieveScreenUseCases, YesNoHabitUseCases yesNoHabitUseCases,
      CheckListHabitUseCases checkListHabitUseCases, CategoryRepositry categoryRepositry) {
    return new AllHabitManageScreenViewModel(archieveScreenUseCases, yesNoHabitUseCases, checkListHabitUseCases, categoryRepositry);
  }
}
