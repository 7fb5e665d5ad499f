/*
 * Builds the form for creating or editing a checklist habit and connects it to
 * CheckListHabitScreenViewModel. The route collects the view-model state, turns each UI callback
 * into a CheckListScreenEvents value sent through onEvent, and leaves the screen whenever
 * eventFlow emits. Dialog visibility is view-model state, so each OK handler sends the matching
 * toggle event first and then the picked value. Bottom sheets, the category menu, the draft item
 * text and the save confirmation are local UI flags. Users without a subscription have a capped
 * number of checklist items and reminders, and reaching the cap sends them to the paywall route.
 * The file ends with small MutableState read/write helpers and a preview composable.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.FreeVersionConstants
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.CheckListSection
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.DatePickerComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.DateSelectionRow
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.ReminderSection
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SetPriorityDialog
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SetPriorityRow
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TimePickerDialog
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TitleDescriptionTextFieldComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.TopBarWithSaveButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.LocalDate

/**
 * Feeds CheckListHabitScreen from its view model, as YesNoHabitScreenRoute does for yes/no habits:
 * picker states are hoisted here so the OK handlers can read them, and every GoBack event closes
 * the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckListHabitScreenRoute(
    navController: NavController,
    isTrackerFlow: Boolean,
    checkListHabitScreenViewModel: CheckListHabitScreenViewModel,
    isDarkTheme: Boolean,
    isSubscribed: Boolean
) {
    val viewModel = checkListHabitScreenViewModel
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Because
    // state is a delegated property, every lambda below reads the latest value when it runs, not
    // the value captured at composition. The reminder OK handler relies on this to see the current
    // weekday selection and habit id.
    val state by viewModel.checkListHabitScreenState.collectAsStateWithLifecycle()
    // Start and end dates use separate DatePickerState instances, so each dialog keeps its own
    // selection when it is reopened.
    val startDateState = rememberDatePickerState()
    val endDateState = rememberDatePickerState()
    val timePickerState = rememberTimePickerState()
    // With the constant key true, the effect starts once when the route enters composition and
    // does not restart on recomposition. It is cancelled when the route leaves. The collect lambda
    // ignores the emitted value, so any event leads to navigateUp.
    LaunchedEffect(key1 = true) {
        viewModel.eventFlow.collect { navController.navigateUp() }
    }
    // The result is indexed with state.backgroudColor below, so that value must be a valid index
    // into whichever list the theme selects.
    val colors = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors
    // DatePickerState reports the picked day as midnight UTC in epoch millis, and converting in
    // UTC keeps that calendar day. For example, 86_400_000 becomes 1970-01-02. Converting in a
    // zone west of UTC would give the previous day.
    fun dateOf(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()

    // The category label is the first category whose non-null id equals state.categoryId,
    // otherwise "None". The null check stops a null categoryId from matching a category that has
    // no id. Edit mode means currentHabitId is non-null. Date OK handlers send a change only when
    // the picker has a selection. A reminder takes the picked hour and minute plus the weekday
    // flags at click time, so [MONDAY, FRIDAY] gives monday and friday true and the rest false.
    // Priority is narrowed from Long to Int. A new checklist item is stamped with
    // state.currentSelectedDate. Back navigates to "all_habit_screen" with launchSingleTop instead
    // of popping.
    CheckListHabitScreen(
        selectedOptionText = state.categories.firstOrNull { it.id != null && it.id == state.categoryId }?.title ?: "None",
        isSubscribed = isSubscribed,
        isDarkTheme = isDarkTheme,
        titleError = state.emptyTitleError,
        startDateError = state.startDateAndEndDateError,
        isEditMode = state.currentHabitId != null,
        selectedWeekDays = state.selectedWeekDays,
        onWeekDaysClick = { viewModel.onEvent(CheckListScreenEvents.onWeekDayClick(it)) },
        checkListItemDelete = { viewModel.onEvent(CheckListScreenEvents.onCheckListItemDeleteClick(it)) },
        toggelCheckListItem = { viewModel.onEvent(CheckListScreenEvents.toggleChecklistItemToggelStatus(it)) },
        checklist = state.checkListItems,
        isExpanded = isTrackerFlow,
        isStartDateDialogVisible = state.isCurrentStartDateDialogVisible,
        isEndDateDialogVisible = state.isCurrentEndDateDialogVisible,
        isPriorityDialogVisible = state.isPriorityDialogVisible,
        isCreateReminderDialogVisible = state.isCreateReminderDialogVisible,
        title = state.title,
        description = state.description,
        reminders = state.reminders,
        currentSelectedStartDate = state.startDate,
        currentSelectedEndDate = state.endDate,
        currentPriority = state.priority.toLong(),
        currentStartDateState = startDateState,
        currentEndDateState = endDateState,
        timerPickerState = timePickerState,
        onTitleValueChange = { viewModel.onEvent(CheckListScreenEvents.onTitleChange(it)) },
        onDescriptionValueChange = { viewModel.onEvent(CheckListScreenEvents.onDescriptionChange(it)) },
        onDeleteReminderClick = { viewModel.onEvent(CheckListScreenEvents.onReminderDeleteClick(it)) },
        onStartDateChangeDialogToggle = { viewModel.onEvent(CheckListScreenEvents.toggleStartDateDialog) },
        onEndDateChangeDialogToggle = { viewModel.onEvent(CheckListScreenEvents.toggleEndtDateDialog) },
        onPriorityChangeDialogToggle = { viewModel.onEvent(CheckListScreenEvents.togglePriorityDialog) },
        onAddReminderDialogToggle = { viewModel.onEvent(CheckListScreenEvents.toggleReminderDateDialog) },
        onCloseScreenClick = { },
        onSaveScreenClick = { viewModel.onEvent(CheckListScreenEvents.save) },
        onStartDateOkClick = {
            viewModel.onEvent(CheckListScreenEvents.toggleStartDateDialog)
            startDateState.selectedDateMillis?.let { viewModel.onEvent(CheckListScreenEvents.onStartDateCahnge(dateOf(it))) }
        },
        onEndDateOkClick = {
            viewModel.onEvent(CheckListScreenEvents.toggleEndtDateDialog)
            endDateState.selectedDateMillis?.let { viewModel.onEvent(CheckListScreenEvents.onEndDateChange(dateOf(it))) }
        },
        onCreateReminderOkClick = {
            viewModel.onEvent(CheckListScreenEvents.toggleReminderDateDialog)
            viewModel.onEvent(
                CheckListScreenEvents.onAddReminderClick(
                    Reminder(
                        habitId = state.currentHabitId,
                        time = LocalTime.of(timePickerState.hour, timePickerState.minute),
                        habitType = HabitType.CHECKLIST_GOAL_DAILY,
                        monday = WeekDays.MONDAY in state.selectedWeekDays,
                        tuesday = WeekDays.TUESDAY in state.selectedWeekDays,
                        wednesday = WeekDays.WEDNESDAY in state.selectedWeekDays,
                        thursday = WeekDays.THURSDAY in state.selectedWeekDays,
                        friday = WeekDays.FRIDAY in state.selectedWeekDays,
                        saturday = WeekDays.SATURDAY in state.selectedWeekDays,
                        sunday = WeekDays.SUNDAY in state.selectedWeekDays,
                    )
                )
            )
        },
        onPriorityDialogOkClick = {
            viewModel.onEvent(CheckListScreenEvents.togglePriorityDialog)
            viewModel.onEvent(CheckListScreenEvents.onPriorityChange(it.toInt()))
        },
        currentSelectedColor = colors[state.backgroudColor.toInt()],
        onColorSelectFromBottomSheet = { viewModel.onEvent(CheckListScreenEvents.onBackgroundColorCahnge(it)) },
        onCheckListItemSave = {
            viewModel.onEvent(CheckListScreenEvents.onAddCheckListItemClick(CheckListItem(description = it, date = state.currentSelectedDate)))
        },
        onDeleteClick = { viewModel.onEvent(CheckListScreenEvents.onDeleteClick) },
        onCategorySelect = { viewModel.onEvent(CheckListScreenEvents.onCategorySelecet(it)) },
        categories = state.categories,
        onIconChange = { viewModel.onEvent(CheckListScreenEvents.onIconChange(it)) },
        currentIcon = state.iconId,
        onBackClick = { navController.navigate("all_habit_screen") { launchSingleTop = true } },
        weekDayError = state.weekDaysError,
        navigateToPaywallScreen = { navController.navigate("paywall_screen") },
        isSaving = state.isSaving
    )
}

/**
 * Habit data comes in only as parameters, and every change goes out through a callback. The local
 * state covers only which sheet, menu or confirmation is showing and the draft item text. Dialog
 * visibility flags come from the caller, which must flip them through the toggle callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckListHabitScreen(
  selectedOptionText: String,
  isSubscribed: Boolean,
  isDarkTheme: Boolean,
  titleError: String,
  startDateError: String,
  isEditMode: Boolean,
  selectedWeekDays: List<WeekDays>,
  onWeekDaysClick: (WeekDays) -> Unit,
  checkListItemDelete: (CheckListItem) -> Unit,
  toggelCheckListItem: (CheckListItem) -> Unit,
  checklist: List<CheckListItem>,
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
  onCheckListItemSave: (String) -> Unit,
  onDeleteClick: () -> Unit,
  onCategorySelect: (Long) -> Unit,
  categories: List<Category>,
  onIconChange: (Int) -> Unit,
  currentIcon: Int,
  onBackClick: () -> Unit,
  weekDayError: String,
  navigateToPaywallScreen: () -> Unit,
  isSaving:Boolean
) {
    // Used by the reminder gate to look up AlarmManager, check the notification permission and
    // start the settings activities.
    val context = LocalContext.current
    // The color sheet and the icon sheet both use this sheet state.
    val sheState = rememberModalBottomSheetState()
    val iconSheState = rememberModalBottomSheetState()
    // rememberSaveable keeps these open/closed flags across configuration changes, so an open
    // sheet reopens after rotation.
    var isColorSheetOpen by rememberSaveable { mutableStateOf(false) }
    var isIconSheetOpen by rememberSaveable { mutableStateOf(false) }
    val checkListSheState = rememberModalBottomSheetState()
    var isCheckListItemSheetOpen by rememberSaveable { mutableStateOf(false) }
    // This draft text survives recreation like the flags above, and it is cleared after each send.
    var checkListItemText by rememberSaveable {
      mutableStateOf("")
    }
    var isCategoryMenuOpen by rememberSaveable { mutableStateOf(false) }
    // Unlike the flags above, this uses plain remember, so the save confirmation resets to closed
    // when the activity is recreated.
    var isShowAlertDialog by remember {
        mutableStateOf(false)
    }
    val scrollState = rememberScrollState()


    // The whole form scrolls as one column. Horizontal padding is 16dp, top padding is 0dp, and
    // system-bar insets are added on top of that.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .systemBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // Save here only opens the confirmation dialog. The actual save runs from its Yes button
        // through onSaveScreenClick, and isSaving is passed through for the bar to reflect.
        TopBarWithSaveButton(
            isEditMode = isEditMode,
            modifier = Modifier, onBackClick = onBackClick,
            onSaveClick = { isShowAlertDialog = true }, onDeleteClick = onDeleteClick,
            isSaving = isSaving
        )
        Spacer(modifier = Modifier.height(24.dp))
        // titleError goes to the component, which shows it next to the title field.
        TitleDescriptionTextFieldComponent(
            isDarkTheme = isDarkTheme,
            title = title,
            onTitleValueChange = onTitleValueChange,
            description = description,
            onDescriptionValueChange = onDescriptionValueChange,
            titleError = titleError
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Each DateSelectionRow has weight 1f, so the two split the width left after the 16dp
        // spacer equally.
        Row (
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ){
            // A click only toggles the start-date dialog flag in the view model. The picked date
            // is applied later by onStartDateOkClick.
            DateSelectionRow(
              modifier = Modifier.weight(1f),
                textDescribingItIsStartDateOrEndDate = "Start Date",
                currentDate = currentSelectedStartDate,
                onDateButtonClick = onStartDateChangeDialogToggle,
                isDarkTheme = isDarkTheme
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Same as the start row, but it toggles the end-date dialog.
            DateSelectionRow(
                modifier = Modifier.weight(1f),
                textDescribingItIsStartDateOrEndDate = "End Date",
                currentDate = currentSelectedEndDate,
                onDateButtonClick = onEndDateChangeDialogToggle,
                isDarkTheme=isDarkTheme
            )
        }
        // A blank string means there is no error, so the red text appears only when the view model
        // sets a message.
        if(startDateError.isNotBlank()){
            Text(
                text = startDateError,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Shows the priority and opens the priority dialog through the toggle callback. The new
        // value arrives via onPriorityDialogOkClick.
        SetPriorityRow(
            currentPriority = currentPriority,
            onPriorityButtonClick = onPriorityChangeDialogToggle,
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            isDarkTheme = isDarkTheme
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Adding an item first passes a free-tier gate and only then opens the entry sheet.
        // Deleting and toggling items go straight to the caller.
        CheckListSection(
            checkList = checklist,
            onAddNewCheckListItemClick = {
                // Free users may only add a limited number of checklist items
                if (isSubscribed) {
                    isCheckListItemSheetOpen = true
                } else {
                    // The cap is strict. With a limit of N, a free user holding N−1 items can open
                    // the sheet once more, and at N items the paywall opens instead.
                    if(checklist.size< FreeVersionConstants.NO_OF_FREE_CHECKLISTITEMS){
                        isCheckListItemSheetOpen = true
                    }else{
                        navigateToPaywallScreen()
                    }
                }
            },
            onDeleteCheckListItemClick = checkListItemDelete,
            onCheckListItemToggel = toggelCheckListItem,
            isDarkTheme = isDarkTheme
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The minimum width of 400dp is applied before fillMaxWidth, so the section can be wider
        // than a narrow column.
        ReminderSection(
          modifier = Modifier
                .widthIn(min = 400.dp)
                .fillMaxWidth(),
            reminders = reminders,
            onAddNewReminderClick = {
                val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)!!
                var exactAlarmsAllowed = true
                var notificationsAllowed = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // canScheduleExactAlarms exists only from API 31 (S). On older versions
                    // exactAlarmsAllowed stays true.
                    if (!alarmManager.canScheduleExactAlarms()) exactAlarmsAllowed =
                        false
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that
                    // level notificationsAllowed stays true.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != android.content.pm.PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationsAllowed = false
                    }
                }
                // Send the user to the system settings for whatever is not allowed yet
                if (!exactAlarmsAllowed) {
                    // Opens the system screen for exact-alarm access. If both permissions are
                    // missing, this and the notification settings screen are both started on the
                    // same click.
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    ContextCompat.startActivity(context, intent, Bundle())
                }
                if (!notificationsAllowed) {
                    // Starting the settings screen does not wait for a result. The dialog is not
                    // opened on this click.
                    val intent = Intent("android.settings.ALL_APPS_NOTIFICATION_SETTINGS")
                    ContextCompat.startActivity(context, intent, Bundle())
                }
                if(exactAlarmsAllowed && notificationsAllowed){
                    if (isSubscribed) {
                        onAddReminderDialogToggle()
                    }else{
                        // The same strict cap as checklist items applies, using
                        // NO_OF_FREE_REMINDERS against the current reminder count.
                        if(reminders.size<FreeVersionConstants.NO_OF_FREE_REMINDERS){
                            onAddReminderDialogToggle()
                        }else{
                            navigateToPaywallScreen()
                        }
                    }
                }
            },
            onDeleteReminderClick = onDeleteReminderClick,
            selectedWeekDays = selectedWeekDays,
            onWeekDayClick = onWeekDaysClick,
            isDarkTheme = isDarkTheme
        )
        // As with the date error, only a non-blank message is shown.
        if(weekDayError.isNotBlank()){
            Text(
                text = weekDayError,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // onExpandedChange ignores the value it receives and flips the local flag instead. Tapping
        // the anchor toggles the menu, and onDismissRequest closes it.
        ExposedDropdownMenuBox(
            expanded = isCategoryMenuOpen,
            onExpandedChange = { isCategoryMenuOpen = !isCategoryMenuOpen },
            modifier = Modifier.fillMaxWidth()
        ) {
            // menuAnchor makes this column both the menu's position reference and its click
            // target.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            ) {
                Text(
                    text = "Category",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.labelLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The dark container uses an opaque near-black RGB color, and the light one uses
                // opaque white. The same pair is reused by the color/icon card below.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.small,
                    colors = CardDefaults.cardColors().copy(
                        containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label text is resolved by the caller, so an unmatched or missing
                        // category shows whatever fallback the caller chose.
                        Text(
                            text = selectedOptionText,
                            style = MaterialTheme.typography.bodyMedium,
                            color = if (isDarkTheme) Color.White else Color.Black
                        )

                        Icon(
                            imageVector = MaterialIcons.Filled.ArrowDropDown,
                            contentDescription = "Dropdown Arrow",
                            tint = if (isDarkTheme) Color.White else Color.Black
                        )
                    }
                }
            }

            ExposedDropdownMenu(
                expanded = isCategoryMenuOpen,
                onDismissRequest = { isCategoryMenuOpen = false }
            ) {
                // An empty list still shows one item, so the menu never opens empty. Tapping that
                // item just closes the menu.
                if (categories.isEmpty()) {
                    DropdownMenuItem(
                        text = { Text("No Category Found") },
                        onClick = { isCategoryMenuOpen = false }
                    )
                } else {
                    // Each listed category must have a non-null id, because the id is
                    // force-unwrapped before it is passed to onCategorySelect.
                    categories.forEach { category ->
                        DropdownMenuItem(
                            text = { Text(category.title) },
                            onClick = {
                                onCategorySelect(category.id!!)
                                isCategoryMenuOpen = false
                            }
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // This card previews the chosen icon in the chosen color and holds the rows that open the
        // color and icon sheets.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = if(isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ){
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                // first throws when no Icons entry has storedId equal to currentIcon, so
                // currentIcon must always be one of the stored ids.
                val currentIconEnum = Icons.values().first { it.storedId==currentIcon }
                // Tinting with currentSelectedColor makes the preview update as soon as a new
                // color is picked.
                Icon(
                    painter = painterResource(currentIconEnum.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(2.dp)
                        .size(48.dp),
                    tint = currentSelectedColor

                )

                Spacer(modifier = Modifier.width(16.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start

                ){
                    // The whole row is clickable, and the weighted spacer pushes the arrow to the
                    // right edge.
                    Row(
                        modifier = Modifier
                            .clickable{
                                isColorSheetOpen = true
                            }
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(text = "Color", style= MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold))
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            MaterialIcons.Outlined.KeyboardArrowRight,null
                        )
                    }

                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))


                    // Opens the icon sheet the same way the color row opens the color sheet.
                    Row(
                        modifier = Modifier
                            .clickable {
                                isIconSheetOpen = true
                            }
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Text(text = "Icon", style= MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold))
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            MaterialIcons.Outlined.KeyboardArrowRight,null
                        )
                    }

                }


            }

        }

        // The sheet is shown only while the local flag is true, and dismissing it clears the flag.
        if(isCheckListItemSheetOpen){
            ModalBottomSheet(onDismissRequest = {  isCheckListItemSheetOpen = false }, sheetState = checkListSheState, modifier = Modifier.navigationBarsPadding()) {

                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // The text field is bound to the saveable draft, so typed text survives
                    // recreation while the sheet is open.
                    TextField(value = checkListItemText,
                        onValueChange = {
                            checkListItemText = it
                        },
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.Transparent),
                        placeholder = {
                            Text(text = "Enter Your task..")
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent
                        ))

                    // Passes the text as typed, then clears the draft. The sheet stays open, so
                    // several items can be entered in a row.
                    IconButton(
                        onClick = {
                            onCheckListItemSave(checkListItemText)
                            checkListItemText = ""
                        },
                        modifier = Modifier.size(48.dp)
                    ) {
                        Icon(
                            imageVector = MaterialIcons.AutoMirrored.Filled.Send,
                            contentDescription = "Add Recipe"
                        )
                    }
                }

            }
        }

        // Selecting a color goes through onColorSelectFromBottomSheet. Only dismissing the sheet
        // clears isColorSheetOpen here.
        if(isColorSheetOpen){
            ModalBottomSheet(onDismissRequest = {
                isColorSheetOpen = false
            }, modifier = Modifier
                .systemBarsPadding()
                .navigationBarsPadding(),
                sheetState = sheState) {
                // Five fixed columns. The cells are produced by ColorGridContent from the theme,
                // the current color and the selection callback.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(24.dp),
                    content = ColorGridContent(isDarkTheme, currentSelectedColor, onColorSelectFromBottomSheet)
                )

            }
        }
        // Uses sheState, the same sheet state as the color sheet.
        if(isIconSheetOpen){
            ModalBottomSheet(onDismissRequest = {
                isIconSheetOpen = false
            }, sheetState = sheState) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(7),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(24.dp)
                ){
                    // There is one 72dp cell per Icons entry, and only the entry matching
                    // currentIcon gets the 1dp rounded border. A tap reports its storedId and
                    // leaves the sheet open, so the border moves on the next recomposition.
                    items(Icons.entries){
                        Column(
                            modifier = Modifier
                                .size(72.dp)
                                .let { mod ->
                                    if (it.storedId == currentIcon) {
                                        mod.border(
                                            width = 1.dp,
                                            color = if (isDarkTheme) Color.White else Color.Black,
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                    } else {
                                        mod
                                    }
                                }
                                .clickable {
                                    onIconChange(it.storedId)
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ){
                            Icon(
                                painter = painterResource(it.resId),
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                tint = if (isDarkTheme) Color.White else Color.Black
                            )
                        }
                    }
                }

            }
        }


        // Cancel only toggles the flag back. OK runs the caller's handler, which closes the dialog
        // and applies the picked date.
        if (isStartDateDialogVisible) {
        DatePickerComponent(
            state = currentStartDateState,
            onOkClick = onStartDateOkClick,
            onCancelClick = onStartDateChangeDialogToggle
        )
       }

        // This mirrors the start-date dialog but uses the end-date picker state and callbacks.
        if (isEndDateDialogVisible) {
            DatePickerComponent(
                state = currentEndDateState,
                onOkClick = onEndDateOkClick,
                onCancelClick = onEndDateChangeDialogToggle
            )
        }

        // Dismissing the dialog toggles it closed. OK passes the new priority as a Long to the
        // caller, which narrows it to Int.
        if (isPriorityDialogVisible) {
            SetPriorityDialog(
                currentPriority = currentPriority,
                onDismiss = onPriorityChangeDialogToggle,
                onOkClick = onPriorityDialogOkClick
            )
        }

        // Cancel reuses the same toggle that opened the dialog. OK hands off to the caller, which
        // closes the dialog and builds the reminder.
        if(isCreateReminderDialogVisible){
            TimePickerDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = onCreateReminderOkClick) {
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(onClick = onAddReminderDialogToggle) {
                        Text("Cancel")
                    }
                }
            ) {
                // TimePickerState.hour is always 0–23, whatever the display mode. So 7:30 PM
                // reaches the route as hour 19 and becomes LocalTime.of(19, 30).
                TimePicker(state = timerPickerState)
            }
        }

        // Tapping outside the dialog or pressing No only closes it. Nothing is saved.
        if (isShowAlertDialog) {
            Dialog(onDismissRequest = { isShowAlertDialog = false }) {
                Surface(
                    shape = MaterialTheme.shapes.large,
                ){
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text("Info", style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("Press Yes to Save")
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            TextButton(onClick = {
                                isShowAlertDialog = false
                            }){
                                Text("No")
                            }
                            // Save is requested before the dialog closes. Leaving the screen
                            // afterward is driven by the view model's eventFlow in the route, not
                            // by this button.
                            TextButton(onClick = {
                                onSaveScreenClick()
                                isShowAlertDialog = false
                            }){
                                Text("Yes")
                            }
                        }
                    }
                }
            }

        }

        // Extra space at the end of the scrollable column keeps the last card clear of the bottom
        // edge.
        Spacer(modifier = Modifier.height(36.dp))
    }
}

// This section of the route file holds small state readers and writers used by the
// checklist habit screen, plus the preview composable for the yes/no habit screen.
private fun CheckListHabitScreenRoute_WriteFlag5(state: MutableState<Boolean>, value: Boolean) {
    // Assigning .value triggers recomposition of every scope that read this flag, and must happen
    // on a thread allowed to write snapshot state.
    state.value = value
}
/**
 * Reading .value inside a composition subscribes the calling scope, so it recomposes whenever the
 * route state object changes.
 */
private fun CheckListHabitScreenRoute_ReadRouteState(state: State<CheckListHabitScreenState>): CheckListHabitScreenState = state.value
/**
 * Outside a composition or snapshot observer, reading .value just returns the current value and
 * subscribes nothing.
 */
private fun CheckListHabitScreenRoute_ReadFlag3(state: MutableState<Boolean>): Boolean = state.value

/**
 * Any scope that read this flag is invalidated by the write and recomposes.
 */
private fun YesNoHabitContent_WriteFlag6(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * mutableStateOf uses structural equality by default, so writing a string equal to the current one
 * does not invalidate readers.
 */
private fun YesNoHabitContent_WriteText7(state: MutableState<String>, value: String) {
    state.value = value
}
/**
 * Inside a composable this read subscribes the calling scope. Elsewhere it is a plain read.
 */
private fun YesNoHabitContent_ReadFlag8(state: MutableState<Boolean>): Boolean = state.value

/**
 * The write must come from a thread where snapshot writes are allowed, such as the main thread or
 * a snapshot block.
 */
private fun YesNoHabitContent_WriteFlag9(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Returns the current text. A composable caller reads it again when it changes.
 */
private fun YesNoHabitContent_ReadText10(state: MutableState<String>): String = state.value
/**
 * The result reflects the snapshot current at the time of the call.
 */
private fun YesNoHabitContent_ReadFlag11(state: MutableState<Boolean>): Boolean = state.value

/**
 * Like the other flag writers, this replaces the value, and readers see it on their next
 * recomposition.
 */
private fun YesNoHabitContent_WriteFlag12(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Returns the stored Boolean and does not change it.
 */
private fun YesNoHabitContent_ReadFlag13(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the value the flag already holds does not trigger recomposition under the default
 * policy.
 */
private fun YesNoHabitContent_WriteFlag14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Composable readers are recomposed when a writer above changes this flag.
 */
private fun YesNoHabitContent_ReadFlag15(state: MutableState<Boolean>): Boolean = state.value

/**
 * showBackground = true makes the preview tooling draw a default background behind whatever this
 * composable emits.
 */
@Preview(showBackground = true)
@Composable
fun YesNoHabitScreenPreview() {
}
