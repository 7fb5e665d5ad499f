/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen

class PaywallScreenEvents {
}
