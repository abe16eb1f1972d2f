/*
 * Holds one staff member's payslip for a month as an immutable, serializable record of pay
 * components, deductions and payment details, with no calculation of its own.
 */
package com.example.eschoolrpg.shared

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits fields; day
 * counts then become 30, amounts 0.0, and changes go through copy().
 */
@Serializable
data class StaffPayslip(
    val payslipId: String = "",
    val schoolId: String = "",
    val staffId: String = "",
    val staffName: String = "",
    val designation: String = "",
    val mobile: String = "",
    val month: String = "",
    val workingDays: Int = 30,
    val paidDays: Int = 30,
    val basic: Double = 0.0,
    val hra: Double = 0.0,
    val transport: Double = 0.0,
    val otherAllowance: Double = 0.0,
    val pf: Double = 0.0,
    val esi: Double = 0.0,
    val tax: Double = 0.0,
    val otherDeduction: Double = 0.0,
    val bonus: Double = 0.0,
    val advance: Double = 0.0,
    val fine: Double = 0.0,
    val concession: Double = 0.0,
    val paidAmount: Double = 0.0,
    val paymentMode: String = "",
    val paymentDate: Long = 0L,
    val notes: String = "",
    val payslipNo: String = "",
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
)
