package com.example.eschoolrpg.shared

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Pure staff-payroll (salary ERP) logic shared by the school (payroll
 * processing) and the staff portal (payslip view), so both compute the same
 * figures from the same rules.
 */
object SalaryErp {

    /** Default payment-mode list offered in the pay dialog. */
    val PAYMENT_MODES = listOf("Cash", "UPI", "Bank", "Cheque", "Other")

    /** Auto payslip number, e.g. "PSL-20260706-143052". Pass a fixed [now] in tests. */
    fun generatePayslipNo(now: Long = System.currentTimeMillis()): String {
        // Formats in the default time zone at one-second resolution, so two slips made in the same
        // second get the same number.
        val fmt = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        return "PSL-" + fmt.format(Date(now))
    }

    /** Current month id ("2026-07") from a clock passed in (pure apart from the clock). */
    fun currentMonth(nowMs: Long = System.currentTimeMillis()): String =
        SimpleDateFormat("yyyy-MM", Locale.US).format(Date(nowMs))

    /** Timestamp → dd-MM-yyyy for slip display. */
    fun formatDate(ms: Long): String =
        if (ms <= 0L) "-" else SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(ms))

    /** "2026-07" → "Jul 2026" for UI labels. */
    fun formatMonthLabel(yyyyMm: String): String = try {
        // Destructuring reads only the first two parts. A missing "-" or non-numeric part throws
        // and returns the input unchanged.
        val (y, m) = yyyyMm.trim().split("-")
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, y.toInt())
        cal.set(Calendar.MONTH, m.toInt() - 1)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        SimpleDateFormat("MMM yyyy", Locale.US).format(cal.time)
    } catch (e: Exception) { if (yyyyMm.isBlank()) "-" else yyyyMm }

    /** Days in a "yyyy-MM" month (working-days default for payslips). */
    fun daysInMonth(yyyyMm: String): Int = try {
        val (y, m) = yyyyMm.trim().split("-")
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, y.toInt())
        cal.set(Calendar.MONTH, m.toInt() - 1)
        // Calendar starts on today's date, so the day is reset to 1 before reading the maximum.
        // Otherwise a day like 31 would roll a February into March and return 31.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        // For example, "2024-02" gives 29. Unparsable input falls back to 30.
        cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    } catch (e: Exception) { 30 }

    /** Payment statistics: a payslip's "paid at" time — paymentDate when recorded,
     *  else its creation time. */
    fun paymentMillis(p: StaffPayslip): Long =
        if (p.paymentDate > 0) p.paymentDate else p.createdAt

    // ---- Structure math ---------------------------------------------------

    fun grossOf(basic: Double, hra: Double, transport: Double, otherAllowance: Double): Double =
        basic.coerceAtLeast(0.0) + hra.coerceAtLeast(0.0) +
            transport.coerceAtLeast(0.0) + otherAllowance.coerceAtLeast(0.0)

    /**
     * Negative entries count as zero, so a wrongly signed deduction can never raise net pay.
     */
    fun statutoryOf(pf: Double, esi: Double, tax: Double, otherDeduction: Double): Double =
        pf.coerceAtLeast(0.0) + esi.coerceAtLeast(0.0) + tax.coerceAtLeast(0.0) +
            otherDeduction.coerceAtLeast(0.0)

    fun gross(s: StaffSalaryStructure): Double =
        grossOf(s.basic, s.hra, s.transport, s.otherAllowance)

    fun statutory(s: StaffSalaryStructure): Double =
        statutoryOf(s.pf, s.esi, s.tax, s.otherDeduction)

    /** Net = gross − statutory deductions. Floored at zero. */
    fun net(s: StaffSalaryStructure): Double = (gross(s) - statutory(s)).coerceAtLeast(0.0)

    // ---- Payslip math (prorated + discounted) -----------------------------

    /** Fixed full-month gross of a payslip's earning columns. */
    fun fullGross(p: StaffPayslip): Double =
        grossOf(p.basic, p.hra, p.transport, p.otherAllowance)

    /** Fixed statutory deductions of a payslip. */
    fun statutory(p: StaffPayslip): Double =
        statutoryOf(p.pf, p.esi, p.tax, p.otherDeduction)

    /** Days-paid proration of the earnings: full gross × paidDays / workingDays.
     *  Without working days the full gross is paid. */
    fun proratedGross(p: StaffPayslip): Double {
        val full = fullGross(p)
        val working = p.workingDays.coerceAtLeast(0)
        val paid = p.paidDays.coerceAtLeast(0)
        // Zero or negative working days pay the full gross, which also avoids dividing by zero.
        if (working <= 0) return full
        // For example, 30000 × 20 / 30 = 20000. Paid days are not capped at working days, so 35/30
        // pays more than the full gross.
        return full * paid / working
    }

    /** Final amount owed for a slip: prorated gross + bonus − statutory −
     *  fine/advance/concession. Floored at 0. */
    fun netPayable(p: StaffPayslip): Double =
        (proratedGross(p) + p.bonus.coerceAtLeast(0.0) - statutory(p)
            - p.fine.coerceAtLeast(0.0) - p.advance.coerceAtLeast(0.0)
            - p.concession.coerceAtLeast(0.0)).coerceAtLeast(0.0)

    /** Outstanding amount on a slip (net payable minus what was paid). */
    fun pendingOf(p: StaffPayslip): Double =
        (netPayable(p) - p.paidAmount.coerceAtLeast(0.0)).coerceAtLeast(0.0)

    /** Payment-status ladder for one payslip: "Paid" when a payment covers the
     *  net, "Partially paid" when a partial payment exists, else "Pending". */
    fun statusOf(p: StaffPayslip): String {
        val net = netPayable(p)
        val paid = p.paidAmount.coerceAtLeast(0.0)
        val pending = pendingOf(p)
        return when {
            paid <= 0.0 && net > 0.0 -> "Pending"
            // Overpayment also counts as "Paid", because pending is floored at zero.
            pending <= 0.0 && paid > 0.0 -> "Paid"
            paid > 0.0 && pending > 0.0 -> "Partially paid"
            net <= 0.0 && paid <= 0.0 -> "Pending"
            else -> "Paid"
        }
    }

    // ---- Staff dashboard position -----------------------------------------

    /**
     * Read-only "my salary" summary derived from the structure (template) and
     * every payslip ever issued.
     *
     * @param month the "yyyy-MM" month to report figures for (injectable for
     *   tests; default = current month).
     */
    fun staffPosition(
        structure: StaffSalaryStructure?,
        payslips: List<StaffPayslip>,
        month: String = currentMonth()
    ): StaffSalaryPosition {
        // Template (structure) figures.
        val tGross = structure?.let { gross(it) } ?: 0.0
        val tDeduct = structure?.let { statutory(it) } ?: 0.0
        val tNet = structure?.let { net(it) } ?: 0.0

        // Month figures come from the month's issued payslips.
        val monthSlips = payslips.filter { it.month == month }
        val curPaid = monthSlips.sumOf { it.paidAmount.coerceAtLeast(0.0) }
        val curPending = if (monthSlips.isNotEmpty()) {
            // Slips are summed before the floor, so an overpaid slip offsets another slip's
            // pending in the same month.
            monthSlips.sumOf { netPayable(it) } - curPaid
        } else {
            tNet - curPaid // no slip yet: pending = template net by definition
        }.coerceAtLeast(0.0)

        // Covers every payslip given, not just the reported month.
        val totalPaid = payslips.sumOf { it.paidAmount.coerceAtLeast(0.0) }

        val status = when {
            // A missing structure reports "No structure" even when this month has slips.
            structure == null || (tNet <= 0.0 && monthSlips.isEmpty()) -> "No structure"
            curPending <= 0.0 && curPaid > 0.0 -> "Paid"
            curPaid > 0.0 && curPending > 0.0 -> "Partially paid"
            else -> "Pending"
        }

        return StaffSalaryPosition(
            tGross,
            tDeduct,
            tNet,
            curPaid,
            curPending,
            totalPaid,
            status
        )
    }
}
