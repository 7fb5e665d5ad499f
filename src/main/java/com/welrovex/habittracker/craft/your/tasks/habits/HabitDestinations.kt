/*
 * Holds the lowercase string keys that name each screen destination, kept as compile-time
 * constants so every caller shares one spelling.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

object HabitDestinations {
    //Always use small letter
    const val SETTINGS_SCREEN = "settings_screen"
    const val ALL_HABIT_SCREEN = "all_habit_screen"
    const val HABIT_TILE_TYPE_SELECT_SCREEN = "habit_tile_type_select_screen"
    const val YES_NO_HABIT_SCREEN = "yes_no_habit_screen"
    /**
     * The constant's name carries a suffix that its string value does not.
     */
    const val SELECT_HABIT_SCREEN_DESTINATION = "select_habit_screen"
    const val CHECKLIST_HABIT_SCREEN = "check_list_habit_screen"
    const val HABIT_ANALYTICS_SCREEN = "habit_analytics_screen"
    const val HABIT_DATA_IMPORT_EXPORT_SCREEN = "habit_data_import_export_screen"
    const val HABIT_ARCHIEVED_SCREEN = "habit_archieved_screen"
    const val PAYWALL_SCREEN = "paywall_screen"

    /**
     * Each value must stay distinct, or two screens would share one key.
     */
    const val ALL_HABITS_MANAGE_SCREEN="all_habits_manage_screen"

    const val ONBOARDING_SCREEN="onboarding_screen"
}
