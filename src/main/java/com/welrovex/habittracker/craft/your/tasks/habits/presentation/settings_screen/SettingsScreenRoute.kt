/*
 * Renders the settings list inside a Scaffold with a back button, and keeps three pieces of local
 * state: whether the theme menu is open, whether the feedback dialog is open, and the feedback
 * text. The current theme comes from viewModel.themeState as an index into Theme.entries, and a
 * theme choice goes back to the view model through the Select…ThemeAction objects. Navigation rows
 * either pass navController to an action object or call navigate directly.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.HabitDestinations
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme

/**
 * Theme, rating, feedback and the ways to backup, archived habits, habit management and the
 * subscription, through the action classes beside this file.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreenRoute(
    navController: NavController,
    isDarkTheme: Boolean,
    viewModel: SettingsScreenViewModel,
    rateApp: () -> Unit,
    isSubscribed: Boolean,
    nonFiveStarRating: (String) -> Unit
) {
    // themeState holds an index into Theme.entries and must be within its range. collectAsState
    // recomposes the screen whenever that index changes.
    val theme = Theme.entries[viewModel.themeState.collectAsState().value]
    // Plain remember keeps these values only while the screen stays in composition, so leaving it
    // resets the menu, the dialog and the typed text.
    val themeMenuOpen = remember { mutableStateOf(false) }
    val feedbackDialogOpen = remember { mutableStateOf(false) }
    val feedback = remember { mutableStateOf("") }
    Scaffold(
        topBar = {
            TopAppBar(
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
                    }
                },
                title = { Text(text = "Settings") }
            )
        }
    ) { values ->
        Column(modifier = Modifier.padding(values).verticalScroll(rememberScrollState())) {
            // clickable is placed before padding, so the 16 dp padding is part of the touch area.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = ToggleExpandedAction(themeMenuOpen)).padding(16.dp)) {
                // The map turns the current Theme into its short label.
                Text(text = "Theme: " + mapOf(Theme.LIGHT_THEME to "Light", Theme.DARK_THEME to "Dark", Theme.SYSTEM_DEFAULT to "System")[theme])
                // ExpandIcon gets the open state, and the composable it returns is invoked at once
                // to draw here.
                ExpandIcon(themeMenuOpen)()
            }
            if (themeMenuOpen.value) {
                // Each choice invokes its view model action first and then collapses the menu, so
                // one tap both sets the theme and closes the list.
                SettingsItem("Light") { SelectLightThemeAction(viewModel)(); themeMenuOpen.value = false }
                SettingsItem("Dark") { SelectDarkThemeAction(viewModel)(); themeMenuOpen.value = false }
                SettingsItem("System") { SelectSystemThemeAction(viewModel)(); themeMenuOpen.value = false }
            }
            SettingsItem("Rate the app", RateAppAction(rateApp))
            SettingsItem("Send feedback") { feedbackDialogOpen.value = true }
            SettingsItem("Backup & Restore", ImportExportNavigation(navController))
            // Whether this row opens archived habits is up to SubscriptionNavigation, which
            // receives the subscription flag.
            SettingsItem("Archived habits", SubscriptionNavigation(isSubscribed, navController))
            SettingsItem("Manage habits") { navController.navigate(HabitDestinations.ALL_HABITS_MANAGE_SCREEN) }
            // Only the label depends on isSubscribed; both cases navigate to the paywall screen.
            SettingsItem(if (isSubscribed) "Premium: active" else "Go Premium") {
                navController.navigate(HabitDestinations.PAYWALL_SCREEN)
            }
        }
        // The dialog is composed after the column inside the Scaffold content, so it draws over
        // the list. The typed text is not cleared on Send or Cancel, so reopening the dialog shows
        // it again.
        if (feedbackDialogOpen.value) {
            AlertDialog(
                onDismissRequest = { feedbackDialogOpen.value = false },
                title = { Text("Send feedback") },
                text = { OutlinedTextField(value = feedback.value, onValueChange = { feedback.value = it }) },
                confirmButton = {
                    TextButton(onClick = { nonFiveStarRating(feedback.value); feedbackDialogOpen.value = false }) { Text("Send") }
                },
                dismissButton = { TextButton(onClick = { feedbackDialogOpen.value = false }) { Text("Cancel") } }
            )
        }
    }
}

@Composable
private fun SettingsItem(title: String, onClick: () -> Unit) {
    // Padding follows clickable, so the whole padded row, not just the text, responds to a tap.
    Text(text = title, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
