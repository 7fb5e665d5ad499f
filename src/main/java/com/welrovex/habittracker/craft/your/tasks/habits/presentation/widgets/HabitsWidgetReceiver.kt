package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Receiver of the check-mark widget, registered in the manifest with my_app_widget_info.
 */
class HabitsWidgetReceiver: GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = HabitsWidget()
}
