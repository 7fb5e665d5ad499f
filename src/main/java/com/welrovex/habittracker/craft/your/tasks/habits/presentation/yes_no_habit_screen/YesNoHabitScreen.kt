/*
 * Builds the Compose form for creating or editing a yes/no habit. YesNoHabitScreenRoute collects
 * the view model's state, holds the date and time picker states, and turns user actions into
 * YesNoHabitScreenEvents passed to onEvent. YesNoHabitScreen only draws what it is given and
 * reports taps through callbacks. Field values and dialog visibility come from the view model,
 * while the color sheet, icon sheet and category menu flags are kept locally. Adding a reminder
 * passes permission checks and a free-tier limit before the time picker opens, and any emission on
 * eventFlow closes the screen.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons as AppIcons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.FreeVersionConstants
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.DatePickerComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.DateSelectionRow
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.ReminderSection
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SetPriorityDialog
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TimePickerDialog
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TitleDescriptionTextFieldComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TopBarWithSaveButton
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.TimeZone

/**
 * Connects YesNoHabitScreen to YesNoHabitScreenViewModel by mapping each state field onto a
 * parameter and wrapping callbacks so they send events; paywall and back navigation go through
 * navController directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YesNoHabitScreenRoute(
    navController: NavController,
    isExpanded: Boolean,
    yesNoScreenViewModel: YesNoHabitScreenViewModel,
    isDarkTheme: Boolean,
    navigate: () -> Unit,
    isSubscribed: Boolean,

    ) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so state
    // holds the last emitted value and each new emission recomposes this route.
    val state by yesNoScreenViewModel.yesNoHabitState.collectAsStateWithLifecycle()
    // The picker states are remembered here, above the dialogs, so the OK handlers below can still
    // read selectedDateMillis, hour and minute after the dialog composable leaves the tree; they
    // also keep the last pick between openings.
    val currentStartDateState = rememberDatePickerState()
    val currentEndDateState = rememberDatePickerState()
    val currentTimePickerState = rememberTimePickerState()
    // key1 = true never changes, so the collector starts once when the route enters composition
    // and is cancelled when it leaves; each value on eventFlow, whatever it holds, pops this
    // screen with navigateUp.
    LaunchedEffect(key1 = true) {
        yesNoScreenViewModel.eventFlow.collect {
            navController.navigateUp()
        }
    }
    val darkTheme = isDarkTheme
    // state.backgroudColor is an index into the palette picked here by theme, so index 3 gives the
    // fourth dark tile in dark mode and the fourth light tile otherwise; the index must lie inside
    // the palette or the lookup below throws.
    val todoColors = when (darkTheme) {
        true -> {
            tileDarkThemeColors
        }

        else -> tileLightThemeColors
    }

    // isEditMode is true only when state.currentHabitId is non-null. onCreateReminderOkClick
    // closes the dialog, then builds a Reminder from the picker's hour and minute and from
    // selectedWeekDays: MONDAY and FRIDAY selected give monday and friday true and the other five
    // false, and habitId is currentHabitId, which is null for a habit not yet saved.
    YesNoHabitScreen(
        isSubscribed = isSubscribed,
        navigateToPaywallScreen = { navController.navigate("paywall_screen") },
        isSaving = state.isSaving,
        isDarkTheme = darkTheme,
        startDateError = state.startDateAndEndDateError,
        titleError = state.emptyTitleError,
        isEditMode = state.currentHabitId != null,
        selectedWeekDays = state.selectedWeekDays,
        selectedOptionText = state.categories.firstOrNull {
            // The id != null guard keeps a null categoryId from matching a category whose id is
            // also null; with no match, or with a null title, the label falls back to "None".
            it.id != null && it.id == state.categoryId
        }
            ?.title ?: "None",
        onWeekDaysClick = {
            yesNoScreenViewModel.onEvent(
                YesNoHabitScreenEvents.onWeekDayClick(
                    it
                )
            )
        },
        isExpanded = isExpanded,
        isStartDateDialogVisible = state.isCurrentStartDateDialogVisible,
        isEndDateDialogVisible = state.isCurrentEndDateDialogVisible,
        isPriorityDialogVisible = false,
        isCreateReminderDialogVisible = state.isCreateReminderDialogVisible,
        title = state.title,
        description = state.description,
        reminders = state.reminders,
        currentSelectedStartDate = state.startDate,
        currentSelectedEndDate = state.endDate,
        currentPriority = state.priority,
        currentStartDateState = currentStartDateState,
        currentEndDateState = currentEndDateState,
        timerPickerState = currentTimePickerState,
        onTitleValueChange = {
            yesNoScreenViewModel.onEvent(
                YesNoHabitScreenEvents.onTitleChange(
                    it
                )
            )
        },
        onDescriptionValueChange = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onDescriptionChange(it))
        },
        onDeleteReminderClick = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onDeleteReminderClick(it))
        },
        onStartDateChangeDialogToggle = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleStartDateDialog)
        },
        onEndDateChangeDialogToggle = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleEndtDateDialog)
        },
        onPriorityChangeDialogToggle = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.togglePriorityDialog)
        },
        onAddReminderDialogToggle = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleReminderDateDialog)
        },
        onCloseScreenClick = { },
        onSaveScreenClick = { yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onSaveButtonClick) },
        onStartDateOkClick = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleStartDateDialog)
            currentStartDateState.selectedDateMillis?.let { millis ->
                // The picker's millis are UTC midnight of the picked day, so they are read in UTC.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // With the numbers: read in a zone five hours behind UTC, the picker's UTC
                // midnight would show as 19:00 on the previous day and the habit would start one
                // day early.
                calendar.timeInMillis = millis
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based while LocalDate.of expects 1 to 12, so a March pick
                // reads as 2 and is passed as 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val localDate = LocalDate.of(year, month, day)
                // The dialog toggle is sent before this block, so the dialog closes even when
                // selectedDateMillis is null and no date event follows.
                yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onStartDateCahnge(localDate))
            }
        },
        onEndDateOkClick = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleEndtDateDialog)
            currentEndDateState.selectedDateMillis?.let {
                // The end date has its own picker state, so each dialog keeps its own last pick
                // while the conversion stays the same as for the start date.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = it
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val localDate = LocalDate.of(year, month, day)
                // Any error about the date pair comes back through state.startDateAndEndDateError,
                // which is shown under the row holding both date buttons.
                yesNoScreenViewModel.onEvent(
                    YesNoHabitScreenEvents.onEndDateChange(
                        localDate
                    )
                )
            }
        },

        onCreateReminderOkClick = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.toggleReminderDateDialog)
            val reminder = Reminder(
                habitId = state.currentHabitId,
                time = LocalTime.of(
                    currentTimePickerState.hour,
                    currentTimePickerState.minute
                ),
                habitType = HabitType.YES_NO_HABIT,
                monday = state.selectedWeekDays.contains(WeekDays.MONDAY),
                tuesday = state.selectedWeekDays.contains(WeekDays.TUESDAY),
                wednesday = state.selectedWeekDays.contains(WeekDays.WEDNESDAY),
                thursday = state.selectedWeekDays.contains(WeekDays.THURSDAY),
                friday = state.selectedWeekDays.contains(WeekDays.FRIDAY),
                saturday = state.selectedWeekDays.contains(WeekDays.SATURDAY),
                sunday = state.selectedWeekDays.contains(WeekDays.SUNDAY),
            )

            yesNoScreenViewModel.onEvent(
                YesNoHabitScreenEvents.onAddNewReminderClick(
                    reminder
                )
            )
        },
        onPriorityDialogOkClick = { },
        currentSelectedColor = todoColors[state.backgroudColor.toInt()],
        onColorSelectFromBottomSheet = {
            yesNoScreenViewModel.onEvent(
                YesNoHabitScreenEvents.onBackgroundColorCahnge(
                    it
                )
            )
        },
        onDeleteHabit = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.DeleteHabit)
        },
        onCategorySelect = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onCategoryIdSelect(it))
        },
        categories = state.categories,
        onIconChange = {
            yesNoScreenViewModel.onEvent(YesNoHabitScreenEvents.onIconChange(it))
        },
        currentIcon = state.iconId,
        onBackClick = {
            navController.navigate("all_habit_screen") {
                // launchSingleTop keeps a second copy of all_habit_screen from being pushed when
                // it is already on top of the back stack; this navigates forward to that route
                // rather than popping this screen.
                launchSingleTop = true
            }
        },
        weekDayError = state.weekDaysError,
    )


}

/**
 * Stateless layout for the habit form: the values it shows arrive as parameters and changes leave
 * through callbacks, apart from the color sheet, icon sheet and category menu flags kept here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YesNoHabitScreen(
    selectedOptionText: String,
    isSubscribed: Boolean,
    navigateToPaywallScreen: () -> Unit,
    isSaving: Boolean,
    isDarkTheme: Boolean,
    startDateError: String,
    titleError: String,
    isEditMode: Boolean,
    selectedWeekDays: List<WeekDays>,
    onWeekDaysClick: (weekDay: WeekDays) -> Unit,
    isExpanded: Boolean,
    isStartDateDialogVisible: Boolean,
    isEndDateDialogVisible: Boolean,
    isPriorityDialogVisible: Boolean,
    isCreateReminderDialogVisible: Boolean,
    title: String,
    description: String,
    reminders: List<Reminder>,
    currentSelectedStartDate: LocalDate,
    currentSelectedEndDate: LocalDate,
    currentPriority: Long,
    currentStartDateState: DatePickerState,
    currentEndDateState: DatePickerState,
    timerPickerState: TimePickerState,
    onTitleValueChange: (String) -> Unit,
    onDescriptionValueChange: (String) -> Unit,
    onDeleteReminderClick: (Reminder) -> Unit,
    onStartDateChangeDialogToggle: () -> Unit,
    onEndDateChangeDialogToggle: () -> Unit,
    onPriorityChangeDialogToggle: () -> Unit,
    onAddReminderDialogToggle: () -> Unit,
    onCloseScreenClick: () -> Unit,
    onSaveScreenClick: () -> Unit,
    onStartDateOkClick: () -> Unit,
    onEndDateOkClick: () -> Unit,
    onCreateReminderOkClick: () -> Unit,
    onPriorityDialogOkClick: (Long) -> Unit,
    currentSelectedColor: Color,
    onColorSelectFromBottomSheet: (Long) -> Unit,
    onDeleteHabit: () -> Unit,
    onCategorySelect: (Long) -> Unit,
    categories: List<Category>,
    onIconChange: (Int) -> Unit,
    currentIcon: Int,
    onBackClick: () -> Unit,
    weekDayError: String,
) {
    // The context is used only by the add-reminder handler, to reach AlarmManager, check the
    // notification permission and start settings screens.
    val context = LocalContext.current
    val scrollableState = rememberScrollState()

    val sheetState = rememberModalBottomSheetState()
    val sheetState2 = rememberModalBottomSheetState()

    // rememberSaveable keeps these open flags across configuration changes such as rotation, so an
    // open sheet or menu is shown again after the activity is recreated.
    var isColorSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    var isIconsSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    var isCategoryMenuOpen by rememberSaveable {
        mutableStateOf(false)
    }

    // verticalScroll lets the whole form scroll once the reminders, cards and dialogs make it
    // taller than the screen; the 16dp padding is applied outside the system bar insets added
    // after it.
    Column(
        modifier = Modifier
            .verticalScroll(scrollableState)
            .fillMaxSize()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .systemBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        TopBarWithSaveButton(isEditMode,
            Modifier,
            onSaveClick = onSaveScreenClick,
            isSaving = isSaving,
            onDeleteClick = onDeleteHabit,
            onBackClick = onBackClick)

        Spacer(modifier = Modifier.height(24.dp))
        // titleError comes from state.emptyTitleError and is handed to the text field component to
        // display next to the title.
        TitleDescriptionTextFieldComponent(isDarkTheme = isDarkTheme,
            title = title,
            onTitleValueChange = {
                onTitleValueChange(it)
            },
            description = description,
            onDescriptionValueChange = { onDescriptionValueChange(it) },
            titleError = titleError)


        Spacer(modifier = Modifier.height(16.dp))

        // Both date buttons take weight(1f), so they split the row's width equally around the 16dp
        // spacer.
        Row(modifier = Modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            DateSelectionRow(currentDate = currentSelectedStartDate,
                textDescribingItIsStartDateOrEndDate = "Start Date",
                onDateButtonClick = { onStartDateChangeDialogToggle() },
                isDarkTheme = isDarkTheme,
                modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(16.dp))

            DateSelectionRow(currentDate = currentSelectedEndDate,
                textDescribingItIsStartDateOrEndDate = "End Date",
                onDateButtonClick = { onEndDateChangeDialogToggle() },
                isDarkTheme = isDarkTheme,
                modifier = Modifier.weight(1f))

        }
        // The date error takes up space only when the message is non-blank, so an empty string
        // from the view model hides it.
        if (startDateError.isNotBlank()) {
            Text(text = startDateError, style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error))
        }
        Spacer(modifier = Modifier.height(16.dp))
        ReminderSection(isDarkTheme = isDarkTheme,
            modifier = Modifier
                .widthIn(min = 400.dp)
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            reminders = reminders,
            onAddNewReminderClick = {
                val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)!!
                val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // canScheduleExactAlarms exists from API 31 (S); earlier releases have no such
                    // check, so the value is simply true there.
                    alarmManager.canScheduleExactAlarms()
                } else {
                    true
                }
                val hasNotificationPermission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.POST_NOTIFICATIONS"
                        ) != PackageManager.PERMISSION_GRANTED)
                if (!canScheduleExactAlarms) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // on older releases hasNotificationPermission is true. When exact alarms are
                    // refused, the system screen for granting them is opened instead of the time
                    // picker.
                    ContextCompat.startActivity(
                        context,
                        Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"),
                        Bundle()
                    )
                }
                if (!hasNotificationPermission) {
                    // If both are missing, both settings screens are started, the notification one
                    // second and so on top. Neither result is awaited; after granting, the user
                    // has to tap add again.
                    ContextCompat.startActivity(
                        context,
                        Intent("android.settings.ALL_APPS_NOTIFICATION_SETTINGS"),
                        Bundle()
                    )
                }
                if (canScheduleExactAlarms && hasNotificationPermission) {
                    // Free users are sent to the paywall once they reach the reminder limit
                    if (!isSubscribed && reminders.size >= FreeVersionConstants.NO_OF_FREE_REMINDERS) {
                        // Example: an unsubscribed user whose reminders.size already equals
                        // NO_OF_FREE_REMINDERS goes to the paywall, while a subscriber or a user
                        // below the limit gets the time picker; the count uses the reminders list
                        // passed in.
                        navigateToPaywallScreen()
                    } else {
                        // Opening only flips the view model's dialog flag; the reminder itself is
                        // built in onCreateReminderOkClick once a time is confirmed.
                        onAddReminderDialogToggle()
                    }
                }
            },
            onDeleteReminderClick = onDeleteReminderClick,
            selectedWeekDays = selectedWeekDays,
            onWeekDayClick = onWeekDaysClick
        )

        // The weekday error sits right below the reminder section, where weekdays are picked; a
        // blank string hides it.
        if (weekDayError.isNotBlank()) {
            Text(text = weekDayError, style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // onExpandedChange flips the local flag rather than using its argument, so each anchor tap
        // opens a closed menu and closes an open one.
        ExposedDropdownMenuBox(
            expanded = isCategoryMenuOpen,
            onExpandedChange = { isCategoryMenuOpen = !isCategoryMenuOpen },
            modifier = Modifier.fillMaxWidth()
        ) {
            // menuAnchor marks this column as the anchor that the dropdown is positioned against
            // and that receives the expand taps.
            Column(
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(text = "Category",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.labelLarge)
                Spacer(modifier = Modifier.height(4.dp))

                // The card shows selectedOptionText, the label the route resolves from categoryId,
                // with the same dark and light container colors as the icon card below.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.small,
                    colors = CardDefaults.cardColors().copy(
                        containerColor = if (isDarkTheme) Color(22,
                            22,
                            24) else Color.White
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Text(selectedOptionText,
                        modifier = Modifier.padding(16.dp))
                }
            }

            // ExposedDropdownMenu is a member of the ExposedDropdownMenuBox scope, which is why it
            // needs no import of its own.
            ExposedDropdownMenu(
                expanded = isCategoryMenuOpen,
                onDismissRequest = { isCategoryMenuOpen = false },
            ) {
                // Each category is a plain clickable Text; a null title shows as an empty row.
                categories.forEach { item ->
                    Text(item.title ?: "",
                        modifier = Modifier.clickable {
                            // A category with a null id cannot be selected, but tapping it still
                            // closes the menu.
                            item.id?.let { onCategorySelect(it) }
                            isCategoryMenuOpen = false
                        }
                    )
                }
            }
        }


        Spacer(modifier = Modifier.height(16.dp))

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24) else Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // first throws NoSuchElementException when no AppIcons entry has a storedId equal
                // to currentIcon, so currentIcon must be one of those stored ids.
                val currentIconState = AppIcons.values().first { it.storedId == currentIcon }
                // The preview icon is tinted with the chosen palette color, so a new color pick
                // shows here as soon as the state comes back.
                Icon(painter = painterResource(currentIconState.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(2.dp)
                        .size(48.dp),
                    tint = currentSelectedColor)

                Spacer(modifier = Modifier.width(16.dp))

                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start) {
                    // The Color and Icon rows only set local flags; the sheets below read those
                    // flags and clear them on dismiss.
                    Row(modifier = Modifier
                        .clickable {
                            isColorSheetOpen = true
                        }
                        .padding(4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                        Text(
                            "Color",
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            Icons.Outlined.KeyboardArrowRight,
                            null
                        )
                    }
                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                    Row(modifier = Modifier
                        .clickable {
                            isIconsSheetOpen = true
                        }
                        .padding(4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                        Text(
                            "Icon",
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            Icons.Outlined.KeyboardArrowRight,
                            null
                        )
                    }

                }


            }
        }


        // The sheet is in composition only while isColorSheetOpen is true; onDismissRequest clears
        // the flag, which removes it.
        if (isColorSheetOpen) {
            ModalBottomSheet(onDismissRequest = { isColorSheetOpen = false },
                modifier = Modifier
                    .systemBarsPadding()
                    .navigationBarsPadding(),
                sheetState = sheetState) {
                // Five fixed columns, so a palette of ten tiles fills two rows.
                LazyVerticalGrid(columns = GridCells.Fixed(5),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(24.dp),
                ) {
                    // The palette is chosen by the same isDarkTheme rule as in the route, so the
                    // index sent back resolves to this same tile there.
                    val tileColors = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors
                    items(tileColors.size) { index ->
                        val color = tileColors[index]
                        // A tile gets the 2dp border when its color equals currentSelectedColor; a
                        // tap sends index.toLong(), which the route later reads back with toInt(),
                        // and the sheet stays open after a pick.
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .size(40.dp)
                                .background(color, CircleShape)
                                .border(
                                    width = if (color == currentSelectedColor) 2.dp else 0.dp,
                                    color = if (isDarkTheme) Color.White else Color.Black,
                                    shape = CircleShape
                                )
                                .clickable { onColorSelectFromBottomSheet(index.toLong()) }
                        )
                    }
                }
            }
        }

        // The icon sheet uses the same sheetState as the color sheet and also stays open after a
        // pick.
        if (isIconsSheetOpen) {
            ModalBottomSheet(
                onDismissRequest = { isIconsSheetOpen = false },
                sheetState = sheetState
            ) {
                // Seven fixed columns; icons appear in the order of AppIcons.values().
                LazyVerticalGrid(
                    columns = GridCells.Fixed(7),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(24.dp)
                ) {
                    val icons = AppIcons.values()
                    items(icons.size) { index ->
                        val icon = icons[index]
                        // The icon's storedId, not its grid position, is sent back, matching how
                        // the preview card looks it up with first.
                        Icon(
                            painter = painterResource(icon.resId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(4.dp)
                                .size(36.dp)
                                .clickable { onIconChange(icon.storedId) },
                            tint = if (icon.storedId == currentIcon) {
                                // The current icon stands out in the theme's primary color, while
                                // the others use white or black depending on the theme.
                                MaterialTheme.colorScheme.primary
                            } else if (isDarkTheme) {
                                Color.White
                            } else {
                                Color.Black
                            }
                        )
                    }
                }
            }
        }

        // Cancel sends the same toggle as OK but no date, so the view model's start date stays as
        // it was while the picker state keeps the unconfirmed selection.
        if (isStartDateDialogVisible) {
            DatePickerComponent(state = currentStartDateState,
                onOkClick = onStartDateOkClick,
                onCancelClick = onStartDateChangeDialogToggle)
        }

        // Same flow as the start date dialog, using the separate end date picker state and toggle.
        if (isEndDateDialogVisible) {
            DatePickerComponent(state = currentEndDateState,
                onOkClick = { onEndDateOkClick() },
                onCancelClick = { onEndDateChangeDialogToggle() })
        }

        if (isPriorityDialogVisible) {
            // The chosen priority goes back as a Long through onPriorityDialogOkClick, and
            // dismissing sends the priority toggle.
            SetPriorityDialog(onDismiss = onPriorityChangeDialogToggle,
                currentPriority = currentPriority,
                onOkClick = { onPriorityDialogOkClick(it) })
        }

        if (isCreateReminderDialogVisible) {
            // Dismiss requests do nothing here; OK and Cancel both send the toggle that hides the
            // dialog, and only OK adds a reminder.
            TimePickerDialog(onDismissRequest = { },
                confirmButton = {
                    TextButton(onClick = {
                        onCreateReminderOkClick()
                    }) {
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { onAddReminderDialogToggle() }) {
                        Text("Cancel")
                    }
                }) {
                // The TimePicker edits the route's timerPickerState, which onCreateReminderOkClick
                // reads for hour and minute.
                TimePicker(state = timerPickerState)
            }

        }
        // Extra bottom space keeps the last card from ending flush with the screen edge when the
        // form is scrolled to the end.
        Spacer(modifier = Modifier.height(36.dp))
    }
}
