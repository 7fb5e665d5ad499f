/*
 * Apart from the dialog flag passed in, every piece is stateless. The restore card's help button
 * hands isDialogShown to ToggleDialogOrPaywall, and dialogContent draws the help text for
 * whichever dialog shows it. Because isSubscribed is read at composition, the button handlers are
 * picked again each time the flag changes.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.R

// The pieces ExportImportScreen is built from: the title bar, the two cards and the help dialog.
// A free user's backup or restore goes to the paywall (NavigateToPaywall, RestoreOrPaywall).

@Composable
fun ExportImportScreenTitle() = Text(text = "Backup & Restore")

@Composable
fun ExportImportScreenNavigationIcon(navController: NavController) {
    // navigateUp returns to the screen below this one on the back stack.
    IconButton(onClick = { navController.navigateUp() }) {
        Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "Back")
    }
}

/** The card itself does nothing on a tap; its buttons act. */
fun backUpCardClick(navController: NavController) = Unit

fun restoreCardClick(navController: NavController) = Unit

@Composable
fun ColumnScope.backUpCardContent(isSubscribed: Boolean, backUp: () -> Unit, navController: NavController) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "Backup", style = MaterialTheme.typography.titleMedium)
        Text(text = "Save all your habits to a file of your choice.", style = MaterialTheme.typography.bodyMedium)
        // The handler is chosen at composition: subscribers get backUp directly, others get the
        // object NavigateToPaywall builds.
        Button(onClick = if (isSubscribed) backUp else NavigateToPaywall(navController)) { Text("Back up") }
    }
}

@Composable
fun ColumnScope.restoreCardContent(
    isSubscribed: Boolean,
    navController: NavController,
    isDialogShown: MutableState<Boolean>,
    restore: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the spare width, which pushes the "How?" button to
            // the right edge.
            Text(text = "Restore", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            // ToggleDialogOrPaywall receives the subscription flag, the navigator and the dialog
            // state, and its result becomes the button's handler.
            TextButton(onClick = ToggleDialogOrPaywall(isSubscribed, navController, isDialogShown)) { Text("How?") }
        }
        Text(text = "Replace your habits with those of a backup file.", style = MaterialTheme.typography.bodyMedium)
        // RestoreOrPaywall builds this handler from the same subscription flag, the restore
        // callback and the navigator.
        Button(onClick = RestoreOrPaywall(isSubscribed, restore, navController)) { Text("Restore") }
    }
}

@Composable
fun dialogContent(isDarkTheme: Boolean) {
    // The background is applied before padding, so the 16 dp inset lies inside the rounded panel,
    // whose colour switches with the theme.
    Column(
        modifier = Modifier
            .background(if (isDarkTheme) Color(22, 22, 24) else Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(text = "Restoring replaces every habit on this phone with the ones in the backup file you pick.")
        // padding(4.dp) on an empty Spacer gives it an 8 by 8 dp size, leaving that gap under the
        // text.
        Spacer(modifier = Modifier.padding(4.dp))
    }
}
