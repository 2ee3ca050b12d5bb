/*
 * Holds one AppDatabase instance in a read-only property.
 */
package app.repository

import com.ixnenix.specializedenglishgrammar.database.data.local.AppDatabase

class AppDatabaseHolder(val appDatabase: AppDatabase)
