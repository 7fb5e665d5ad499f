/*
 * Supplies AllHabitScreenViewModel instances through Dagger's Factory contract. Eight providers
 * cover category, checklist, yes/no and archive use cases, the category repository, a
 * DataStoreManager, the HabitDatabase and the Application. Providers are stored at construction,
 * or through create, and only read when get() is called. get() then pulls one value from each
 * provider and passes them in a fixed order to newInstance, which calls the ViewModel constructor.
 * Each get() therefore yields a separate ViewModel, while whether the dependencies inside it are
 * shared depends on how each provider was bound.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen;

import android.app.Application;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases;
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases;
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
public final class AllHabitScreenViewModel_Factory implements Factory<AllHabitScreenViewModel> {
  private final Provider<CategoryRepositry> categoryRepositryProvider;

  private final Provider<CategoryUseCases> categoryUseCasesProvider;

  private final Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider;

  private final Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider;

  private final Provider<ArchieveScreenUseCases> archieveHabitUseCasesProvider;

  // Despite its name, this field holds a DataStoreManager provider. Its value reaches the
  // ViewModel as the sixth constructor argument.
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  // The database and Application go straight to the ViewModel alongside the use cases, so the
  // ViewModel receives both the higher-level use cases and the raw HabitDatabase.
  private final Provider<HabitDatabase> databaseProvider;

  private final Provider<Application> applicationProvider;

  // Assignment only: no provider is invoked and nothing is validated, so a missing binding
  // surfaces on the first get() rather than here.
  public AllHabitScreenViewModel_Factory(Provider<CategoryRepositry> categoryRepositryProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<ArchieveScreenUseCases> archieveHabitUseCasesProvider,
      Provider<DataStoreManager> userPreferencesRepositoryProvider,
      Provider<HabitDatabase> databaseProvider, Provider<Application> applicationProvider) {
    this.categoryRepositryProvider = categoryRepositryProvider;
    this.categoryUseCasesProvider = categoryUseCasesProvider;
    this.checkListHabitUseCasesProvider = checkListHabitUseCasesProvider;
    this.yesNoHabitUseCasesProvider = yesNoHabitUseCasesProvider;
    this.archieveHabitUseCasesProvider = archieveHabitUseCasesProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AllHabitScreenViewModel get() {
    // Each of the eight providers is asked exactly once per call, in this order: category
    // repository, category use cases, checklist, yes/no, archive, DataStoreManager, database, then
    // Application. Any exception a provider throws aborts construction before the ViewModel
    // exists.
    return newInstance(categoryRepositryProvider.get(), categoryUseCasesProvider.get(), checkListHabitUseCasesProvider.get(), yesNoHabitUseCasesProvider.get(), archieveHabitUseCasesProvider.get(), userPreferencesRepositoryProvider.get(), databaseProvider.get(), applicationProvider.get());
  }

  // Static equivalent of the constructor, taking the same eight providers in the same order.
  public static AllHabitScreenViewModel_Factory create(
      Provider<CategoryRepositry> categoryRepositryProvider,
      Provider<CategoryUseCases> categoryUseCasesProvider,
      Provider<CheckListHabitUseCases> checkListHabitUseCasesProvider,
      Provider<YesNoHabitUseCases> yesNoHabitUseCasesProvider,
      Provider<ArchieveScreenUseCases> archieveHabitUseCasesProvider,
      Provider<DataStoreManager> userPreferencesRepositoryProvider,
      Provider<HabitDatabase> databaseProvider, Provider<Application> applicationProvider) {
    return new AllHabitScreenViewModel_Factory(categoryRepositryProvider, categoryUseCasesProvider, checkListHabitUseCasesProvider, yesNoHabitUseCasesProvider, archieveHabitUseCasesProvider, userPreferencesRepositoryProvider, databaseProvider, applicationProvider);
  }

  // Builds the ViewModel from already-resolved dependencies without touching any provider. The
  // eight parameter types are all distinct, so the argument order must match the ViewModel
  // constructor exactly or compilation fails.
  public static AllHabitScreenViewModel newInstance(CategoryRepositry categoryRepositry,
      CategoryUseCases categoryUseCases, CheckListHabitUseCases checkListHabitUseCases,
      YesNoHabitUseCases yesNoHabitUseCases, ArchieveScreenUseCases archieveHabitUseCases,
      DataStoreManager userPreferencesRepository, HabitDatabase database,
      Application application) {
    return new AllHabitScreenViewModel(categoryRepositry, categoryUseCases, checkListHabitUseCases, yesNoHabitUseCases, archieveHabitUseCases, userPreferencesRepository, database, application);
  }
}
