package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lesson.model.IdiomModel;
import o.a0.m_2;
import o.c0.c0.b;
import o.c0.i;
import o.c0.n_2;
import o.c0.v_2;
import o.c0.y_2;
import o.e0.a.f;
import t.h;
import t.j.d;

public final class IdiomDao_Impl implements IdiomDao {
    public final n_2 __db;
    public final i<IdiomModel> __insertionAdapterOfIdiomModel;
    public final y_2 __preparedStmtOfUpdate;

    public IdiomDao_Impl(n_2 database) {
        this.__db = database;
        new AtomicBoolean(false);
        this.__insertionAdapterOfIdiomModel = new i<IdiomModel>(database) {
            public String c() {
                // nullif(?, 0) stores id 0 as NULL so SQLite assigns a fresh key. OR IGNORE skips
                // a row that clashes with an existing key instead of aborting the whole list.
                return "INSERT OR IGNORE INTO `idiom_table` (`id`,`idiom`,`meaning`,`favorited`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void e(f statement, IdiomModel idiomModel) {
                statement.z(1, idiomModel.id);
                // A null idiom or meaning is bound as SQL NULL rather than as a string.
                if (idiomModel.getIdiom() == null) {
                    statement.V(2);
                } else {
                    statement.i(2, idiomModel.getIdiom());
                }
                if (idiomModel.getMeaning() == null) {
                    statement.V(3);
                } else {
                    statement.i(3, idiomModel.getMeaning());
                }
                statement.z(4, idiomModel.favorited);
                // The time column is filled from the model's timed field.
                statement.z(5, idiomModel.timed);
            }
        };
        this.__preparedStmtOfUpdate = new y_2(database) {
            public String c() {
                // Sets favorited and time for one id. An id with no row changes nothing.
                return "UPDATE idiom_table SET favorited=?, time=? WHERE id=?";
            }
        };
    }

    @Override
    public void updateFavorite(int id, int favorited, long time) {
        // Runs on the calling thread, unlike insertAll, which goes through o.c0.f.b with a
        // continuation.
        this.__db.b();
        f statement = this.__preparedStmtOfUpdate.a();
        // The binding order matches the SQL: favorited, time, then the id in the WHERE clause.
        statement.z(1, favorited);
        statement.z(2, time);
        statement.z(3, id);
        this.__db.a();
        this.__db.g();
        try {
            // If execution throws, l() is skipped, while h() and the freeing of the shared
            // statement still run.
            statement.j();
            this.__db.l();
        } finally {
            this.__db.h();
            // Mark the shared statement as free again
            y_2 updateStatement = this.__preparedStmtOfUpdate;
            if (statement == updateStatement.c) {
                updateStatement.a.set(false);
            }
        }
    }

    @Override
    public Object insertAll(final List<IdiomModel> list, d<? super h> continuation) {
        return o.c0.f.b(this.__db, true, new Callable<h>() {

            public h call() throws Exception {
                IdiomDao_Impl.this.__db.a();
                IdiomDao_Impl.this.__db.g();
                try {
                    // All rows go through one g()…h() bracket rather than one per row.
                    IdiomDao_Impl.this.__insertionAdapterOfIdiomModel.f(list);
                    IdiomDao_Impl.this.__db.l();
                    return h.a;
                } finally {
                    IdiomDao_Impl.this.__db.h();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<IdiomModel>> getFavoriteIdioms() {
        // Only favorited exactly equal to 1 matches, so other non-zero values are left out. Rows
        // with the latest time come first.
        final v_2 query = v_2.n("SELECT * from idiom_table WHERE favorited=1 ORDER BY time DESC", 0);
        return this.__db.e.b(new String[]{"idiom_table"}, false, new Callable<List<IdiomModel>>() {

            public List<IdiomModel> call() throws Exception {
                Cursor cursor = b.b(IdiomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = m_2.v0(cursor, "id");
                    int idiomIndex = m_2.v0(cursor, "idiom");
                    int meaningIndex = m_2.v0(cursor, "meaning");
                    int favoritedIndex = m_2.v0(cursor, "favorited");
                    int timeIndex = m_2.v0(cursor, "time");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the table order id, idiom, meaning, favorited, time.
                        // time is read as a long to match the long bound on update.
                        arrayList.add(new IdiomModel(cursor.getInt(idIndex), cursor.isNull(idiomIndex) ? null : cursor.getString(idiomIndex), cursor.isNull(meaningIndex) ? null : cursor.getString(meaningIndex), cursor.getInt(favoritedIndex), cursor.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<List<IdiomModel>> getAllIdioms() {
        // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
        final v_2 query = v_2.n("SELECT * from idiom_table", 0);
        return this.__db.e.b(new String[]{"idiom_table"}, false, new Callable<List<IdiomModel>>() {

            public List<IdiomModel> call() throws Exception {
                Cursor cursor = b.b(IdiomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = m_2.v0(cursor, "id");
                    int idiomIndex = m_2.v0(cursor, "idiom");
                    int meaningIndex = m_2.v0(cursor, "meaning");
                    int favoritedIndex = m_2.v0(cursor, "favorited");
                    int timeIndex = m_2.v0(cursor, "time");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new IdiomModel(cursor.getInt(idIndex), cursor.isNull(idiomIndex) ? null : cursor.getString(idiomIndex), cursor.isNull(meaningIndex) ? null : cursor.getString(meaningIndex), cursor.getInt(favoritedIndex), cursor.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                query.release();
            }
        });
    }
}
