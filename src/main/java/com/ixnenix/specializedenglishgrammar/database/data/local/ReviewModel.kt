package com.ixnenix.specializedenglishgrammar.database.data.local

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable for passing between screens. All fields are fixed once built.
 */
@Parcelize
data class ReviewModel(val id: Int, val exerciseId: Int, val uniqueId: Int, val number: Int,
                  val selectedAnswer: Int, val mTime: Long) : Parcelable
