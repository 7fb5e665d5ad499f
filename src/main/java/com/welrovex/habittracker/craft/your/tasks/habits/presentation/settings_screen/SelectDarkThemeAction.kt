/*
 * A callable bound to a SettingsScreenViewModel, and each invocation asks the view model to apply
 * Theme.DARK_THEME.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme

internal class SelectDarkThemeAction(
    private val viewModel: SettingsScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTheme(Theme.DARK_THEME)
    }
}
