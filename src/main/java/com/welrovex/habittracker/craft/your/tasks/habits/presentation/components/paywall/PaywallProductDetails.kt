/*
 * Renders one subscription package as a centered vertical stack: period length, period unit,
 * formatted price, then a discount badge for monthly or yearly plans. All text is read from the
 * Package passed in, and no state is kept between recompositions. The unit string computed for the
 * second line also picks the badge, so the two always agree.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.revenuecat.purchases.Package

/**
 * Declared on ColumnScope, so it can only be called from inside a Column; the body uses no scope
 * members and nests its own Column.
 */
@Composable
fun ColumnScope.PaywallProductDetails(
    p: Package,
) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows the period length, e.g. 3 for a three-month product; with no period the template
        // yields the text "null".
        Text(
            text = "${p.product.period?.value}",
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Null when the product has no period; otherwise the enum name in uppercase, e.g. MONTH,
        // which the badge check below compares against.
        val periodUnit = p.product.period?.unit?.name?.uppercase()
        // Prints "null" when periodUnit is null.
        Text(
            text = "$periodUnit",
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black,
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The price string comes already formatted with its currency, so no locale handling
        // happens here.
        Text(
            text = p.product.price.formatted,
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The badge depends only on the unit, not the length: a 1-month and a 3-month package both
        // get "10%  Off", while WEEK, DAY or a null period get no badge.
        if (periodUnit == "MONTH") {
            // Background comes before padding in the chain, so the blue fill spans the full width
            // plus the 8dp vertical padding around the label.
            Text(
                text = "10%  Off",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .background(
                        color = Color(0xFF008EFF),
                    )
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        } else if (periodUnit == "YEAR") {
            // Same badge styling as the monthly branch; only the label differs.
            Text(
                text = "50%  Off",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .background(
                        color = Color(0xFF008EFF),
                    )
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
    }
}
