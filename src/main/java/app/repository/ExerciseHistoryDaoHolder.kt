/*
 * Holds one ExerciseHistoryDao in a read-only property.
 */
package app.repository

import app.database.dao.ExerciseHistoryDao

class ExerciseHistoryDaoHolder(val exerciseHistoryDao: ExerciseHistoryDao)
