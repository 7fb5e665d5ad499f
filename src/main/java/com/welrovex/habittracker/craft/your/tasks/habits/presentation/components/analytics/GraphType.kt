/*
 * Lists the three graph granularities, YEARLY, MOTHLY and WEEKLY, in declared order.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

enum class GraphType {
    YEARLY,
    MOTHLY,
    WEEKLY
}
