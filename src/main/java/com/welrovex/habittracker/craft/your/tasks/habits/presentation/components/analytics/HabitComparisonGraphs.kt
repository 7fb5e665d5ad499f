/*
 * Turns habit progress records into completion counts per month or per year and draws them as a
 * smooth, filled line chart in Compose. HabitComparisonGraphs reduces either yes/no or checklist
 * progress to a list of completed dates and hands it to CompletionGraphByMonth. That function
 * groups the dates by month of the selected year, or by calendar year, into one value per x
 * position. Two chips switch between the twelve-month view and an eleven-year window, and arrow
 * buttons step the selected year in the monthly view. Inside the Canvas, one pass computes a point
 * per entry, a second builds the cubic curve and its gradient fill from those points, and a last
 * pass draws labels, dots and counts on top.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import android.graphics.PointF
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import java.time.LocalDate
import java.time.Month
import java.time.Year

/**
 * Only one source feeds the graph: yes/no progress wins whenever it has any entry, and checklist
 * progress is read only when the yes/no list is empty. Dates are passed on as given, so a date
 * that appears twice is counted twice.
 */
@Composable
fun HabitComparisonGraphs(
    modifier: Modifier = Modifier,
    yesNoHabitProgress: List<YesNoHabitProgress>,
    checkListHabitProgress: List<CheckListHabitProgress>,
    isDarkTheme: Boolean,
    tileColor: Int
) {
    val completionDates = if (yesNoHabitProgress.isNotEmpty()) {
        yesNoHabitProgress.mapNotNull {
            if (it.isCompleted) it.date else null
        }
    } else {
        // A checklist day counts only when its progress equals exactly 1f, so a partly done day
        // such as 0.99f is left out.
        checkListHabitProgress.mapNotNull {
            if (it.progress == 1f) it.date else null
        }
    }

    CompletionGraphByMonth(
        modifier = modifier,
        completionDates = completionDates,
        isDarkTheme = isDarkTheme,
        tileColor = tileColor
    )
}

/**
 * Each bar value is the number of entries of completionDates in that bucket, not the number of
 * distinct days. The monthly view reads only dates of selectedYear, while the yearly view reads
 * every date.
 */
@Composable
fun CompletionGraphByMonth(
    modifier: Modifier = Modifier,
    completionDates: List<LocalDate>,
    isDarkTheme: Boolean,
    tileColor: Int
) {
    // Kept with remember, not rememberSaveable, so the view goes back to monthly when this
    // composable is recreated, while selectedYear below is restored from saved state.
    val graphType = remember { mutableStateOf(GraphType.MOTHLY.ordinal) }
    val selectedYear = rememberSaveable { mutableStateOf(Year.now()) }
    // Recomputed on every recomposition, so changing selectedYear with the arrows refilters the
    // dates right away.
    val filteredCompletionDates = completionDates.filter {
        it.year == selectedYear.value.value
    }

    val graphData = filteredCompletionDates.groupBy { it.month }.map {
        it.key to it.value.size
    }.toMap()

    // Always twelve pairs in calendar order, with 0 for months that have no completion, so every
    // month gets a point even when graphData is empty.
    val months = Month.entries.map {
        it to (graphData[it]?:0)
    }

    val yearlyGraphData = completionDates.groupBy { it.year }.map {
        it.key to it.value.size
    }.toMap()

    // Keys are Month values in one view and Int years in the other, hence Comparable<*>. The
    // yearly window is centred on the current year, not on selectedYear: current year minus five
    // through plus five gives eleven entries.
    val selectedGraphData: List<Pair<Comparable<*>, Int>> = if (graphType.value == GraphType.MOTHLY.ordinal) {
        months
    } else {
        (Year.now().minusYears(5L).value..(Year.now().plusYears(5L)).value).map {
            it to (yearlyGraphData[it] ?: 0)
        }
    }

    // Count that reaches the top of the canvas. A point's height is (count - yEndPoint + 1) /
    // (yStartPoint - yEndPoint + 1) of the distance from the baseline to the top edge. In the
    // monthly view a count of 10 gives 11/33, one third of the way up, and 32 gives the full
    // height. A count of 0 still sits 1/33 above the baseline. In the yearly view 367 reaches the
    // top.
    val yStartPoint = if (graphType.value == GraphType.MOTHLY.ordinal) {
        32
    } else {
        367
    }

    val yEndPoint = 0

    val yGap = if (graphType.value == GraphType.MOTHLY.ordinal) {
        +1
    } else {
        4
    }
    val textMeasurer = rememberTextMeasurer()
    val textStyle = TextStyle(
        color = if (isDarkTheme) Color.White else Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val categoriesTextStyle = TextStyle(
        color = if (isDarkTheme) Color.White else Color.Black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
    // Measured once with a sample label. Only its height is used: it places the baseline for the
    // fill's closing lines and for the gradient end.
    val categoriesTextLayout = remember {
        val text = if (graphType.value == GraphType.MOTHLY.ordinal) "JAN" else "2024"
        textMeasurer.measure(
            text = text,
            style = categoriesTextStyle
        )
    }

    // The surface colour follows isDarkTheme, and the text styles above switch between white and
    // black to match it.
    Box(
        Modifier
            .wrapContentSize()
            .background(
                color = if (isDarkTheme) Color(0xFF161618) else Color(0xFFFFFFFF),
                shape = MaterialTheme.shapes.small
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The year arrows appear only in the monthly view, because the yearly data does not
            // depend on selectedYear.
            if (graphType.value != GraphType.YEARLY.ordinal) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Years can be stepped without bound. A year with no data shows twelve points
                    // at the zero height.
                    IconButton(
                        onClick = {
                            selectedYear.value = selectedYear.value.minusYears(1)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "Previous Year"
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "${selectedYear.value.value}",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(
                        onClick = {
                            selectedYear.value = selectedYear.value.plusYears(1)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = "Next Year"
                        )
                    }
                }
            }
            Spacer(
                Modifier.height(24.dp)
            )
            // Point i sits at paddingStart + gapStart * i, so the twelfth month lands at 10 + 50 *
            // 11 = 560dp. The canvas width adds a second paddingStart and another 32dp: 20 + 550 +
            // 32 = 602dp. This leaves room for the last label, which is centred on that x.
            val paddingStart = 10.dp
            val gapStart = 50.dp
            val totalGapStart = paddingStart * 2 + gapStart * 11 + 32.dp
            // Holds one point per entry of selectedGraphData. The first loop in the Canvas refills
            // it on every draw and the curve code reads it.
            val xPositionCoOrdinates = mutableListOf<PointF>()
            // The canvas has a fixed 602dp width, so on a narrower screen this row scrolls
            // sideways instead of squeezing the points together.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Inside horizontalScroll the width has no upper bound, so the size comes from
                // width(totalGapStart), and the height is fixed at 150dp.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(totalGapStart)
                        .height(150.dp)
                ) {
                    // The draw block can run again without a recomposition, and the point list
                    // lives outside it, so the list is cleared first. Without this, a second draw
                    // would append a second set of points and the curve would jump back to the
                    // start.
                    val canvasHeight = this.size.height
                    xPositionCoOrdinates.clear()
                    val path = Path()
                    val controlPoint2 = mutableListOf<PointF>()

                    // First pass: computes the y of each point. The baseline is canvasHeight -
                    // 4dp, minus half a label height, minus 8dp, which leaves room for the label
                    // drawn centred at canvasHeight - 4dp. Entry 0 adds its own point, and every
                    // other entry except the last adds the point of its successor. The list
                    // therefore ends with exactly one point per entry, in order.
                    selectedGraphData.forEachIndexed { index, it ->
                        val categories = it.first
                        val gameData = it.second
                        // Only the height of this layout is used here. slice(0..2) needs at least
                        // three characters, which both month names and four-digit years have.
                        val categoryTextLayout = textMeasurer.measure(
                            text = categories.toString().slice(0..2),
                            style = categoriesTextStyle
                        )
                        val x = paddingStart.toPx() + gapStart.toPx() * (index)
                        val y =
                            canvasHeight - 4.dp.toPx()
                        if (index == 0) {
                            path.moveTo(
                                x,
                                y
                                        - categoryTextLayout.size.height / 2f
                                        - 8.dp.toPx()
                                        - (gameData - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (y - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                            )
                            xPositionCoOrdinates.add(
                                PointF(
                                    x,
                                    y
                                            - categoryTextLayout.size.height / 2f
                                            - 8.dp.toPx()
                                            - (gameData - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (y - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                                )
                            )
                        }
                        // Inside this check the index selector below always yields index + 1,
                        // because the last index is excluded.
                        if (index != selectedGraphData.size - 1) {
                            val nextX = (paddingStart.toPx() + gapStart.toPx() * (index + 1))
                            val nextY =
                                canvasHeight - 4.dp.toPx()
                            path.lineTo(
                                nextX,
                                (
                                        nextY
                                                - categoryTextLayout.size.height / 2f
                                                - 8.dp.toPx()
                                                - (selectedGraphData[if (index < selectedGraphData.size - 1) index + 1 else index].second - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (nextY - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                                        )
                            )
                            xPositionCoOrdinates.add(
                                PointF(
                                    nextX,
                                    (
                                            nextY
                                                    - categoryTextLayout.size.height / 2f
                                                    - 8.dp.toPx()
                                                    - (selectedGraphData[if (index < selectedGraphData.size - 1) index + 1 else index].second - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (nextY - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                                            )
                                )
                            )
                        }
                    }

                    path.lineTo(
                        paddingStart.toPx() + gapStart.toPx() * 11,
                        canvasHeight - 4.dp.toPx() - categoriesTextLayout.size.height / 2f - 8.dp.toPx()
                    )
                    path.lineTo(
                        paddingStart.toPx() + gapStart.toPx() * 0,
                        canvasHeight - 4.dp.toPx() - categoriesTextLayout.size.height / 2f - 8.dp.toPx()
                    )

                    path.close()

                    // Together with controlPoint2, this holds one entry per neighbouring pair (N -
                    // 1 for N points), where index i describes the segment from point i to point i
                    // + 1. Because each segment's control points share its end heights, the curve
                    // leaves and enters every point flat. It also stays between the two heights,
                    // so it never dips below the lower neighbour or rises above the higher one.
                    val path2 = mutableListOf<PointF>()
                    // control points sit halfway between two points, at the previous and the current point's height
                    (1 until xPositionCoOrdinates.size).forEach{
                        path2.add(
                            PointF(
                                (xPositionCoOrdinates[it].x + xPositionCoOrdinates[it - 1].x) / 2 ,
                                xPositionCoOrdinates[it - 1].y
                            )
                        )
                        controlPoint2.add(
                            PointF(
                                (xPositionCoOrdinates[it].x + xPositionCoOrdinates[it - 1].x) / 2,
                                xPositionCoOrdinates[it].y
                            )
                        )
                    }
                    val controlledCurve = Path()
                    controlledCurve.reset()
                    // first() needs a non-empty list. selectedGraphData always has 11 or 12
                    // entries, so there are always points here.
                    controlledCurve.moveTo(xPositionCoOrdinates.first().x, xPositionCoOrdinates.first().y)

                    // smooth curve through the points, one cubic segment per pair of neighbours
                    (xPositionCoOrdinates.indices - xPositionCoOrdinates.lastIndex).forEach { pointer ->
                        val nextPos = xPositionCoOrdinates[pointer + 1]
                        // Subtracting lastIndex from indices leaves 0..N-2, so pointer + 1 and
                        // path2[pointer] both stay in range. For 12 months that is 11 segments.
                        controlledCurve.cubicTo(
                            path2[pointer].x, path2[pointer].y,
                            controlPoint2[pointer].x, controlPoint2[pointer].y,
                            nextPos.x, nextPos.y
                        )

                    }

                    // copy of the curve that is closed along the baseline for the gradient fill
                    val fillPath = android.graphics.Path(controlledCurve.asAndroidPath()).asComposePath()

                    // add a line from the last point down to the baseline
                    fillPath.lineTo(
                        xPositionCoOrdinates.last().x,
                        (canvasHeight - 4.dp.toPx() - categoriesTextLayout.size.height / 2f - 8.dp.toPx())
                    )

                    // add line from the bottom and to start
                    fillPath.lineTo(
                        paddingStart.toPx() + gapStart.toPx() * 0,
                        canvasHeight - 4.dp.toPx() - categoriesTextLayout.size.height / 2f - 8.dp.toPx()
                    )

                    // Closing adds the left edge from the baseline back up to the first point, at
                    // the same x. The fill is bounded by the curve, the last point's x, the
                    // baseline and the first point's x. It is drawn from a copy, so these extra
                    // edges never show up in the stroked curve.
                    fillPath.close()

                    // The gradient runs from full tileColor at the canvas top to transparent at
                    // the baseline. Areas under high points therefore look stronger than areas
                    // under low ones.
                    drawPath(
                        path = fillPath,
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(tileColor),
                                Color.Transparent
                            ),
                            startY = 0f,
                            endY = canvasHeight - 4.dp.toPx() - categoriesTextLayout.size.height / 2f - 8.dp.toPx(),
                        )
                    )

                    // Drawn after the fill so the 2dp line sits on top of the gradient.
                    drawPath(
                        path = controlledCurve,
                        color = Color(tileColor),
                        style = Stroke(width = 2.dp.toPx())
                    )

                    // Last pass, drawn after the curve so labels, dots and counts appear on top.
                    // It repeats the first pass's y formula, so each dot lands on its curve point.
                    selectedGraphData.forEachIndexed { index, it ->
                        val categories = it.first
                        val gameData = it.second
                        val categoryTextLayout = textMeasurer.measure(
                            text = categories.toString().slice(0..(if(graphType.value == GraphType.MOTHLY.ordinal) 2 else 3)),
                            style = categoriesTextStyle
                        )
                        val x = paddingStart.toPx() + gapStart.toPx() * (index)
                        val y =
                            canvasHeight - 4.dp.toPx()
                        // The label is centred on the point's x and on canvasHeight - 4dp, below
                        // the baseline used for the curve.
                        drawText(
                            textLayoutResult = categoryTextLayout,
                            topLeft = Offset(
                                x = x - categoryTextLayout.size.width / 2f,
                                y = y - categoryTextLayout.size.height / 2f
                            )
                        )
                        // The dot is drawn over the curve end point so each value is visible even
                        // where the curve is flat.
                        drawCircle(
                            color = Color(tileColor),
                            radius = 4.dp.toPx(),
                            center = Offset(
                                x,
                                y
                                        - categoryTextLayout.size.height / 2f
                                        - 8.dp.toPx()
                                        - (gameData - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (y - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                            )
                        )
                        val gameDataText = textMeasurer.measure(
                            text = gameData.toString(),
                            style = textStyle
                        )
                        // Zero counts get a dot but no number. Other counts are written centred on
                        // x, 24dp above the dot's height.
                        if (gameData != 0) {
                            drawText(
                                textLayoutResult = gameDataText,
                                topLeft = Offset(
                                    x = x - gameDataText.size.width / 2f,
                                    y = (
                                            y
                                                    - categoryTextLayout.size.height / 2f
                                                    - 8.dp.toPx()
                                                    - (gameData - yEndPoint + 1).toFloat() / (yStartPoint - yEndPoint + 1) * (y - categoryTextLayout.size.height / 2f - 8.dp.toPx())
                                            ) - 24.dp.toPx()
                                )
                            )
                        }
                    }
                }
            }
            // The two chips form one segmented control: the month chip rounds only its left
            // corners and the year chip only its right ones, and neither has a border.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Unselected chips use tileColor at 60% alpha and the selected chip uses it at
                // full strength. Tapping sets graphType, which recomposes with the other data set,
                // y scale and label length.
                FilterChip(
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 8.dp
                    ),
                    border = BorderStroke(0.dp, Color.Transparent),
                    selected = graphType.value == GraphType.MOTHLY.ordinal,
                    colors = FilterChipDefaults.filterChipColors().copy(
                        containerColor = Color(tileColor).copy(alpha = 0.6f),
                        selectedContainerColor = Color(tileColor)
                    ),
                    label = {
                        Text(
                            text = "Month",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = if (isDarkTheme) Color.Black else Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    },
                    onClick = {
                        graphType.value = GraphType.MOTHLY.ordinal
                    }
                )
                // Choosing the yearly view also hides the year arrows above, since that view does
                // not use selectedYear.
                FilterChip(
                    selected = graphType.value == GraphType.YEARLY.ordinal,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp
                    ),
                    border = BorderStroke(0.dp, Color.Transparent),
                    colors = FilterChipDefaults.filterChipColors().copy(
                        containerColor = Color(tileColor).copy(alpha = 0.6f),
                        selectedContainerColor = Color(tileColor)
                    ),
                    label = {
                        Text(
                            text = "Year",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = if (isDarkTheme) Color.Black else Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    },
                    onClick = {
                        graphType.value = GraphType.YEARLY.ordinal
                    }
                )
            }
        }
    }
}
