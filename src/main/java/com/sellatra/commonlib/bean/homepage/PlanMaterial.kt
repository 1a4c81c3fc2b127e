/*
 * Immutable value pairing a material id and name with a count.
 */
package com.sellatra.commonlib.bean.homepage

data class PlanMaterial(
    val count: Int,
    val materialId: Long,
    val materialName: String
)
