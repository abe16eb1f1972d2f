/*
 * Holds one student's fee report row as an immutable value: identity, contact, Double amounts and
 * overdue details.
 */
package com.example.eschoolrpg.shared

/**
 * Being a data class, rows compare equal only when every field matches.
 */
data class FeeReportRow(
    val srNo: String,         val studentName: String,  val className: String,
    val section: String,      val mobile: String,
    val setTotal: Double,     val paid: Double,          val concession: Double,
    val fine: Double,         val pending: Double,
    val overdueDays: Int,     val overdueNames: String
)
