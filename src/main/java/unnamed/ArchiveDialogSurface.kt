/*
 * Renders the body of the archive confirmation dialog: a prompt above a trailing row of Cancel and
 * Archive buttons, inside a Material 3 Surface with the theme's large shape. The three
 * MutableState holders are passed in from outside, so writes made by the buttons reach every other
 * reader of the same holders. Both buttons pass false to setArchieveDialogOpen and write -1L and
 * -1 through setHabitId and setHabitType. Only Archive first reports the current id and type to
 * onHabitArchieveTap.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * habitId and habitType are read only in the Archive handler, so they must already hold the chosen
 * habit before this dialog is shown.
 */
internal class ArchiveDialogSurface(
    private val archieveDialogOpen: MutableState<Boolean>,
    private val habitId: MutableState<Long>,
    private val habitType: MutableState<Int>,
    private val onHabitArchieveTap: (Long, Int) -> Unit
) {
    /**
     * Composition reads none of the holders; they are touched only inside the click handlers, so
     * changing them does not by itself recompose this content.
     */
    @Composable
    operator fun invoke() {
        Surface(
            shape = MaterialTheme.shapes.large,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp
                    ),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Do you really want to archive this habit?",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // In the Archive handler, getHabitId and getHabitType run before the -1L and
                    // -1 writes; swapping that order would pass the reset values to
                    // onHabitArchieveTap.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = 24.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        ),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Dismiss: close the dialog and clear the pending selection
                        TextButton(
                            onClick = {
                                setArchieveDialogOpen(archieveDialogOpen, false)
                                setHabitId(habitId, -1L)
                                setHabitType(habitType, -1)
                            },
                            content = { Text("Cancel") }
                        )
                        // This is the only horizontal gap between the buttons, because
                        // Arrangement.End packs them against the trailing edge with no extra
                        // space.
                        Spacer(modifier = Modifier.width(8.dp))
                        // Confirm: archive the selected habit, then close and clear
                        TextButton(
                            onClick = {
                                onHabitArchieveTap(getHabitId(habitId), getHabitType(habitType))
                                setArchieveDialogOpen(archieveDialogOpen, false)
                                setHabitId(habitId, -1L)
                                setHabitType(habitType, -1)
                            },
                            content = { Text("Archive") }
                        )
                    }
                }
            }
        )
    }
}
