/*
 * Wires the app's data layer for Hilt at application scope. Room builds one HabitDatabase, and its
 * DAOs feed the yes/no, checklist and category repositories. Those repositories are then passed
 * into grouped use-case holders that screens inject as single objects. Dagger works out the build
 * order from the parameter types: the database and AlarmScheduler first, then repositories, then
 * use cases, so no provider here calls another directly. The preferences DataStore and the version
 * 2-to-3 Room migration are top-level values beside the module.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.di

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.welrovex.habittracker.craft.your.tasks.alarm.AlarmScheduler
import com.welrovex.habittracker.craft.your.tasks.alarm.AlarmSchedulerImpl
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase
import com.welrovex.habittracker.craft.your.tasks.habits.data.repository.CategoryImpl
import com.welrovex.habittracker.craft.your.tasks.habits.data.repository.CheckListHabitRepositoryImpl
import com.welrovex.habittracker.craft.your.tasks.habits.data.repository.YesNoHabitRepositoryImpl
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveChecklistHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveYesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.UnArchieveChecklistHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.UnArchieveYesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases.AnalyticScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases.GetChecklistHabitProgressUseCse
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases.GetYesNoHabitProgressUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.AddCategoryUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.DeleteHabitFromCategoryUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.DeletedCategoryUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.GetCategoryUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.GetHabitsByCategoryIdAndDateUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.GetHabitsByDate
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CreateOrUpdateCheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.DeleteChecklistHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.GetArchievedChecklistHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.GetCheckListHabitByIdUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.MarkCheckListItemUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.CreateOrUpdateYesNoHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.DeleteYesNoHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.GetArchievedYesNoHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.GetYesNoHabitByIdUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.ToggleDailyHProgressOfYesNoHabitUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Names the preferences file on disk; changing it makes the delegate open a different, empty file,
 * and values saved under the old name are no longer read.
 */
private const val USER_PREFERENCES = "user_preferences"

/**
 * The app's one preferences file, read and written through DataStoreManager.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = USER_PREFERENCES)



/**
 * Runs when Room opens a database stored at version 2 and steps it to version 3. Neither UPDATE
 * has a WHERE clause, so every existing row in both habit tables gets streakGirdTileColor 5,
 * overwriting any value already there. Rows inserted after the upgrade are not touched by this.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE YesNoHabitEntity SET streakGirdTileColor = 5")
        database.execSQL("UPDATE CheckListHabitEntity SET streakGirdTileColor = 5")
    }
}


@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * addMigrations lets Room upgrade a version-2 file in place through MIGRATION_2_3 rather than
     * failing on the schema version mismatch.
     */
    @Provides
    @Singleton
    fun provideHabitDatabase(app: Application): HabitDatabase {
        // One Room instance per process, shared by every DAO below. Renaming DATABASE_NAME opens a
        // new, empty file and leaves existing data behind in the old one.
        return Room.databaseBuilder(
            app,
            HabitDatabase::class.java,
            HabitDatabase.DATABASE_NAME
        ).addMigrations(MIGRATION_2_3)
            .build()
    }



    @Provides
    @Singleton
    fun provideYesNoHabitUseCases(
        yesNoHabitRepository: YesNoHabitRepository
    ):YesNoHabitUseCases{
        // Bundles the five yes/no habit operations around one shared repository instance, so a
        // ViewModel injects a single holder. The arguments are positional, so their order has to
        // follow the YesNoHabitUseCases constructor.
        return YesNoHabitUseCases(
            CreateOrUpdateYesNoHabitUseCase(yesNoHabitRepository),
            DeleteYesNoHabitUseCase(yesNoHabitRepository),
            GetYesNoHabitByIdUseCase(yesNoHabitRepository),
            ToggleDailyHProgressOfYesNoHabitUseCase(yesNoHabitRepository),
            GetArchievedYesNoHabitUseCase(yesNoHabitRepository)
        )
    }

    @Provides
    @Singleton
    fun provideCheckListHabitUseCases(
        checkListHabitRepository: CheckListHabitRepository
    ):CheckListHabitUseCases{
        // Same pattern for checklist habits: each of the five use cases wraps the one singleton
        // CheckListHabitRepository, and the argument order follows the CheckListHabitUseCases
        // constructor.
        return CheckListHabitUseCases(
            CreateOrUpdateCheckListHabit(checkListHabitRepository),
            DeleteChecklistHabitUseCase(checkListHabitRepository),
            GetCheckListHabitByIdUseCase(checkListHabitRepository),
            MarkCheckListItemUseCase(checkListHabitRepository),
            GetArchievedChecklistHabitUseCase(checkListHabitRepository))
    }

    @Provides
    @Singleton
    fun provideCategoryUseCases(
        categoryRepositry: CategoryRepositry
    ):CategoryUseCases{
        // All six category use cases share the CategoryImpl instance that
        // provideCategoryRepository returns. Their order has to follow the CategoryUseCases
        // constructor.
        return CategoryUseCases(
            DeleteHabitFromCategoryUseCase(categoryRepositry),
        GetHabitsByCategoryIdAndDateUseCase(categoryRepositry),
        AddCategoryUseCase(categoryRepositry),
        DeletedCategoryUseCase(categoryRepositry),
        GetHabitsByDate(categoryRepositry),
        GetCategoryUseCase(categoryRepositry)
        )
    }

    @Provides
    @Singleton
    fun provideAnalyticsUseCases(
        checkListHabitRepository: CheckListHabitRepository,
        yesNoHabitRepository: YesNoHabitRepository
    ):AnalyticScreenUseCases{
        // Analytics reads progress for both habit kinds, so it takes both repositories; Dagger
        // hands it the same singleton instances that the habit use cases receive.
        return AnalyticScreenUseCases(
            GetChecklistHabitProgressUseCse(checkListHabitRepository),
            GetYesNoHabitProgressUseCase(yesNoHabitRepository = yesNoHabitRepository)
        )
    }

    @Provides
    @Singleton
    fun provideArchieveUseCases(
        checkListHabitRepository: CheckListHabitRepository,
        yesNoHabitRepository: YesNoHabitRepository
    ):ArchieveScreenUseCases{
        // Archive and unarchive are split per habit kind, and each operation is routed to the
        // repository for that kind of habit.
        return ArchieveScreenUseCases(
            ArchieveChecklistHabit(checkListHabitRepository),
            ArchieveYesNoHabit(yesNoHabitRepository),
            UnArchieveChecklistHabit(checkListHabitRepository),
            UnArchieveYesNoHabit(yesNoHabitRepository)
        )
    }




    @Provides
    @Singleton
    fun provideAlarmScheduler(app:Application):AlarmScheduler{
        // Built from the Application rather than an Activity, so this app-lifetime scheduler keeps
        // no reference to a screen that could outlive it.
        return AlarmSchedulerImpl(app)
    }

    @Provides
    @Singleton
    fun provideReminderToWeekDays(): GenerateWeekdaysListFromReminderUseCase {
        // Has no dependencies; marking it @Singleton means every injection site shares one
        // instance.
        return GenerateWeekdaysListFromReminderUseCase()
    }

    @Provides
    @Singleton
    fun provideChecklistHabitRepository(
        db: HabitDatabase,
        alarmScheduler: AlarmScheduler,
        app: Application
    ): CheckListHabitRepository {

        // This repository gets its own CategoryImpl, built from the same database's DAOs. It is
        // not the singleton CategoryRepositry from provideCategoryRepository, so it is a separate
        // object working on the same tables. The Application is passed in as its context.
        return CheckListHabitRepositoryImpl(
            checkListHabitDao = db.getCheckListHabitDao(),
            reminderDao = db.getReminderDao(),
            alarmScheduler = alarmScheduler,
            checkListItemDao = db.getCheckListItemDao(),
            checkListItemRecordDao = db.getCheckListItemRecordDao(),
            reminderDescriptionDao = db.getReminderDescriptionDao(),
            categoryRepositry = CategoryImpl(
                    db.getCategoryDao(),
                    db.getCheckListHabitDao(),
                    db.getYesNoHabitDao(),
                    db.getCheckListItemRecordDao()
            ),
            context = app

        )
    }

    @Provides
    @Singleton
    fun provideCategoryRepository(
        db: HabitDatabase,
        alarmScheduler: AlarmScheduler
    ): CategoryRepositry {
        // The injectable category repository. It works through four DAOs taken from the one shared
        // database: categories, checklist habits, yes/no habits and checklist item records.
        return CategoryImpl(
            db.getCategoryDao(),
            db.getCheckListHabitDao(),
            db.getYesNoHabitDao(),
            db.getCheckListItemRecordDao()
        )
    }

    @Provides
    @Singleton
    fun provideYesNoHabitRepository(db: HabitDatabase,alarmScheduler: AlarmScheduler,app: Application): YesNoHabitRepository {
        // Mixes named and positional arguments. The five named ones sit in their declared
        // positions, so the unnamed CategoryImpl and app must stay sixth and seventh. As with the
        // checklist repository, the CategoryImpl here is a fresh instance, distinct from the
        // injected singleton.
        return  YesNoHabitRepositoryImpl(
            yesNoHabitDao = db.getYesNoHabitDao(),
            reminderDao = db.getReminderDao(),
            alarmScheduler = alarmScheduler,
            reminderDescriptionDao = db.getReminderDescriptionDao(),
            yesNoHabitProgressDao = db.getYesNoHabitProgressDao(),
            CategoryImpl(
                db.getCategoryDao(),
                db.getCheckListHabitDao(),
                db.getYesNoHabitDao(),
                db.getCheckListItemRecordDao()
            ),
            app
            )
    }

    @Provides
    @Singleton
    fun userPreferenceRepo(@ApplicationContext context: Context):DataStoreManager {
        // Hilt supplies the context through the @ApplicationContext qualifier. Since the provider
        // is @Singleton, every screen shares this one DataStoreManager over the user_preferences
        // file.
        return DataStoreManager(context)
    }



}
