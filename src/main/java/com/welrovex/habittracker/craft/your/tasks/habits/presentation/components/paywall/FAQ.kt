/*
 * Holds one question and its answer as plain immutable text.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

data class FAQ(
    val question: String,
    val answer: String
)
