/*
 * Decodes stored JSON that lacks most keys and checks that every absent field takes its declared
 * default.
 */
package com.example.eschoolrpg.shared

import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals

class RecordsJsonTest {
    @Test
    fun storedRecordsDecodeWithMissingKeys() {
        // A missing category defaults to "Tuition".
        assertEquals(FeeTemplate(feeName = "Bus", category = "Tuition"), Json.decodeFromString<FeeTemplate>("""{"feeName":"Bus"}"""))
        val payslip = Json.decodeFromString<StaffPayslip>("""{"month":"2026-07"}""")
        // Working days and paid days both default to 30.
        assertEquals(30, payslip.workingDays)
        assertEquals(30, payslip.paidDays)
        val student = Json.decodeFromString<Student>("""{"srNo":"S-1","faceEmbedding":[0.5,1.25]}""")
        // The face embedding is a FloatArray, so it is compared by content.
        assertContentEquals(floatArrayOf(0.5f, 1.25f), student.faceEmbedding)
        assertEquals(null, student.studentName)
    }
}
