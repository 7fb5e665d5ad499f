/*
 * Gson TypeToken subclass that captures the YesNoHabit type for generic-aware deserialization.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.reflect.TypeToken

class YesNoHabitTypeToken internal constructor() : TypeToken<YesNoHabit>()
