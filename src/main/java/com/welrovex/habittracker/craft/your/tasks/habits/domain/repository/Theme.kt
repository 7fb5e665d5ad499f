/*
 * Lists the theme choices stored and read through UserPreferencesRepository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.repository

enum class Theme {
    LIGHT_THEME,
    DARK_THEME,
    SYSTEM_DEFAULT
}
