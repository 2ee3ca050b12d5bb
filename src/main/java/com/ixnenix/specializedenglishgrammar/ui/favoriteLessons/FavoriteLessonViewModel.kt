/*
 * Exposes a DaoBundle as a public property and adds no other state or logic.
 */
package com.ixnenix.specializedenglishgrammar.ui.favoriteLessons

import androidx.lifecycle.ViewModel
import app.repository.DaoBundle

class FavoriteLessonViewModel(val userRepository : DaoBundle ) :
    ViewModel()
