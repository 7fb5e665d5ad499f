/*
 * Declares one method limited to API level S and newer, with the NewApi lint warning suppressed.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi

class CheckOrRequestExactAlarmPermission() {
    @SuppressLint("NewApi")
    @RequiresApi(Build.VERSION_CODES.S)
    fun checkExactAlarmPermission() {

    }
}
