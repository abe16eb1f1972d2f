package com.example.eschoolrpg.shared

import androidx.compose.runtime.internal.StabilityInferred

/** A staff member's salary position. */
@StabilityInferred(parameters = 1)
data class StaffSalaryPosition(
    val gross: Double,
    val deduct: Double,
    val net: Double,
    val paidThisMonth: Double,
    val pendingThisMonth: Double,
    val lifetimePaid: Double,
    val status: String
)
