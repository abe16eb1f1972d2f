package com.example.eschoolrpg.shared

import androidx.compose.runtime.internal.StabilityInferred

/** A student's fee position (totals + overdue). */
@StabilityInferred(parameters = 0)
data class StudentFeePosition(
    val setTotal: Double,
    val paidTotal: Double,
    val concessionTotal: Double,
    val fineTotal: Double,
    val pending: Double,
    val overdueDays: Int,
    val overdueNames: List<String>
)
