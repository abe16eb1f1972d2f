/*
 * Checks FeeErp's fee arithmetic, date handling and per-student summary against hand-worked
 * figures. Instants are built in the default time zone with localMillis, so the expected dates and
 * clock strings match wherever the tests run. The overdue-day checks pass a fixed now, while the
 * fine and summary checks compare against overdueDays computed from the real clock.
 */
package com.example.eschoolrpg.shared

import java.util.Calendar
import kotlin.test.Test
import kotlin.test.assertEquals

/** Instant of a local date and time in the default time zone (month 1-12). */
fun localMillis(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0): Long =
    Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute, second) }.timeInMillis

/**
 * now is 16-12-2026 10:00, so the overdue-day counts below are fixed.
 */
class FeeErpTest {
    private val now = localMillis(2026, 12, 16, 10)

    @Test
    fun receiptNoFromClock() {
        // The receipt number is the local date and time as yyyyMMdd-HHmmss after "RCPT-".
        assertEquals("RCPT-20260706-143052", FeeErp.generateReceiptNo(localMillis(2026, 7, 6, 14, 30, 52)))
    }

    @Test
    fun payableAndPending() {
        assertEquals(850.0, FeeErp.payable(1000.0, 50.0, 200.0))
        // A negative fine or concession counts as zero, so 100 stays 100.
        assertEquals(100.0, FeeErp.payable(100.0, -50.0, -20.0))
        // A concession larger than the total brings the payable amount down to 0, never below it.
        assertEquals(0.0, FeeErp.payable(100.0, 0.0, 500.0))
        val record = FeeRecord(totalAmount = 1000.0, fineAmount = 50.0, concessionAmount = 200.0, paidAmount = 300.0)
        // 1000 + 50 - 200 - 300 = 550.
        assertEquals(550.0, FeeErp.pendingOf(record))
        // A negative paid amount counts as zero: 850 - 0.
        assertEquals(850.0, FeeErp.pendingOf(record.copy(paidAmount = -100.0)))
        assertEquals(0.0, FeeErp.pendingOf(record.copy(paidAmount = 900.0)))
    }

    @Test
    fun paidAtTimeAndDateText() {
        val paid = localMillis(2026, 7, 6, 9)
        // The payment date is used when set; otherwise the creation time is used.
        assertEquals(paid, FeeErp.paymentMillis(FeeRecord(paymentDate = paid, createdAt = 5L)))
        assertEquals(5L, FeeErp.paymentMillis(FeeRecord(createdAt = 5L)))
        // Dates format as dd-MM-yyyy, and 0 formats as a dash.
        assertEquals("06-07-2026", FeeErp.formatDate(paid))
        assertEquals("-", FeeErp.formatDate(0L))
    }

    @Test
    fun overdueDays() {
        // 10-12 to 16-12 is 6 days; surrounding spaces are trimmed first.
        assertEquals(6, FeeErp.overdueDays("10-12-2026", now))
        assertEquals(6, FeeErp.overdueDays(" 10-12-2026 ", now))
        // A due date that is today or later gives 0 days.
        assertEquals(0, FeeErp.overdueDays("16-12-2026", now))
        assertEquals(0, FeeErp.overdueDays("20-12-2026", now))
        assertEquals(0, FeeErp.overdueDays(" ", now))
        // An impossible day such as 32 gives 0 rather than rolling into the next month.
        assertEquals(0, FeeErp.overdueDays("32-01-2024", now))
    }

    @Test
    fun suggestedLateFine() {
        // At 10 per day, a due date this old is capped at 30.
        assertEquals(30.0, FeeErp.suggestedLateFine("01-01-2000", 10.0, 30.0))
        // A rate of 0 falls back to 10 per day, and a cap of 0 leaves the fine uncapped.
        assertEquals(FeeErp.overdueDays("01-01-2000") * 10.0, FeeErp.suggestedLateFine("01-01-2000", 0.0, 0.0))
        assertEquals(0.0, FeeErp.suggestedLateFine("01-01-2099", 10.0, 30.0))
    }

    @Test
    fun nextDueDate() {
        val templates = listOf(
            FeeTemplate(feeName = "Term 3", amount = 100.0, dueDate = "01-01-2099"),
            FeeTemplate(feeName = "Term 2", amount = 100.0, dueDate = "01-01-2001"),
            FeeTemplate(feeName = " Term 1 ", amount = 100.0, dueDate = "01-01-2000"),
            FeeTemplate(feeName = "Term 4", amount = 100.0, dueDate = "01-01-2098")
        )
        // With nothing paid, the earliest due date wins, whatever the list order.
        assertEquals("01-01-2000", FeeErp.nextDueDate(templates, emptyList()))
        val pastPaid = listOf(FeeRecord(installmentName = "term 1", paidAmount = 100.0),
            FeeRecord(installmentName = "Term 2", paidAmount = 60.0), FeeRecord(installmentName = "Term 2", paidAmount = 40.0))
        // Names match after trimming and ignoring case, and the 60 and 40 payments add up to clear
        // Term 2, so the earliest unpaid date is 2098's.
        assertEquals("01-01-2098", FeeErp.nextDueDate(templates, pastPaid))
        val allPaid = templates.map { FeeRecord(installmentName = it.feeName.trim(), paidAmount = 100.0) }
        // Once every installment is fully paid, the result is an empty string.
        assertEquals("", FeeErp.nextDueDate(templates, allPaid))
    }

    @Test
    fun studentPosition() {
        val templates = listOf(
            FeeTemplate(feeName = "Term 1", amount = 1000.0, dueDate = "01-01-2000"),
            FeeTemplate(feeName = "Term 2", amount = 2000.0, dueDate = "01-01-2010"),
            FeeTemplate(feeName = "Term 3", amount = 500.0, dueDate = "01-01-2099")
        )
        val fees = listOf(
            FeeRecord(installmentName = "Term 2", totalAmount = 2000.0, paidAmount = 400.0, fineAmount = 50.0,
                concessionAmount = 100.0, dueDate = "01-01-2010"),
            FeeRecord(installmentName = "", totalAmount = 300.0, dueDate = "01-01-2005"),
            FeeRecord(installmentName = "Term 1", totalAmount = 1000.0, paidAmount = 1000.0, dueDate = "01-01-2000")
        )
        val position = FeeErp.studentPosition(templates, fees)
        // The total is the template sum, 3500, and the pending amount is 3500 + 50 - 100 - 1400 =
        // 2050. The overdue days count from the oldest unpaid due date, 2005. Only records with
        // something left appear, and a blank name shows as "Installment".
        assertEquals(
            StudentFeePosition(3500.0, 1400.0, 100.0, 50.0, 2050.0, FeeErp.overdueDays("01-01-2005"),
                listOf("Term 2", "Installment")),
            position
        )
    }
}
