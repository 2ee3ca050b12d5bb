/*
 * Holds the purchase repository through which the subscription status screen observes the latest
 * purchase.
 */
package com.ixnenix.specializedenglishgrammar.ui.subscription

import androidx.lifecycle.ViewModel
import app.repository.PurchaseDaoHolder as PurchaseRepository

class SubscriptionViewModel(
    val purchaseRepository: PurchaseRepository
) : ViewModel()
