package com.example.eschoolrpg.shared

// ---------------------------------------------------------------------------
// Report row — one row of the salary report / staff salary table.
// ---------------------------------------------------------------------------

data class SalaryReportRow(
    val staffId: String,
    val staffName: String,
    val designation: String,
    val mobile: String,
    val month: String,
    val gross: Double,
    val deduct: Double,
    val net: Double,
    val paid: Double,
    val pending: Double,
    val status: String,
    val payslipNo: String = "",
    val paymentMode: String = ""
)
