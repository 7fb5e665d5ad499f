/*
 * Builds the header line of the habits-by-date widget: a bold "Today," label, the already
 * formatted date, and an add icon pushed to the far end. The Context is held only to build the
 * explicit Intent that opens MainActivity when the icon is tapped. The content is a RowScope
 * extension, so it must be invoked inside a Row. The Row's horizontal flow sets the order in which
 * the pieces appear.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.R

internal class AllHabitsByDateRowContent(
    private val formattedDate: String,
    private val context: Context,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Today,",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // The 4 dp gap keeps the label and the date from running together.
        Spacer(modifier = GlanceModifier.width(4.dp))
        Text(
            text = formattedDate,
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // A weighted spacer takes all the space left in the Row, which pushes the icon to the
        // trailing edge.
        Spacer(modifier = GlanceModifier.defaultWeight())

        // The tap target is 40 dp square. Tapping it launches the app's main activity instead of
        // running an action inside the widget.
        Image(
            provider = ImageProvider(R.drawable.baseline_add_24),
            contentDescription = "add new habit",
            modifier = GlanceModifier
                .size(40.dp)
                .clickable(actionStartActivity(Intent(context, MainActivity::class.java)))
        )

    }
}
