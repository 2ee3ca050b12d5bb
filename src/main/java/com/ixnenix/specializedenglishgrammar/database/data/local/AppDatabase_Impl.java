/*
 * Room's database implementation for AppDatabase. createOpenHelper wraps a delegate in
 * RoomOpenHelper. When the file is created, the delegate runs the CREATE statements and records
 * IDENTITY_HASH in Room's master table. When the file is opened, it stores the database and starts
 * change tracking before the builder's callbacks run. TABLES is shared by dropAllTables,
 * clearAllTables and the invalidation tracker, so it must name the same tables that CREATE builds.
 * Each DAO getter builds its implementation on first use under a lock and reuses it afterwards.
 */
package com.ixnenix.specializedenglishgrammar.database.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.ExerciseDao;
import app.database.dao.ExerciseHistoryDao;
import app.database.dao.ExerciseHistoryDaoImpl;
import app.database.dao.FavoriteDao;
import app.database.dao.FavoriteDao_Impl;
import app.database.dao.IdiomDao;
import app.database.dao.IdiomDao_Impl;
import app.database.dao.LessonDao;
import app.database.dao.LessonDaoImpl;
import app.database.dao.PurchaseDao;
import app.database.dao.PurchaseDaoImpl;
import app.database.dao.QuestionDao;
import app.database.dao.QuestionDaoImpl;
import app.database.dao.ReviewDao;
import app.database.dao.ReviewDaoImpl;
import app.database.dao.UserWorkDaoImpl;

/**
 * The class Room.databaseBuilder looks up for AppDatabase (what Room's compiler would generate):
 * the nine tables as the DAO implementations read and write them, their invalidation tracker, and
 * one instance of each DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Names are spelled exactly as in CREATE, including pruchase_data. Each entry must match a
    // table that CREATE makes, or the drops, deletes and tracking will miss it.
    private static final String[] TABLES = {"lesson_table", "bookmark_table", "favorite_table", "idiom_table",
            "question_table", "review_table", "user_work", "exercise_history", "pruchase_data"};
    // createAllTables runs these in order. Each unique index follows its table, because an index
    // needs its table to exist first. IF NOT EXISTS lets the statements pass over a schema that is
    // already there. The index on favorite_table.uniqueId allows one favourite row per lesson. The
    // index on idiom_table.idiom allows one row per idiom text.
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `lesson_table` (`uniqueId` INTEGER, `title` TEXT, `lessonId` INTEGER, `sublessonId` INTEGER, `video_url` TEXT, `explanation` TEXT, `about` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))",
            "CREATE TABLE IF NOT EXISTS `bookmark_table` (`id` INTEGER NOT NULL, `uniqueId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `favorite_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_table_uniqueId` ON `favorite_table` (`uniqueId`)",
            "CREATE TABLE IF NOT EXISTS `idiom_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idiom` TEXT, `meaning` TEXT, `favorited` INTEGER NOT NULL, `time` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_idiom_table_idiom` ON `idiom_table` (`idiom`)",
            "CREATE TABLE IF NOT EXISTS `question_table` (`instruction` TEXT, `question` TEXT, `optionA` TEXT, `optionB` TEXT, `optionC` TEXT, `optionD` TEXT, `answer` TEXT, `explanation` TEXT, `lessonId` INTEGER NOT NULL, `sublessonId` INTEGER, `exerciseId` INTEGER NOT NULL, `uniqueId` INTEGER NOT NULL, `update_key` INTEGER NOT NULL, PRIMARY KEY(`exerciseId`))",
            "CREATE TABLE IF NOT EXISTS `review_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exerciseId` INTEGER NOT NULL, `uniqueId` INTEGER NOT NULL, `number` INTEGER NOT NULL, `selected_answer` INTEGER NOT NULL, `time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_work` (`uniqueId` INTEGER NOT NULL, `highscore` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `incorrect` INTEGER NOT NULL, `status` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))",
            "CREATE TABLE IF NOT EXISTS `exercise_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` INTEGER NOT NULL, `score` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `incorrect` INTEGER NOT NULL, `status` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `pruchase_data` (`id` INTEGER NOT NULL, `startTimeMillis` INTEGER NOT NULL, `expiryTimeMillis` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, `countryCode` TEXT, `paymentState` INTEGER NOT NULL, `orderId` TEXT, `purchaseType` INTEGER NOT NULL, `priceAmountMicros` INTEGER, `priceCurrencyCode` TEXT, `acknowledgementState` INTEGER, `userCancellationTimeMillis` INTEGER, `cancelReason` INTEGER, `autoResumeTimeMillis` INTEGER, `emailAddress` TEXT, `sku` TEXT, `purchaseToken` TEXT, `should_notify` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    };
    // This hash is written to Room's master table when the file is created. It is also passed to
    // RoomOpenHelper as both the identity hash and the legacy hash. If an existing file stores a
    // different hash, opening it fails.
    private static final String IDENTITY_HASH = "6d0c1b4e2f8a4a53a1c3e5b7d9f10234";

    // The DAO fields are volatile so that a DAO built inside a getter's lock is seen fully built
    // by any thread that later reads it without taking the lock.
    private volatile BookmarkDao bookmarkDao;
    private volatile ExerciseDao exerciseDao;
    private volatile ExerciseHistoryDao exerciseHistoryDao;
    private volatile FavoriteDao favoriteDao;
    private volatile IdiomDao idiomDao;
    private volatile LessonDao lessonDao;
    private volatile PurchaseDao purchaseDao;
    private volatile QuestionDao questionDao;
    private volatile ReviewDao reviewDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate reports schema version 1, and RoomOpenHelper uses that version when it
        // opens the file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Tables and indexes are created first, and Room's master table and its hash row
                // come last.
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the tables in TABLES are dropped. SQLite drops each table's indexes along
                // with it, and Room's master table is left in place.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Callbacks registered on the builder get onCreate only after the schema exists.
                // The list is checked for null first.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored and change tracking is started before any onOpen
                // callback runs, so a callback already sees a working instance.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Nothing is done before or after a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The configuration's factory builds the helper with the database name and the callback
        // above. A null name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two maps are empty: no shadow tables and no views. Observers can watch only the
        // names in TABLES.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when this is called on the main thread, because nine deletes
        // would block it.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All the deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every table.
        try {
            beginTransaction();
            for (String table : TABLES) {
                // Rows are removed, but the tables and the stored identity hash remain, so the
                // schema is not rebuilt.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public BookmarkDao getBookmarkDao() {
        // Double-checked locking. The unlocked read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (bookmarkDao == null) {
            synchronized (this) {
                if (bookmarkDao == null) bookmarkDao = new BookmarkDaoImpl(this);
            }
        }
        return bookmarkDao;
    }

    @Override
    public ExerciseDao getExerciseDao() {
        if (exerciseDao == null) {
            synchronized (this) {
                // ExerciseDao is served by a UserWorkDaoImpl.
                if (exerciseDao == null) exerciseDao = new UserWorkDaoImpl(this);
            }
        }
        return exerciseDao;
    }

    @Override
    public ExerciseHistoryDao getExerciseHistoryDao() {
        if (exerciseHistoryDao == null) {
            synchronized (this) {
                if (exerciseHistoryDao == null) exerciseHistoryDao = new ExerciseHistoryDaoImpl(this);
            }
        }
        return exerciseHistoryDao;
    }

    @Override
    public FavoriteDao getFavoriteDao() {
        if (favoriteDao == null) {
            synchronized (this) {
                if (favoriteDao == null) favoriteDao = new FavoriteDao_Impl(this);
            }
        }
        return favoriteDao;
    }

    @Override
    public IdiomDao getIdiomDao() {
        if (idiomDao == null) {
            synchronized (this) {
                if (idiomDao == null) idiomDao = new IdiomDao_Impl(this);
            }
        }
        return idiomDao;
    }

    @Override
    public LessonDao getLessonDao() {
        if (lessonDao == null) {
            synchronized (this) {
                if (lessonDao == null) lessonDao = new LessonDaoImpl(this);
            }
        }
        return lessonDao;
    }

    @Override
    public PurchaseDao getPurchaseDao() {
        if (purchaseDao == null) {
            synchronized (this) {
                if (purchaseDao == null) purchaseDao = new PurchaseDaoImpl(this);
            }
        }
        return purchaseDao;
    }

    @Override
    public QuestionDao getQuestionDao() {
        if (questionDao == null) {
            synchronized (this) {
                if (questionDao == null) questionDao = new QuestionDaoImpl(this);
            }
        }
        return questionDao;
    }

    @Override
    public ReviewDao getReviewDao() {
        if (reviewDao == null) {
            synchronized (this) {
                if (reviewDao == null) reviewDao = new ReviewDaoImpl(this);
            }
        }
        return reviewDao;
    }
}
