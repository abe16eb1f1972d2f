package com.example.eschoolrpg.shared

import androidx.compose.runtime.internal.StabilityInferred

/** A student register row; every text field defaults to empty, the profile image to none. */
@StabilityInferred(parameters = 1)
data class StudentData(
    val srNo: String = "",
    val studentName: String = "",
    val fatherName: String = "",
    val mobileNo: String = "",
    val classes: String = "",
    val section: String = "",
    val rollNo: String = "",
    val addressPta: String = "",
    val profileImageId: String? = null
)
