/*
 * Holds one PurchaseDao in a read-only property.
 */
package app.repository

import app.database.dao.PurchaseDao

class PurchaseDaoHolder(val purchaseDao: PurchaseDao)
