/*
 * Hosts the whole Compose UI. onCreate holds both the splash and the navigation graph until
 * MainViewModel.isReady turns true, then turns the stored theme ordinal into a dark or light color
 * scheme. It passes the document launchers and the intent helpers down to the graph as callbacks.
 * Both launchers are fields, because registration has to happen before the activity starts, and
 * both hand the injected database to BackupAndRestore. Paywall purchase callbacks write the new
 * flag into the view model, and its isSubscribed flow feeds the graph again.
 */
package com.welrovex.habittracker.craft.your.tasks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.revenuecat.purchases.Package
import com.welrovex.habittracker.craft.your.tasks.habits.HabitDestinations
import com.welrovex.habittracker.craft.your.tasks.habits.HabitFeatureNavigation
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.BackupAndRestore
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's one activity: keeps the splash until MainViewModel is ready, applies the stored theme
 * and hosts the habit navigation graph, starting at onboarding until it has been shown. It is the
 * purchase listener that feeds the subscription state, and it runs backups and restores through
 * the system's document picker.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity(), PurchaseListener {

    /**
     * Hilt sets this during creation. The two launcher callbacks are the only readers, and they
     * run after onCreate.
     */
    @Inject
    lateinit var db: HabitDatabase

    /**
     * This is a lazy delegate: the view model is created on first read and survives rotation, so
     * the collected flows keep their values.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * CreateDocument lets the user choose where the file goes, and the launch input is the
     * suggested file name. A null uri means the picker was cancelled, so nothing is written.
     */
    private val backUpLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        uri?.let { BackupAndRestore.backUp(this, db, it) }
    }

    /**
     * OpenDocument takes a MIME filter array. A null uri after a cancel skips the restore
     * entirely.
     */
    private val restoreLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let {
            // Result callbacks run on the main thread, so the whole file is read and written there
            // before the restart.
            BackupAndRestore.restore(this, db, it)
            // A new activity gets new view models, which read the restored file.
            finish()
            // A fresh instance runs onCreate again, so the splash waits for isReady once more and
            // the start destination is chosen again.
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash API requires this call before super.onCreate. The condition is polled until
        // it returns false, and it reads .value directly because no composition exists yet.
        installSplashScreen().setKeepOnScreenCondition { !viewModel.isReady.value }
        super.onCreate(savedInstanceState)
        setContent {
            // Each flow is collected only while the lifecycle is at least STARTED, so updates
            // pause in the background.
            val theme by viewModel.themeState.collectAsStateWithLifecycle()
            val isReady by viewModel.isReady.collectAsStateWithLifecycle()
            val isOnBoardingShowed by viewModel.isOnBoardingShowed.collectAsStateWithLifecycle()
            val isSubscribed by viewModel.isSubscribed.collectAsStateWithLifecycle()
            val habitTileType by viewModel.habitTileType.collectAsStateWithLifecycle()
            // theme indexes Theme.entries, so reordering that enum changes what stored values
            // mean, and a value outside its range throws.
            val isDarkTheme = when (Theme.entries[theme]) {
                Theme.LIGHT_THEME -> false
                Theme.DARK_THEME -> true
                Theme.SYSTEM_DEFAULT -> isSystemInDarkTheme()
            }
            // These are the default Material schemes, with no dynamic color.
            MaterialTheme(colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme()) {
                Surface {
                    // The start destination depends on the stored onboarding flag, read by then.
                    if (isReady) {
                        // The backup file is suggested as "<DATABASE_NAME>-backup". The restore
                        // picker accepts any type. listener = this routes paywall results to the
                        // overrides below. rateApp and fiveStarRating both open the store listing.
                        HabitFeatureNavigation(
                            backUp = { backUpLauncher.launch("${HabitDatabase.DATABASE_NAME}-backup") },
                            restore = { restoreLauncher.launch(arrayOf("*/*")) },
                            habitTileType = habitTileType,
                            navController = rememberNavController(),
                            isExpanded = false,
                            startDestination = if (isOnBoardingShowed) HabitDestinations.ALL_HABIT_SCREEN else HabitDestinations.ONBOARDING_SCREEN,
                            isDarkTheme = isDarkTheme,
                            rateApp = ::openStoreListing,
                            isSubscribed = isSubscribed,
                            openManageSubscription = {
                                open("https://play.google.com/store/account/subscriptions?package=$packageName")
                            },
                            listener = this,
                            fiveStarRating = ::openStoreListing,
                            nonFiveStarRating = ::sendFeedback,
                            purchasePackageClickError = { Toast.makeText(this, it, Toast.LENGTH_LONG).show() },
                            onGoToPremiumScreenClick = { Log.d("paywall", "opened from $it") },
                            onYesNoHabitScreenVisit = {},
                            onChecklistHabitScreenVisit = {},
                        )
                    }
                }
            }
        }
    }

    private fun openStoreListing() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            open("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    private fun open(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun sendFeedback(feedback: String) {
        // ACTION_SENDTO with a bare mailto: offers only email apps. No recipient is set, and the
        // subject is the app name plus " feedback".
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback")
            .putExtra(Intent.EXTRA_TEXT, feedback)
        // The chooser appears every time, even when a default mail app is set.
        startActivity(Intent.createChooser(email, "Send feedback"))
    }

    /**
     * Starting a purchase changes nothing here; only the outcome is stored.
     */
    override fun onPurchaseStarted(packageToPurchase: Package) = Unit

    override fun onPurchaseCompleted(isSubscribed: Boolean) = viewModel.updateSubscribedInfo1(isSubscribed)

    /**
     * An error also forwards the reported flag, so the stored state follows the listener whether
     * or not the purchase succeeded.
     */
    override fun onPurchaseErrored(isSubscribed: Boolean) = viewModel.updateSubscribedInfo1(isSubscribed)

    /**
     * A cancel leaves the stored subscription state unchanged.
     */
    override fun onPurchaseCancelled() = Unit
}
