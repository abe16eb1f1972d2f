/*
 * Checks SalaryErp's month helpers, structure totals, prorated payslip pay, status labels and
 * per-month staff summary. The shared payslip pays 20 of 30 working days on a 30000 gross, with a
 * negative concession.
 */
package com.example.eschoolrpg.shared

import kotlin.test.Test
import kotlin.test.assertEquals

class SalaryErpTest {
    private val slip = StaffPayslip(month = "2026-07", workingDays = 30, paidDays = 20, basic = 24000.0, hra = 4000.0,
        transport = 2000.0, pf = 1000.0, tax = 500.0, bonus = 1500.0, fine = 200.0, advance = 300.0, concession = -50.0)

    @Test
    fun payslipNoFromClock() {
        // Payslip numbers use the same clock format as receipts, with the prefix "PSL-".
        assertEquals("PSL-20260706-143052", SalaryErp.generatePayslipNo(localMillis(2026, 7, 6, 14, 30, 52)))
    }

    @Test
    fun monthHelpers() {
        assertEquals("2026-07", SalaryErp.currentMonth(localMillis(2026, 7, 31, 23, 59)))
        // "yyyy-MM" becomes a short month name and year, a blank month becomes a dash, and
        // unparseable text is returned unchanged.
        assertEquals("Feb 2026", SalaryErp.formatMonthLabel("2026-02"))
        assertEquals("-", SalaryErp.formatMonthLabel(" "))
        assertEquals("July", SalaryErp.formatMonthLabel("July"))
        // 2024 is a leap year; an unreadable month falls back to 30 days.
        assertEquals(29, SalaryErp.daysInMonth("2024-02"))
        assertEquals(30, SalaryErp.daysInMonth("2024-xx"))
    }

    @Test
    fun structureGrossDeductionsAndNet() {
        val structure = StaffSalaryStructure(basic = 30000.0, hra = 6000.0, transport = -100.0, pf = 1800.0, tax = 700.0,
            otherDeduction = -500.0)
        // Negative components count as zero: 30000 + 6000 = 36000, and PF plus tax is 2500.
        assertEquals(36000.0, SalaryErp.gross(structure))
        assertEquals(2500.0, SalaryErp.statutory(structure))
        assertEquals(33500.0, SalaryErp.net(structure))
        // Deductions above gross give a net of 0, not a negative value.
        assertEquals(0.0, SalaryErp.net(StaffSalaryStructure(basic = 100.0, tax = 500.0)))
    }

    @Test
    fun payslipPay() {
        // 30000 × 20 / 30 = 20000; with 0 working days no proration is done.
        assertEquals(20000.0, SalaryErp.proratedGross(slip))
        assertEquals(30000.0, SalaryErp.proratedGross(slip.copy(workingDays = 0)))
        // 20000 + 1500 bonus - 1500 statutory - 200 fine - 300 advance; the negative concession counts as zero.
        assertEquals(19500.0, SalaryErp.netPayable(slip))
        // 19500 - 10000 = 9500 still pending.
        assertEquals(9500.0, SalaryErp.pendingOf(slip.copy(paidAmount = 10000.0)))
        // An advance above the earnings brings the net payable down to 0.
        assertEquals(0.0, SalaryErp.netPayable(slip.copy(advance = 50000.0)))
    }

    @Test
    fun payslipStatus() {
        assertEquals("Pending", SalaryErp.statusOf(slip))
        assertEquals("Partially paid", SalaryErp.statusOf(slip.copy(paidAmount = 10000.0)))
        assertEquals("Paid", SalaryErp.statusOf(slip.copy(paidAmount = 19500.0)))
        assertEquals("Pending", SalaryErp.statusOf(StaffPayslip()))
    }

    @Test
    fun staffPosition() {
        val structure = StaffSalaryStructure(basic = 30000.0, pf = 1000.0)
        val slips = listOf(slip.copy(paidAmount = 10000.0), slip.copy(month = "2026-06", paidAmount = 29000.0))
        // For July, 10000 of 19500 has been paid, so 9500 is pending. The total paid, 39000, sums
        // every slip.
        assertEquals(StaffSalaryPosition(30000.0, 1000.0, 29000.0, 10000.0, 9500.0, 39000.0, "Partially paid"),
            SalaryErp.staffPosition(structure, slips, "2026-07"))
        // A month with no payslip shows 0 paid and the structure's net of 29000 as pending.
        assertEquals(StaffSalaryPosition(30000.0, 1000.0, 29000.0, 0.0, 29000.0, 39000.0, "Pending"),
            SalaryErp.staffPosition(structure, slips, "2026-08"))
        assertEquals("Paid", SalaryErp.staffPosition(structure, slips, "2026-06").status)
        // Without a structure, the status is "No structure".
        assertEquals("No structure", SalaryErp.staffPosition(null, slips, "2026-07").status)
    }
}
