/*
 * Runs a backup or restore action supplied by the screen inside this view model's coroutine scope.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExportImportScreenViewModel @Inject constructor() : ViewModel() {
    fun runBackUpAndRestore(backUpOrRestore: ()->Unit) {
        // The block is a plain non-suspending lambda, so it runs on viewModelScope's main
        // dispatcher and can't be cancelled part-way once started.
        viewModelScope.launch {
            backUpOrRestore()
        }
    }
}
