/*
 * Inserts, deletes and existence checks are suspend calls; only getLatestPurchase returns
 * LiveData.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.PurchaseModel

/** Verified subscription purchases (pruchase_data). Implemented by PurchaseDaoImpl. */
interface PurchaseDao {
    suspend fun insert(purchase: PurchaseModel)
    /**
     * Returns a nullable Boolean, unlike hasPurchases.
     */
    suspend fun existsByOrderId(orderId: String): Boolean?
    fun getLatestPurchase(): LiveData<PurchaseModel>
    suspend fun deleteAll()
    suspend fun hasPurchases(): Boolean
}
