/*
 * Renders a subscription package card's body as a centered column showing the period length, the
 * period unit in uppercase, the store-formatted price and, for monthly or yearly periods, a
 * full-width blue discount badge. Every value is read from the RevenueCat package's product on
 * each composition, and nothing is stored or changed. As a ColumnScope extension, it must be
 * called inside a Column, and it lays out its own nested Column.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import java.util.Locale

@Composable
fun ColumnScope.PremiumPackageCardContent(pkg: Package){
    Column(modifier = Modifier.padding(top = 12.dp),  verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Shows the period count, for example 1 for a one-month period. If there is no period, the
        // nullable chain ends in null, whose toString gives the text "null".
        Text(
            text = pkg.product.period?.value.toString(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Uppercases the unit's enum name with Locale.ROOT, so the text is the same on every
        // device locale. A missing period again prints "null".
        Text(
            text = pkg.product.period?.unit?.name?.uppercase(Locale.ROOT).toString(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),

            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = pkg.product.price.formatted.toString(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Spacer(modifier = Modifier.height(20.dp))
        // Chooses the badge from the uppercased unit name: MONTH shows 10% and YEAR shows 50%. Any
        // other unit, or a missing period, shows no badge, leaving only the 20dp spacer under the
        // price.
        if(pkg.product.period?.unit?.name?.uppercase(Locale.ROOT) == "MONTH"){
            // The background comes before the padding, so the blue covers the padded area across
            // the full width.
            Text(
                text = "10%  Off",
                modifier = Modifier
                    .background(Color(0xFF008EFF))
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }else{
            // Reached only when the unit is not MONTH, so a package shows at most one badge. WEEK
            // or DAY units fall through and draw nothing.
            if (pkg.product.period?.unit?.name?.uppercase(Locale.ROOT) == "YEAR"){
                Text(
                    text = "50%  Off",
                    modifier = Modifier
                        .background(Color(0xFF008EFF))
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }


        }

    }

}
