/*
 * Works out fee amounts, late fines and due-date status from FeeRecord and FeeTemplate lists.
 * Every amount is floored at zero before use, so negative inputs never push a result below zero.
 * Due dates are dd-MM-yyyy strings parsed strictly, and overdueDays turns them into whole days
 * past due. suggestedLateFine, nextDueDate and studentPosition all build on it. Templates are
 * matched to payment records by installment name, ignoring case, to find what is still unpaid.
 */
package com.example.eschoolrpg.shared

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * ERP fee helpers: receipts, fines, dues, overdue logic.
 */
object FeeErp {
    val PAYMENT_MODES = listOf("Cash", "UPI", "Cheque", "Bank Transfer", "Online", "Other")
    val FEE_CATEGORIES = listOf("Tuition", "Transport", "Exam", "Annual", "Admission", "Other")

    /**
     * Used by suggestedLateFine whenever the rate passed in is zero or negative.
     */
    const val DEFAULT_LATE_FINE_PER_DAY = 10.0

    fun generateReceiptNo(now: Long = System.currentTimeMillis()): String {
        // Gives RCPT- followed by the date and time to the second, in the device's default time
        // zone.
        val fmt = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        return "RCPT-" + fmt.format(Date(now))
    }

    /**
     * Example: total 1000, fine 50, concession 200 gives 850; a concession of 2000 gives 0, not
     * -1150.
     */
    fun payable(totalAmount: Double, fineAmount: Double, concessionAmount: Double): Double =
        (totalAmount.coerceAtLeast(0.0) + fineAmount.coerceAtLeast(0.0) - concessionAmount.coerceAtLeast(0.0))
            .coerceAtLeast(0.0)

    /**
     * An overpaid record yields 0 pending, never a credit.
     */
    fun pendingOf(record: FeeRecord): Double =
        (payable(record.totalAmount, record.fineAmount, record.concessionAmount) - record.paidAmount.coerceAtLeast(0.0))
            .coerceAtLeast(0.0)

    fun paymentMillis(record: FeeRecord): Long =
        if (record.paymentDate > 0L) record.paymentDate else record.createdAt

    fun formatDate(ms: Long): String {
        // Zero or negative millis is shown as a dash rather than a 1970 date.
        if (ms <= 0L) return "-"
        return SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(ms))
    }

    /** Days past due (0 if not due yet). Due date format: dd-MM-yyyy */
    fun overdueDays(dueDate: String, nowMs: Long = System.currentTimeMillis()): Int {
        if (dueDate.isBlank()) return 0
        return try {
            // Strict parsing rejects impossible days, such as a 31st in February, so they fall to
            // the catch and count as not overdue.
            val fmt = SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { isLenient = false }
            val due = fmt.parse(dueDate.trim()) ?: return 0
            // Both calendars are cut to local midnight so the time of day never adds or removes a
            // day.
            val calDue = Calendar.getInstance().apply {
                time = due
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val now = Calendar.getInstance().apply {
                timeInMillis = nowMs
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // A due date of today or later is not overdue.
            if (!calDue.before(now)) return 0
            val diff = now.timeInMillis - calDue.timeInMillis
            (diff / (24L * 60 * 60 * 1000)).coerceAtLeast(1L).toInt()
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Example: 5 days overdue at rate 0 uses 10 per day, giving 50; with amount 30 the fine is
     * capped at 30; an amount of 0 means no cap.
     */
    fun suggestedLateFine(dueDate: String, lateFinePerDay: Double, amount: Double): Double {
        val days = overdueDays(dueDate)
        if (days <= 0) return 0.0
        val perDay = if (lateFinePerDay > 0.0) lateFinePerDay else DEFAULT_LATE_FINE_PER_DAY
        val raw = days * perDay
        val cap = amount.coerceAtLeast(0.0)
        return if (cap > 0.0) raw.coerceAtMost(cap) else raw
    }

    /**
     * Due date of the next unpaid installment: the most overdue one first, otherwise the earliest due.
     */
    fun nextDueDate(templates: List<FeeTemplate>, fees: List<FeeRecord>): String {
        var best = ""
        var bestScore = Long.MAX_VALUE
        for (template in templates) {
            val name = template.feeName.trim()
            if (name.isEmpty()) continue
            // Sums payments from every record sharing this installment name.
            val paidFor = fees
                .filter { it.installmentName.equals(name, ignoreCase = true) }
                .sumOf { it.paidAmount.coerceAtLeast(0.0) }
            if (template.amount - paidFor <= 0.0) continue
            val days = overdueDays(template.dueDate)
            // Overdue templates get negative scores, so the most overdue wins. Others score by
            // due-date millis, which sit above those for dates after 1970. An unparseable date
            // scores Long.MAX_VALUE and is never picked, since the test is strict.
            val score = if (days > 0) -days.toLong() else parseDueSort(template.dueDate)
            if (score < bestScore) {
                bestScore = score
                best = template.dueDate
            }
        }
        // Empty when nothing is unpaid or no due date parses.
        return best
    }

    private fun parseDueSort(dueDate: String): Long {
        return try {
            SimpleDateFormat("dd-MM-yyyy", Locale.US).apply { isLenient = false }
                .parse(dueDate.trim())?.time ?: Long.MAX_VALUE
        } catch (_: Throwable) {
            Long.MAX_VALUE
        }
    }

    fun studentPosition(templates: List<FeeTemplate>, fees: List<FeeRecord>): StudentFeePosition {
        val setTotal = templates.sumOf { it.amount.coerceAtLeast(0.0) }
        val paidTotal = fees.sumOf { it.paidAmount.coerceAtLeast(0.0) }
        val concessionTotal = fees.sumOf { it.concessionAmount.coerceAtLeast(0.0) }
        val fineTotal = fees.sumOf { it.fineAmount.coerceAtLeast(0.0) }
        // Example: set 5000, fine 100, concession 500, paid 3000 gives 1600 pending.
        val pending = (setTotal + fineTotal - concessionTotal - paidTotal).coerceAtLeast(0.0)

        var maxOverdue = 0
        val overdueNames = mutableListOf<String>()
        for (record in fees) {
            if (pendingOf(record) <= 0.0) continue
            val days = overdueDays(record.dueDate)
            if (days > 0) {
                if (days > maxOverdue) maxOverdue = days
                val name = record.installmentName.ifBlank { "Installment" }
                // Names are deduplicated by exact text, so names differing only in case both
                // appear.
                if (name !in overdueNames) overdueNames += name
            }
        }
        // Unlike nextDueDate, blank fee names are not skipped; they are reported as Fee.
        for (template in templates) {
            val paidFor = fees
                .filter { it.installmentName.equals(template.feeName, ignoreCase = true) }
                .sumOf { it.paidAmount.coerceAtLeast(0.0) }
            if (template.amount - paidFor <= 0.0) continue
            val days = overdueDays(template.dueDate)
            if (days > 0) {
                if (days > maxOverdue) maxOverdue = days
                val name = template.feeName.ifBlank { "Fee" }
                if (name !in overdueNames) overdueNames += name
            }
        }

        // Arguments are positional and must follow the StudentFeePosition constructor order.
        return StudentFeePosition(
            setTotal,
            paidTotal,
            concessionTotal,
            fineTotal,
            pending,
            maxOverdue,
            overdueNames
        )
    }
}
