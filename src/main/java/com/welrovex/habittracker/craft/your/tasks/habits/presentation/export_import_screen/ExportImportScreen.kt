/*
 * Builds the backup-and-restore screen. The route wraps the caller's backup and restore callbacks
 * so each runs through the view model's runBackUpAndRestore, then passes them to a stateless
 * screen. The screen shows a top app bar and two theme-colored cards in a scrolling column, and
 * helpers supply each card's content and click handling. A remembered flag, shared with the
 * restore card's content, decides whether a dialog is shown.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController

@Composable
fun ExportImportScreenRoute(
    modifier: Modifier = Modifier,
    navController: NavController,
    backUp: () -> Unit,
    restore: () -> Unit,
    isDarkTheme: Boolean,
    viewModel: ExportImportScreenViewModel,
    isSubscribed: Boolean
) {
    // The screen only ever receives these wrapping lambdas, so each backup or restore it triggers
    // goes through runBackUpAndRestore with the raw callback as its argument.
    ExportImportScreen(
        navController = navController,
        backUp = { viewModel.runBackUpAndRestore(backUp) },
        restore = { viewModel.runBackUpAndRestore(restore) },
        isDarkTheme = isDarkTheme,
        isSubscribed = isSubscribed
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportImportScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    backUp: () -> Unit,
    restore: () -> Unit,
    isDarkTheme: Boolean,
    isSubscribed: Boolean
) {

    // The state object itself, not its value, is passed to restoreCardContent, so that code can
    // set it and trigger the dialog below; remember keeps it across recompositions.
    val isDialogShown = remember { mutableStateOf(false) }

    // The scaffold's content padding is applied manually, with 36 dp added on top so the first
    // card sits below the app bar with a gap.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ExportImportScreenTitle() },
                navigationIcon = { ExportImportScreenNavigationIcon(navController) }
            )
        }
    ) { values ->

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    top = values.calculateTopPadding() + 36.dp,
                    bottom = values.calculateBottomPadding()
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // A tap on the card surface calls backUpCardClick with the navController, separately
            // from the wrapped backUp passed into the card's content.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable { backUpCardClick(navController) },
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(
                    containerColor = if (isDarkTheme) {
                        // In the dark theme the container is near-black (22, 22, 24); otherwise it
                        // is white. The restore card uses the same pair.
                        Color(22, 22, 24)
                    } else {
                        Color(255, 255, 255)
                    }
                ),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                backUpCardContent(isSubscribed, backUp, navController)
            }


            Spacer(modifier = Modifier.height(24.dp))


            // Mirrors the backup card; a surface tap goes to restoreCardClick, while the content
            // receives the dialog flag and the wrapped restore.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable { restoreCardClick(navController) },
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(
                    containerColor = if (isDarkTheme) {
                        Color(22, 22, 24)
                    } else {
                        Color(255, 255, 255)
                    }
                ),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                restoreCardContent(isSubscribed, navController, isDialogShown, restore)
            }


            // The dialog is composed only while the flag is true; onDismissRequest resets it to
            // false, which removes the dialog on the next recomposition.
            if (isDialogShown.value) {
                Dialog(onDismissRequest = { isDialogShown.value = false }) {
                    // The content receives only the theme flag, not the dialog state.
                    dialogContent(isDarkTheme)
                }
            }
        }
    }
}
