/*
 * Broadcast receiver through which Glance obtains a fresh HabitsScoreWidget to render this app
 * widget.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class HabitsScoreWidgetReceiver: GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = HabitsScoreWidget()
}
