/*
 * Holds one IdiomDao in a read-only property.
 */
package app.repository

import app.database.dao.IdiomDao

class IdiomDaoHolder(val idiomDao: IdiomDao)
