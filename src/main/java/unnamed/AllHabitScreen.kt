/*
 * Draws the main habit list screen and connects it to AllHabitScreenViewModel and the
 * NavController. AllHabitScreenRoute collects the view model's screen state and tile type as
 * Compose state and decides whether the review prompt shows. It then hands AllHabitScreen a set of
 * lambdas, each of which sends an AllHabitScreenEvents value to the view model, navigates by route
 * string, or both. AllHabitScreen works from its parameters plus a few saveable local flags: a top
 * bar with the date and categories, a multi-action FAB for creating habits, a scrolling column of
 * habit tiles, and dialogs and a sheet layered over them. Creating a habit checks the subscription
 * and the free habit limit before choosing between the create screen and the paywall.
 */
package unnamed

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.Screen
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.FreeVersionConstants
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenEvents
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenState
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenViewModel
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.CategoryListDialog
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.DatePickerComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.RatingBarComposable
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.category.CategorySection
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit.CheckListHabitComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit.SimpleTickTile
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit.YesNoHabitSmallTile
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit.YesNoHabitComponent
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit.YesNoHabitWeeklyTile
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Collects view model state and turns it into parameters and callbacks for AllHabitScreen. Most
 * callbacks wrap a single OnEvent call, so the view model owns data changes and this function owns
 * navigation. The isExpanded parameter is accepted but never read here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllHabitScreenRoute(
    habitTileType: HabitTileType,
    navController: NavController,
    isExpanded: Boolean,
    allHabitScreenViewModel: AllHabitScreenViewModel,
    isDarkTheme: Boolean,
    isSubscribed: Boolean,
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (feedback: String) -> Unit,
    onGoToPremiumScreenClick: (source: String) -> Unit,
    onYesNoHabitScreenVisit: () -> Unit,
    onChecklistHabitScreenVisit: () -> Unit
) {
    // Held in remember, but the assignment below overwrites it on every recomposition of this
    // function. A false set by the dismiss callback therefore holds only while the recomputed
    // condition also stays false.
    var reviewState by remember { mutableStateOf(false) }
    // collectAsState recomposes this function each time the view model emits a new
    // AllHabitScreenState. That keeps statsPageCount, totalNoOfHabit and the lists passed below
    // current.
    val allHabitScreenState = allHabitScreenViewModel.allHabitScreenState.collectAsState()
    // Tile type comes from a separate view model flow, so the habitTileType parameter of this
    // function is not what reaches AllHabitScreen.
    val habitTileTypeState = allHabitScreenViewModel.habitTileType.collectAsState()
    // Created here rather than inside AllHabitScreen so onSelectDateDialogClick can read
    // selectedDateMillis from the same picker state the dialog edits.
    val selectDateState = rememberDatePickerState()

    // The review prompt shows on specific stats page counts until a review was submitted
    reviewState = allHabitScreenState.value.statsPageCount in pageCount
            && !allHabitScreenState.value.isReviewSubmittedToPlaystore

    // Each lambda below is rebuilt on every recomposition. They read allHabitScreenState.value at
    // call time, so the free-limit checks use the habit count current at the moment of the tap.
    AllHabitScreen(
        totalCount = allHabitScreenState.value.totalNoOfHabit,
        goToHabitVisual = {
            navController.navigate("habit_tile_type_select_screen") { launchSingleTop = true }
        },
        habitTileType = habitTileTypeState.value,
        onDismissReviewDialog = {
            reviewState = false
            allHabitScreenViewModel.updateStatsCount()
        },
        onGoToPremiumScreenClick = onGoToPremiumScreenClick,
        navigateToPaywallScreen = {
            navController.navigate("paywall_screen") { launchSingleTop = true }
        },
        isSubscribed = isSubscribed,
        isDarkTheme = isDarkTheme,
        selectDateState = selectDateState,
        isSelectDateDialogVisible = allHabitScreenState.value.isSelecDateDialogVisible,
        onCalendateDateClick = { date ->
            allHabitScreenViewModel.OnEvent(
                AllHabitScreenEvents.DateSelectFromDateCalendar(date)
            )
        },
        allHabitScreenState = allHabitScreenState.value,
        onAllHabitsButtonClick = {
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.onAllHabitsByDateClick)
        },
        onCategoryIdTap = { id ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.SelectCategory(id))
        },
        onCategorySettingsTap = {},
        onSaveNewCategory = { newCategory ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.onSaveNewCategoryClick(newCategory))
        },
        onCheckListItemClick = { checkListItem ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.MarkCheckListItem(checkListItem))
        },
        onYesNoHabitDailyUpdate = { habit ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.MarkYesNoHabitProgress(habit))
        },
        onYesNoHabitDailyUpdateWeeklyTile = { habit, date ->
            allHabitScreenViewModel.OnEvent(
                AllHabitScreenEvents.MarkYesNoHabitProgressWeeklyTile(
                    habit,
                    date
                )
            )
        },
        onDeleteYesNoHabit = {},
        onDeleteCheckListHabit = {},
        onYesNoHabitTap = { habitId, categoryId ->
            onYesNoHabitScreenVisit()
            val updatedRoute =
                "yes_no_habit_screen?habitId=${habitId}&categoryId=${categoryId}"
            navController.navigate(updatedRoute) { launchSingleTop = true }
        },
        onCheckListHabitTap = { checkListHabitId, categoryId ->
            onChecklistHabitScreenVisit()
            navController.navigate("check_list_habit_screen?habitId=${checkListHabitId}&categoryId=${categoryId}&date=${LocalDate.now()}") {
                // launchSingleTop stops a second copy of the destination from being pushed when it
                // is already on top, for example after a double tap. The route's date argument is
                // LocalDate.now(), today's date, not the screen's currentSelectedDate.
                launchSingleTop = true
            }
        },
        onCategoryItemDelete = { categoryId ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.deleteCategory(categoryId))
        },
        onCreateChecklistButtonClick = {
            onChecklistHabitScreenVisit()
            if (isSubscribed) {
                // Navigate to the ChecklistScreen
                navController.navigate("check_list_habit_screen") { launchSingleTop = true }
            } else {
                // Check if the user can create more ChecklistScreens
                if (allHabitScreenState.value.totalNoOfHabit < FreeVersionConstants.NO_OF_FREE_HABITS) {
                    // Navigate to the ChecklistScreen
                    navController.navigate("check_list_habit_screen") { launchSingleTop = true }
                } else {
                    // Navigate to the premium feature screen
                    onGoToPremiumScreenClick("all_habit_screen")
                    // The source string passed just before this is "all_habit_screen". Example:
                    // with the free limit N and N habits already saved, N < N is false, so an
                    // unsubscribed user lands here instead of on the checklist create screen.
                    navController.navigate("paywall_screen") { launchSingleTop = true }
                }
            }
        },
        onYesNoHabitCreateClick = {
            onYesNoHabitScreenVisit()
            if (isSubscribed) {
                // Subscribed users skip the count check completely and can open the create screen
                // at any habit count.
                navController.navigate("yes_no_habit_screen") { launchSingleTop = true }
            } else {
                // Same strict less-than test as the checklist branch. With limit N, creating is
                // allowed while the total is 0 to N-1, and a total of N sends the user to the
                // paywall.
                if (allHabitScreenState.value.totalNoOfHabit < FreeVersionConstants.NO_OF_FREE_HABITS) {
                    navController.navigate("yes_no_habit_screen") { launchSingleTop = true }
                } else {
                    // This branch navigates to the paywall without calling
                    // onGoToPremiumScreenClick, so no source is reported from the yes/no path.
                    navController.navigate("paywall_screen") { launchSingleTop = true }
                }
            }
        },
        onToggelSelectDateDialog = {
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.toggelDateSelectDialog)
        },
        onSelectDateDialogClick = {
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.toggelDateSelectDialog)
            val selectedDateMillis = selectDateState.selectedDateMillis
            if (selectedDateMillis != null) {
                // The picker's epoch millis are UTC midnight of the picked day, so they are split
                // into year, month and day in UTC. The result is rebuilt as a LocalDate and sent
                // as onCurrentDateChange. The dialog flag is toggled before this, so the dialog
                // closes whether or not a date was chosen.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = selectedDateMillis

                // Because the calendar is set to UTC, these fields give the day the picker shows.
                // In a zone west of UTC, a local calendar would read UTC midnight as the previous
                // day.
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1 // Note: Months are 0-based in Java Calendar
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                // LocalDate.of throws on out-of-range values. Here the year, month and day come
                // straight from a Calendar, so they always form a real date.
                val selectedDate =
                    LocalDate.of(year, month, day)
                // Only this event changes the screen's date. If selectedDateMillis is null, the
                // dialog closes and the current date is kept.
                allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.onCurrentDateChange(selectedDate))

            }
        },
        onHabitStatsTap = { id, habitType ->
            navController.navigate(Screen.AnalyticsScreen.createRoute(id,habitType))
        },
        onHabitArchieveTap = { id, habitType ->
            allHabitScreenViewModel.OnEvent(AllHabitScreenEvents.onArchieveTap(id, habitType))
        },
        onSettingsTap = {
            navController.navigate("settings_screen") { launchSingleTop = true }
        },
        statsPageCount = allHabitScreenState.value.statsPageCount,
        isReviewSubmittedToPlayStore = allHabitScreenState.value.isReviewSubmittedToPlaystore,
        fiveStarRating = {
            fiveStarRating.invoke()
            allHabitScreenViewModel.updateIsReviewSubmittedToPlayStore()
        },
        nonFiveStarRating = nonFiveStarRating,
        updateStasCount = {
            allHabitScreenViewModel.updateStatsCount()
        },
        showReviewDialog = reviewState

    )
}

/**
 * Stats page counts at which the review prompt appears, tested with `in`. Example: statsPageCount
 * 35 with no review submitted shows the prompt; 36 does not, and neither does 35 once
 * isReviewSubmittedToPlaystore is true.
 */
val pageCount = listOf(15, 35, 55, 75, 95, 115)

/**
 * Draws the screen purely from its parameters plus local UI flags kept with rememberSaveable.
 * Every data change goes out through a callback. Tile choice in the "all habits" view depends on
 * habitTileType, while the per-category view always uses the full yes/no component.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllHabitScreen(
    goToHabitVisual: () -> Unit,
    habitTileType: HabitTileType,
    onDismissReviewDialog: () -> Unit,
    showReviewDialog: Boolean,
    onGoToPremiumScreenClick: (source: String) -> Unit,
    navigateToPaywallScreen: () -> Unit,
    isSubscribed: Boolean,
    totalCount:Int,
    isDarkTheme: Boolean,
    selectDateState: DatePickerState,
    isSelectDateDialogVisible: Boolean,
    onCalendateDateClick: (date: LocalDate) -> Unit,
    allHabitScreenState: AllHabitScreenState,
    onAllHabitsButtonClick: () -> Unit,
    onCategoryIdTap: (categoryId: Long) -> Unit,
    onCategorySettingsTap: () -> Unit,
    onSaveNewCategory: (category: String) -> Unit,
    onCheckListItemClick: (checkListItem: CheckListItem) -> Unit,
    onYesNoHabitDailyUpdate: (habit: YesNoHabit) -> Unit,
    onYesNoHabitDailyUpdateWeeklyTile: (habit: YesNoHabit, date: LocalDate) -> Unit,
    onDeleteYesNoHabit: (habitId: Long) -> Unit,
    onDeleteCheckListHabit: (checklistHabitId: Long) -> Unit,
    onYesNoHabitTap: (habitId: Long, categoryId: Long) -> Unit,
    onCheckListHabitTap: (checkListHabitId: Long, categoryId: Long) -> Unit,
    onCategoryItemDelete: (categoryId: Long) -> Unit,
    onCreateChecklistButtonClick: () -> Unit,
    onYesNoHabitCreateClick: () -> Unit,
    onToggelSelectDateDialog: () -> Unit,
    onSelectDateDialogClick: () -> Unit,
    onHabitStatsTap: (habitId: Long, habitType: Int) -> Unit,
    onHabitArchieveTap: (habitId: Long, habitType: Int) -> Unit,
    onSettingsTap: () -> Unit,
    statsPageCount: Int,
    isReviewSubmittedToPlayStore: Boolean,
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (feedback: String) -> Unit,
    updateStasCount: () -> Unit,
) {
    // Logs the tile type on every recomposition of this function.
    Log.d("habittile1022",habitTileType.toString())


    val context = LocalContext.current

    // English month names are fixed whatever the device locale. For example, the fifth day of
    // March renders as "5 March", with no year and no leading zero.
    val formatter =
        DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)
    // The header always shows the view model's currentSelectedDate. Picking a date in the dialog
    // changes it only after onCurrentDateChange has updated the state.
    val uiDateText = allHabitScreenState.currentSelectedDate.format(formatter)

    // Kept outside the if-block that shows the sheet, so the sheet state lives as long as the
    // screen and is not recreated each time the sheet opens.
    val checkListItemSheetState = rememberModalBottomSheetState()
    // The category dialog and the new-category sheet are each opened by a button in
    // CategorySection and closed by their own onClose or dismiss callbacks.
    var categoryDialogOpen by rememberSaveable { mutableStateOf(value = false) }
    var isCheckListItemSheetOpen by rememberSaveable { mutableStateOf(value = false) }
    var text by rememberSaveable { mutableStateOf(value = "") }
    // Used as a MutableState object rather than through a delegate, because the same holder is
    // handed to ArchiveDialogSurface along with habitId and habitType.
    var archieveDialogOpen = rememberSaveable { mutableStateOf(false) }
    // -1 means no habit has been chosen. habitId and habitType are always set together just before
    // archieveDialogOpen becomes true, and the archive callback reads both. Like the flag, they are
    // restored from saved state.
    val habitId = rememberSaveable { mutableStateOf(-1L) }
    val habitType = rememberSaveable { mutableStateOf(-1) }


    // The top bar holds the header row and categories, and the FAB sits at the end. The content
    // lambda draws the habit list followed by each overlay, and later overlays draw above earlier
    // ones.
    androidx.compose.material3.Scaffold(
        topBar = {
            Column(
                modifier =
                Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // The two weighted spacers take equal leftover width, which keeps the date text
                // centred between the settings and calendar icons. The extra 10dp spacer shifts it
                // slightly to the left.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only navigates to the settings route; no view model event is sent.
                    IconButton(onClick = { onSettingsTap() }) {
                        Icon(imageVector = Icons.Filled.Settings, contentDescription = "Settings")
                    }
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = uiDateText,
                        modifier = Modifier.testTag("date"),
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.width(10.dp))
                    // Toggles the view model's dialog flag. The dialog itself is drawn further
                    // down when isSelectDateDialogVisible is true.
                    IconButton(onClick = { onToggelSelectDateDialog() }) {
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = "Select date"
                        )
                    }
                }
                // Category taps and the "all habits" button send events to the view model, which
                // decides which list and which flag the screen gets back. The two other buttons
                // only open local UI: the list-settings button opens the category dialog and the
                // new-list button opens the bottom sheet.
                CategorySection(
                    categories = allHabitScreenState.categoryList,
                    currentSelectedCategoryId = allHabitScreenState.selectedCategoryId,
                    onCategoryClick = { onCategoryIdTap(it) },
                    onListSettingsButtonClick = { categoryDialogOpen = true },
                    onNewListButtonClick = { isCheckListItemSheetOpen = true },
                    isAllHabitsSelected = allHabitScreenState.isAllHabitSelected,
                    onAllHabitsButtonClick = { onAllHabitsButtonClick() },
                    isSubscribed = isSubscribed,
                    isDarkTheme = isDarkTheme
                )
            }
        },
        floatingActionButton = {

            com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.MultiFloatingActionButton(
                fabButtonIcon = painterResource(id = R.drawable.add_fill0_wght400_grad0_opsz24),
                items = listOf(
                    com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SubFabButton(
                        icon = painterResource(id = R.drawable._055575_bxs_widget_icon),
                        label = "Habit visual",
                        onSubFabItemClicked = {
                            goToHabitVisual();
                        }
                    ),
                    com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SubFabButton(
                        icon = painterResource(id = R.drawable.event_list_fill0_wght400_grad0_opsz24),
                        label = "Checklist Habit",
                        onSubFabItemClicked = { onCreateChecklistButtonClick() }
                    ),
                    com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.SubFabButton(
                        icon = painterResource(id = R.drawable.add_task_fill0_wght400_grad0_opsz24),
                        label = "Yes/No Habit",
                        onSubFabItemClicked = { onYesNoHabitCreateClick() }
                    )
                ), isDarkTheme = isDarkTheme
            )
        },
        floatingActionButtonPosition = FabPosition.End
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses verticalScroll with forEach instead of a lazy list, so every tile is composed
            // at once, however many habits there are.
            Column(
                modifier =
                Modifier
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // isAllHabitSelected picks the data source: allHabitsByDate when the "all habits"
                // button is active, otherwise habits for the selected category. Each source has
                // its own empty-state text.
                if (allHabitScreenState.isAllHabitSelected) {
                    if (allHabitScreenState.allHabitsByDate.isNotEmpty()) {
                        // remember inside forEach is tied to the position in the loop, not to the
                        // habit. If the list is reordered or an item is removed, grid states stay
                        // with positions and move to different habits.
                        allHabitScreenState.allHabitsByDate.forEach { habit ->
                            val state = remember { LazyGridState() }

                            // Only YesNoHabit and CheckListHabit are drawn. An item of any other
                            // type adds nothing, not even a spacer.
                            if (habit is YesNoHabit) {
                                // Round-trips the habit through JSON; the parsed copy is not used further
                                val type = object : TypeToken<YesNoHabit>() {}.type
                                val gson = GsonBuilder()
                                    .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
                                    .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
                                    .create()
                                Log.d("jjkpl",habit.toString())
                                val jsonString = gson.toJson(habit).toString()
                                Log.d("jjkpl",jsonString)
                                val parsedHabit: YesNoHabit = gson.fromJson(jsonString, type)

                                Log.d("habittile10",habitTileType.toString())
                                // Four separate if checks, not a when. Exactly one tile is drawn
                                // when habitTileType matches one of these four values; for any
                                // other value this habit shows only the spacer below.
                                if(habitTileType ==HabitTileType.HEAT_MAP_TYPE )
                                {
                                    // Every yes/no tile variant sets habitId and habitType before
                                    // opening the archive dialog. The dialog then always reads a
                                    // matching pair, and a null habitId fails here at the !!
                                    // instead of later.
                                    YesNoHabitComponent(
                                        isDarkTheme = isDarkTheme,
                                        modifier = Modifier.clickable { },
                                        yesNoHabit = habit,
                                        onToggelHabitStatus = { onYesNoHabitDailyUpdate(it) },
                                        onEditClick = {},
                                        currentSelectedDate = allHabitScreenState.currentSelectedDate,
                                        state = state,
                                        onYesNoHabitTap = {
                                            onYesNoHabitTap(habit.habitId!!, habit.categoryId)
                                        },
                                        onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal) },
                                        onArchieveTap = {
                                            habitId.value = habit.habitId!!
                                            habitType.value = HabitType.YES_NO_HABIT.ordinal
                                            archieveDialogOpen.value = true
                                        }
                                    )
                                }
                                // Takes the same callbacks as the heat map tile; only the tile
                                // composable differs.
                                if(habitTileType==HabitTileType.COMPLETION_STREAK_COUNT_TYPE)
                                {
                                    YesNoHabitSmallTile(
                                        isDarkTheme = isDarkTheme,
                                        modifier = Modifier.clickable { },
                                        yesNoHabit = habit,
                                        onToggelHabitStatus = { onYesNoHabitDailyUpdate(it) },
                                        onEditClick = {},
                                        currentSelectedDate = allHabitScreenState.currentSelectedDate,
                                        state = state,
                                        onYesNoHabitTap = {
                                            onYesNoHabitTap(habit.habitId!!, habit.categoryId)
                                        },
                                        onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal) },
                                        onArchieveTap = {
                                            habitId.value = habit.habitId!!
                                            habitType.value = HabitType.YES_NO_HABIT.ordinal
                                            archieveDialogOpen.value = true
                                        }
                                    )
                                }
                                // The only variant whose toggle callback carries a date as well as
                                // the habit. The pair is sent through
                                // onYesNoHabitDailyUpdateWeeklyTile, which emits
                                // MarkYesNoHabitProgressWeeklyTile, so a day other than
                                // currentSelectedDate can be marked.
                                if(habitTileType ==HabitTileType.WEEKDAY_TYPE )
                                {
                                    YesNoHabitWeeklyTile(
                                        isDarkTheme = isDarkTheme,
                                        modifier = Modifier.clickable { },
                                        yesNoHabit = habit,
                                        onToggelHabitStatus = { yesNoHabit, selectedDate ->
                                            onYesNoHabitDailyUpdateWeeklyTile(
                                                yesNoHabit,
                                                selectedDate
                                            )
                                        },
                                        onEditClick = {},
                                        currentSelectedDate = allHabitScreenState.currentSelectedDate,
                                        state = state,
                                        onYesNoHabitTap = {
                                            onYesNoHabitTap(habit.habitId!!, habit.categoryId)
                                        },
                                        onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal) },
                                        onArchieveTap = {
                                            habitId.value = habit.habitId!!
                                            habitType.value = HabitType.YES_NO_HABIT.ordinal
                                            archieveDialogOpen.value = true
                                        }
                                    )
                                }
                                // Uses the same daily toggle path as the heat map and small tiles,
                                // MarkYesNoHabitProgress with the habit only.
                                if(habitTileType ==HabitTileType.SIMPLE_TICK_TYPE )
                                {
                                    SimpleTickTile(
                                        isDarkTheme = isDarkTheme,
                                        modifier = Modifier.clickable { },
                                        yesNoHabit = habit,
                                        onToggelHabitStatus = { onYesNoHabitDailyUpdate(it) },
                                        onEditClick = {},
                                        currentSelectedDate = allHabitScreenState.currentSelectedDate,
                                        state = state,
                                        onYesNoHabitTap = {
                                            onYesNoHabitTap(habit.habitId!!, habit.categoryId)
                                        },
                                        onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal) },
                                        onArchieveTap = {
                                            habitId.value = habit.habitId!!
                                            habitType.value = HabitType.YES_NO_HABIT.ordinal
                                            archieveDialogOpen.value = true
                                        }
                                    )
                                }


                                // One 12dp gap follows each yes/no habit, whichever tile variant
                                // was drawn.
                                Spacer(modifier = Modifier.height(12.dp))

                            } else if (habit is CheckListHabit) {
                                // Checklist habits ignore habitTileType. Stats and archive both
                                // pass HabitType.CHECKLIST_GOAL_DAILY.ordinal, which is the Int
                                // the route and archive event receive, and item taps send the
                                // single CheckListItem to the view model.
                                CheckListHabitComponent(
                                    isDarkTheme = isDarkTheme,
                                    modifier = Modifier.clickable { },
                                    checkListHabit = habit as CheckListHabit,
                                    onToggelHabitStatus = { onCheckListItemClick(it) },
                                    onEditClick = {},
                                    currentSelectedDate =
                                    allHabitScreenState.currentSelectedDate,
                                    state = state,
                                    onCheckListHabitTap = {
                                        onCheckListHabitTap(
                                            habit.habitId!!,
                                            habit.categoryId
                                        )
                                    },
                                    onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.CHECKLIST_GOAL_DAILY.ordinal) },
                                    onArchieveTap = {
                                        habitId.value = habit.habitId!!
                                        habitType.value = HabitType.CHECKLIST_GOAL_DAILY.ordinal
                                        archieveDialogOpen.value = true
                                    }
                                )

                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    } else {
                        // Shown when the "all habits" source is empty. The 200dp spacer pushes the
                        // message down from the top, because the scrolling parent does not give
                        // this column a bounded height to centre in.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(200.dp))
                            Text(
                                text = "No habit found",
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            androidx.compose.material3.Text(
                                text = "Start tracking your habits now",
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                } else {

                    // The per-category branch always draws YesNoHabitComponent, whatever
                    // habitTileType is. Unlike the other branch, it passes no clickable modifier
                    // to the yes/no tile.
                    if (allHabitScreenState.habits.isNotEmpty()) {
                        allHabitScreenState.habits.forEach { habit ->
                            val state = remember { LazyGridState() }

                            if (habit is YesNoHabit) {
                                YesNoHabitComponent(
                                    isDarkTheme = isDarkTheme,
                                    yesNoHabit = habit,
                                    onToggelHabitStatus = { onYesNoHabitDailyUpdate(it) },
                                    onEditClick = {},
                                    currentSelectedDate =
                                    allHabitScreenState.currentSelectedDate,
                                    state = state,
                                    onYesNoHabitTap = {
                                        onYesNoHabitTap(
                                            habit.habitId!!,
                                            habit.categoryId
                                        )
                                    },
                                    onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal) },
                                    onArchieveTap = {
                                        habitId.value = habit.habitId!!
                                        habitType.value = HabitType.YES_NO_HABIT.ordinal
                                        archieveDialogOpen.value = true
                                    }
                                )

                                Spacer(modifier = Modifier.height(12.dp))

                            } else if (habit is CheckListHabit) {
                                // Same checklist tile as the "all habits" branch, so a checklist
                                // habit looks the same in both views.
                                CheckListHabitComponent(
                                    isDarkTheme = isDarkTheme,
                                    modifier = Modifier.clickable { },
                                    checkListHabit = habit as CheckListHabit,
                                    onToggelHabitStatus = { onCheckListItemClick(it) },
                                    onEditClick = {},
                                    currentSelectedDate =
                                    allHabitScreenState.currentSelectedDate,
                                    state = state,
                                    onCheckListHabitTap = {
                                        onCheckListHabitTap(
                                            habit.habitId!!,
                                            habit.categoryId
                                        )
                                    },
                                    onHabitStatsTap = { onHabitStatsTap(habit.habitId!!, HabitType.CHECKLIST_GOAL_DAILY.ordinal) },
                                    onArchieveTap = {
                                        habitId.value = habit.habitId!!
                                        habitType.value = HabitType.CHECKLIST_GOAL_DAILY.ordinal
                                        archieveDialogOpen.value = true
                                    }
                                )

                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    } else {
                        // Same empty-state text as the "all habits" branch, shown when the
                        // selected category has no habits.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(200.dp))
                            Text(
                                text = "No habit found",
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            androidx.compose.material3.Text(
                                text = "Start tracking your habits now",
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }


                // The bottom gap lets the last tile scroll up clear of the bottom corner where the
                // FAB sits.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }

        // OK runs onSelectDateDialogClick, which closes the dialog and then sends the picked date.
        // Cancel only toggles the flag, so a date picked but cancelled never reaches the view
        // model, although selectDateState keeps it.
        if (isSelectDateDialogVisible) {
            DatePickerComponent(
                state = selectDateState,
                onOkClick = onSelectDateDialogClick,
                onCancelClick = onToggelSelectDateDialog
            )
        }

        // Dismissing by swipe or scrim and the sheet's own close callback both clear the same
        // flag. Saving goes straight to onSaveNewCategory, which becomes the view model's
        // onSaveNewCategoryClick event.
        if (isCheckListItemSheetOpen) {
            ModalBottomSheet(
                onDismissRequest = { isCheckListItemSheetOpen = false },
                sheetState = checkListItemSheetState,
                modifier = Modifier.navigationBarsPadding()
            )
            {
                CategorySaveSheet(
                    text = text,
                    onSaveNewCategory = onSaveNewCategory,
                    onClose = { isCheckListItemSheetOpen = false }
                )
            }
        }

        // Deleting here passes only the category id to onCategoryItemDelete. The dialog stays open
        // and shows allHabitScreenState.categoryList as it is after the view model updates it.
        if (categoryDialogOpen) {
            CategoryListDialog(
                onDeleteItem = { item ->
                    onCategoryItemDelete(item)
                },
                categoryList = allHabitScreenState.categoryList,
                onClose = { categoryDialogOpen = false })

        }
        // Tapping outside or pressing back clears only the flag. habitId and habitType keep the
        // last chosen values until a tile's archive tap overwrites them.
        if (archieveDialogOpen.value) {
            androidx.compose.ui.window.Dialog(
                onDismissRequest = { archieveDialogOpen.value = false })
            {
                // ArchiveDialogSurface is called with the three state holders and the archive
                // callback, and the value it returns is then invoked as composable content.
                ArchiveDialogSurface(archieveDialogOpen, habitId, habitType, onHabitArchieveTap)()
            }

        }

        // showReviewDialog arrives already computed from pageCount and the submitted flag. A
        // five-star result runs the route's wrapper, which also marks the review as submitted in
        // the view model; other ratings only pass the feedback text on.
        if (showReviewDialog) {
            RatingBarComposable(
                onSubmitFeedback = { nonFiveStarRating(it) },
                onClose = { onDismissReviewDialog() },
                isDarkTheme = isDarkTheme,
                fiveStarRatingFeedback = fiveStarRating,
            )
        }
    }


}
