/*
 * Exposes an IdiomDaoHolder as a public property and adds no other state or logic.
 */
package com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms

import androidx.lifecycle.ViewModel
import app.repository.IdiomDaoHolder

class FavoriteIdiomViewModel(val idiomRepository: IdiomDaoHolder) : ViewModel()
