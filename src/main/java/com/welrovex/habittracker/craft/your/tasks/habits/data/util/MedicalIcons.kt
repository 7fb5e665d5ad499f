/*
 * Lists medical icons as drawable and storedId pairs, repeated with identical values in Icons,
 * which resolves the ids through asRes.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

import com.welrovex.habittracker.craft.your.tasks.R

/**
 * storedIds 51 to 54 follow declaration order here, and each must stay equal to the matching Icons
 * entry.
 */
enum class MedicalIcons(
    val resId: Int,
    val storedId: Int
) {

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
    )

}
