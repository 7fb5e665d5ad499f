/*
 * Lists finance icons, each pairing a drawable resource with an integer storedId. The same names
 * and pairs also appear in Icons, whose asRes turns any of these storedIds back into its drawable.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

import com.welrovex.habittracker.craft.your.tasks.R

/**
 * The storedIds run 1 to 8, with Savings at 104, and do not follow declaration order, so an
 * entry's position is not its id. An id changed here must still match its twin in Icons, or
 * Icons.asRes will return a different drawable or throw for it.
 */
enum class FinanceIcons(
    val resId: Int,
    val storedId: Int,
) {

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
    )

}
