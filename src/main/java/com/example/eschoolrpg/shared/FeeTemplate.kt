/*
 * Describes one fee for a school's class and section: its amount, due date, payment mode,
 * category, daily late fine and timestamps, in a form kotlinx.serialization can encode and decode.
 */
package com.example.eschoolrpg.shared

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that lacks any field; a missing category
 * becomes "Tuition", and missing numbers become zero.
 */
@Serializable
data class FeeTemplate(
    val templateId:      String = "",
    val schoolId:        String = "",
    val className:       String = "",
    val section:         String = "",
    val feeName:         String = "",
    val amount:          Double = 0.0,
    val dueDate:         String = "",
    val paymentMode:     String = "",
    val notes:           String = "",
    val category:        String = "Tuition",
    val lateFinePerDay:     Double = 0.0,
    val createdAt:          Long = 0L,
    val updatedAt:          Long = 0L
)
