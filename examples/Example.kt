/*
 * Decodes one JSON file into an ExampleInput and prints what FeeErp and SalaryErp compute from it:
 * the fee position and next due date, each payslip's net payable and status, then the salary
 * position for the month. Each field has a default, so keys missing from the file decode to empty
 * lists, a null structure or a blank month.
 */
package example

import com.example.eschoolrpg.shared.FeeErp
import com.example.eschoolrpg.shared.FeeRecord
import com.example.eschoolrpg.shared.FeeTemplate
import com.example.eschoolrpg.shared.SalaryErp
import com.example.eschoolrpg.shared.StaffPayslip
import com.example.eschoolrpg.shared.StaffSalaryStructure
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File

/** The example's input file: one student's fees and one staff member's pay. */
@Serializable
data class ExampleInput(
    val templates: List<FeeTemplate> = emptyList(),
    val fees: List<FeeRecord> = emptyList(),
    val structure: StaffSalaryStructure? = null,
    val payslips: List<StaffPayslip> = emptyList(),
    val month: String = ""
)

/** Prints what the library computes from the JSON file given as the first argument. */
fun main(args: Array<String>) {
    /**
     * The path is the first argument; with no arguments, args[0] throws before anything is
     * printed.
     */
    val input = Json.decodeFromString<ExampleInput>(File(args[0]).readText())
    println("Fee position: " + FeeErp.studentPosition(input.templates, input.fees))
    /**
     * An empty result, as when every installment is paid, is printed as a dash.
     */
    println("Next due date: " + FeeErp.nextDueDate(input.templates, input.fees).ifBlank { "-" })
    for (slip in input.payslips) {
        println("Payslip ${slip.payslipNo}: net payable ${SalaryErp.netPayable(slip)}, ${SalaryErp.statusOf(slip)}")
    }
    println("Salary position for ${SalaryErp.formatMonthLabel(input.month)}: " +
        SalaryErp.staffPosition(input.structure, input.payslips, input.month))
}
