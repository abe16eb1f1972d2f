/*
 * Flat, immutable record of one fee payment, with string dates and a double amount.
 */
package com.example.eschoolrpg.shared

data class FeeCollectionRow(
    val receiptNo: String,
    val paymentDate: String,
    val srNo: String,
    val studentName: String,
    val className: String,
    val section: String,
    val installmentName: String,
    val paidAmount: Double,
    val paymentMode: String
)
