/*
 * Supplies literal OK and CANCEL labels as RowScope composable lambdas, the content type Material3
 * buttons take, so they can be passed straight in as button content.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DatePickerButtonTexts {
  internal val okText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "OK")
  }

  internal val cancelText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "CANCEL")
  }
}
