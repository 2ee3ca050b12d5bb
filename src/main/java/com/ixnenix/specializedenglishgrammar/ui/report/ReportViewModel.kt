/*
 * Carries the two repository handles whose queries the report screen observes; it holds no other
 * state.
 */
package com.ixnenix.specializedenglishgrammar.ui.report

import androidx.lifecycle.ViewModel
import app.repository.DaoBundle
import app.repository.ExerciseHistoryDaoHolder

class ReportViewModel(val userRepository: DaoBundle,
                      val exerciseRepository: ExerciseHistoryDaoHolder)
    : ViewModel()
