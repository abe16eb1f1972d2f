/*
 * Holds one fee installment with its total, paid, concession and fine amounts and its timestamps,
 * as a value kotlinx serialization can encode and decode.
 */
package com.example.eschoolrpg.shared

import kotlinx.serialization.Serializable

/**
 * Each property defaults to an empty string or zero, so decoding input that leaves out a field
 * still succeeds.
 */
@Serializable
data class FeeRecord(
    val feeId: String = "",
    val schoolId: String = "",
    val srNo: String = "",
    val className: String = "",
    val section: String = "",
    val installmentName: String = "",
    val totalAmount: Double = 0.0,
    val paidAmount: Double = 0.0,
    val dueDate: String = "",
    val paymentMode: String = "",
    val notes: String = "",
    val receiptNo: String = "",
    val concessionAmount: Double = 0.0,
    val fineAmount: Double = 0.0,
    val paymentDate: Long = 0,
    val createdAt: Long = 0,
    val updatedAt: Long = 0
)
