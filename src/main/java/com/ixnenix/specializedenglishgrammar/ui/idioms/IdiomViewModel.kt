package com.ixnenix.specializedenglishgrammar.ui.idioms

import androidx.lifecycle.ViewModel
import app.repository.IdiomDaoHolder

/** The idiom screen's view model; idioms are stored and marked through the repository's DAO. */
class IdiomViewModel(val repository: IdiomDaoHolder) : ViewModel()
