/*
 * Maps each icon to a drawable resource and to an integer id, storedId, and turns such an id back
 * into a drawable through asRes. It holds every entry of FinanceIcons, SportsIcons, MedicalIcons
 * and MiscellaneousIcons under the same names, drawables and storedIds. It adds Default at 0 and
 * further entries numbered from 101 up that only this type has. A storedId taken from any of those
 * category enums can therefore be resolved here. A new id added to a category enum must also be
 * added here, or asRes will throw for it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

import com.welrovex.habittracker.craft.your.tasks.R

/**
 * resId is a generated R.drawable reference, which is not fixed across builds, while storedId is a
 * number written in source, so storedId is the value to keep and compare. storedId does not follow
 * declaration order: Savings is second but has 104, and Esports with 91 sits between 29 and 30.
 * Neither ordinal nor position in values() stands in for it. Every storedId here is distinct, but
 * Food (75) and Dining (116) share one drawable, so a resId alone does not identify a single
 * entry.
 */
enum class Icons(val resId: Int, val storedId: Int) {

    // Option for no icon
    Default(
        R.drawable.earthquake_fill0_wght100_grad0_opsz24,
        0
    ),

    /**
     * Savings icon
     */
    Savings(
        R.drawable.savings_fill0_wght100_grad0_opsz24,
        104
    ),

    /**
     * Account balance icon
     */
    AccountBalance(
        R.drawable.account_balance_fill0_wght100_grad0_opsz24,
        5
    ),

    /**
     * Account Balance Wallet
     */
    AccountBalanceWallet(
        R.drawable.account_balance_wallet_fill0_wght100_grad0_opsz24,
        1
    ),

    /**
     * Credit Card icon
     */
    CreditCard(
        R.drawable.credit_card_fill0_wght100_grad0_opsz24,
        2
    ),

    /**
     * Finance Chart
     */
    Finance(
        R.drawable.finance_fill0_wght100_grad0_opsz24,
        3
    ),

    /**
     * Candle Stick chart
     */
    CandleStickChart(
        R.drawable.candlestick_chart_fill0_wght100_grad0_opsz24,
        4
    ),

    /**
     * Payments icon
     */
    Payments(
        R.drawable.payments_fill0_wght100_grad0_opsz24,
        6
    ),

    /**
     * Bitcoin icon
     */
    Bitcoin(
        R.drawable.currency_bitcoin_fill0_wght100_grad0_opsz24,
        7
    ),

    /**
     * Calculate Icon
     */
    Calculate(
        R.drawable.calculate_fill0_wght100_grad0_opsz24,
        8
    ),

    /**
     * Sprint icon
     */
    Sprint(
        R.drawable.sprint_fill0_wght100_grad0_opsz24,
        21
    ),

    /**
     * Hiking icon
     */
    Hiking(
        R.drawable.hiking_fill0_wght100_grad0_opsz24,
        23
    ),

    /**
     * Basketball icon
     */
    BasketBall(
        R.drawable.sports_basketball_fill0_wght100_grad0_opsz24,
        24
    ),

    /**
     * MotorSports icon
     */
    MotorSports(
        R.drawable.sports_motorsports_fill0_wght100_grad0_opsz24,
        26
    ),

    /**
     * Yoga
     */
    Yoga(
        R.drawable.self_improvement_fill0_wght100_grad0_opsz24,
        27
    ),

    /**
     * Physical Therapy icon
     */
    Therapy(
        R.drawable.physical_therapy_fill0_wght100_grad0_opsz24,
        28
    ),

    /**
     * Exercise icon
     */
    Exercise(
        R.drawable.exercise_fill0_wght100_grad0_opsz24,
        29
    ),

    /**
     * Esports icon
     */
    Esports(
        R.drawable.sports_esports_fill0_wght100_grad0_opsz24,
        91
    ),

    /**
     * Football icon
     */
    Football(
        R.drawable.sports_football_fill0_wght100_grad0_opsz24,
        30
    ),

    /**
     * Surfing icon
     */
    Surfing(
        R.drawable.surfing_fill0_wght100_grad0_opsz24,
        31
    ),

    // Medical icons

    /**
     * Medical service icon
     */
    MedicalService(
        R.drawable.medical_services_fill0_wght100_grad0_opsz24,
        51
    ),

    /**
     * Pill icon
     */
    Pill(
        R.drawable.pill_fill0_wght100_grad0_opsz24,
        52
    ),

    /**
     * Medical information icon
     */
    MedicalInformation(
        R.drawable.admin_meds_fill0_wght100_grad0_opsz24,
        53
    ),

    /**
     * Stethoscope icon
     */
    Stechscope(
        R.drawable.cardiology_fill0_wght100_grad0_opsz24,
        54
    ),

    // Miscellaneous icons

    /**
     * Music icon
     */
    Music(
        R.drawable.headphones_fill0_wght100_grad0_opsz24,
        71
    ),

    /**
     * Smoke icon
     */
    Smoke(
        R.drawable.smoke_free_fill0_wght100_grad0_opsz24,
        72
    ),

    /**
     * Hydration icon
     */
    Hydration(
        R.drawable.water_bottle_fill0_wght100_grad0_opsz24,
        74
    ),

    /**
     * Food icon
     */
    Food(
        R.drawable.ramen_dining_fill0_wght100_grad0_opsz24,
        75
    ),

    /**
     * Nutrition icon
     */
    Nutrition(
        R.drawable.nutrition_fill0_wght100_grad0_opsz24,
        76
    ),

    /**
     * Bed icon
     */
    Bed(
        R.drawable.bed_fill0_wght100_grad0_opsz24,
        77
    ),

    /**
     * Book reading
     */
    BoodReading(
        R.drawable.menu_book_fill0_wght100_grad0_opsz24,
        79
    ),

    /**
     * Music Note
     */
    MusicNote(
        R.drawable.music_note_fill0_wght100_grad0_opsz24,
        81
    ),

    /**
     * Writing icon
     */
    Writing(
        R.drawable.edit_square_fill0_wght100_grad0_opsz24,
        83
    ),

    /**
     * Programming icon
     */
    Code(
        R.drawable.code_fill0_wght100_grad0_opsz24,
        101
    ),

    /**
     * Celebration icon
     */
    Celebration(
        R.drawable.celebration_fill0_wght100_grad0_opsz24,
        102
    ),

    /**
     * Timer icon
     */
    Timer(
        R.drawable.timer_fill0_wght100_grad0_opsz24,
        105
    ),

    /**
     * Call icon
     */
    Call(
        R.drawable.call_fill0_wght100_grad0_opsz24,
        106
    ),

    /**
     * Bath tub icon
     */
    BathTub(
        R.drawable.bathtub_fill0_wght100_grad0_opsz24,
        107
    ),

    /**
     * Shopping cart
     */
    ShoppingCart(
        R.drawable.shopping_cart_fill0_wght100_grad0_opsz24,
        108
    ),

    /**
     * Local shipping icon
     */
    LocalShipping(
        R.drawable.local_shipping_fill0_wght100_grad0_opsz24,
        109
    ),

    /**
     * Setting icon
     */
    Setting(
        R.drawable.settings_fill0_wght100_grad0_opsz24,
        110
    ),

    /**
     * Plant icon
     */
    PlotPlant(
        R.drawable.potted_plant_fill0_wght100_grad0_opsz24,
        111
    ),

    /**
     * Construction icon
     */
    Construction(
        R.drawable.construction_fill0_wght100_grad0_opsz24,
        112
    ),

    /**
     * Swimming icon
     */
    Swimming(
        R.drawable.pool_fill0_wght100_grad0_opsz24,
        113
    ),

    /**
     * Cricket icon
     */
    Cricket(
        R.drawable.sports_cricket_fill0_wght100_grad0_opsz24,
        114
    ),

    /**
     * Outdoors icon
     */
    Outdoors(
        R.drawable.sports_and_outdoors_fill0_wght100_grad0_opsz24,
        115
    ),

    /**
     * Dining
     */
    Dining(
        R.drawable.ramen_dining_fill0_wght100_grad0_opsz24,
        116
    ),

    /**
     * NightLife icon
     */
    NightLife(
        R.drawable.nightlife_fill0_wght100_grad0_opsz24,
        117
    ),

    /**
     * Food beverage icon
     */

    FoodBreveage(
        R.drawable.emoji_food_beverage_fill0_wght100_grad0_opsz24,
        118
    );


    /**
     * Holds the lookup from a storedId to a drawable. Because it sits on the companion, it is
     * called as Icons.asRes without an instance.
     */
    companion object {
        /**
         * Scans values() in declaration order and returns the resId of the first entry whose
         * storedId equals stored. Since storedIds are distinct, at most one entry can match. For
         * example, asRes(3) passes Default, Savings, AccountBalance, AccountBalanceWallet and
         * CreditCard, stops at Finance and returns its finance drawable, while asRes(0) returns
         * Default's drawable. An id with no entry, such as 22 or 73, makes first throw
         * NoSuchElementException, so callers must pass only ids declared here. values() builds a
         * fresh array on each call.
         */
        fun asRes(stored: Int): Int =
            Icons.values().first { it.storedId == stored }.resId
    }
}
