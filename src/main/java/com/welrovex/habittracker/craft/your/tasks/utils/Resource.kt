package com.welrovex.habittracker.craft.your.tasks.utils

/**
 * The state of a repository call: its data, an error message, or whether it is still loading.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(val isLoading: Boolean = true) : Resource<T>(null)
}
