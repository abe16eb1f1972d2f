/*
 * Holds one student's record as a serializable value; every field is optional and defaults to
 * null, so records missing any fields can be built or decoded.
 */
package com.example.eschoolrpg.shared

import kotlinx.serialization.Serializable

/**
 * Generated equals and hashCode compare faceEmbedding by array identity, not by contents.
 */
@Serializable
data class Student(
    val srNo: String? = null,
    val studentName: String? = null,
    val fatherName: String? = null,
    val motherName: String? = null,
    val dateOfBirth: String? = null,
    val mobileNo: String? = null,
    val classes: String? = null,
    val section: String? = null,
    val rollNo: String? = null,
    val bloodGroup: String? = null,
    val addressPta: String? = null,
    val profileImageId: String? = null,
    val uid: String? = null,
    val faceEmbedding: FloatArray? = null,
    val faceEmbeddingEncrypted: String? = null
)
