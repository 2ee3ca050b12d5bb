/*
 * Holds a DAO and one bookmark so the insert can run later as a Callable, writing through the
 * DAO's database and insertion adapter.
 */
package app.database.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.lesson.model.BookmarkModel;

/** Inserts a bookmark inside a database transaction. */
public class InsertBookmarkCallable implements Callable {
	public final BookmarkDaoImpl dao;
	public final BookmarkModel bookmark;

	public InsertBookmarkCallable(BookmarkDaoImpl dao, BookmarkModel bookmark) {
		this.dao = dao;
		this.bookmark = bookmark;
	}

	@Override
	public Object call() throws Exception {
		dao.database.beginTransaction();

		try {
			dao.insertionAdapter.insert(bookmark);
			dao.database.setTransactionSuccessful();
			// Unit.INSTANCE stands for "no value" to Kotlin callers. If insert throws, the
			// transaction ends without success and is rolled back.
			return Unit.INSTANCE;
		} finally {
			dao.database.endTransaction();
		}
	}
}
