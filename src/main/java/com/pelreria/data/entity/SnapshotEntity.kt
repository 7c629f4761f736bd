/*
 * Plain record of an id, four integer values lvl1 to lvl4, and a day, month and year, with no
 * Parcelable support.
 */
package com.pelreria.data.entity

data class SnapshotEntity(var id: String ,
                          var lvl1: Int,
                          var lvl2: Int,
                          var lvl3: Int,
                          var lvl4: Int,
                          var day: Int,
                          var month: Int,
                          var year: Int)
