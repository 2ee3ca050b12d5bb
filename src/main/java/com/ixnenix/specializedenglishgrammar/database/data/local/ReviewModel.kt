/*
 * Parcelable record of the answer selected for one numbered question in an exercise, with a time
 * value.
 */
package com.ixnenix.specializedenglishgrammar.database.data.local

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewModel(@JvmField val id: Int, @JvmField val exerciseId: Int, @JvmField val uniqueId: Int, @JvmField val number: Int,
                  @JvmField val selectedAnswer: Int, @JvmField val time: Long) : Parcelable
