package app.database.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.lesson.model.FavLessonModel;

public class FavoriteInsertTask implements Callable {
    public final FavoriteDao_Impl dao;
    public final FavLessonModel favorite;

    public FavoriteInsertTask(FavoriteDao_Impl favoriteDao_Impl, FavLessonModel favLessonModel) {
        this.dao = favoriteDao_Impl;
        this.favorite = favLessonModel;
    }

    /**
     * Returns Unit.INSTANCE only after the insert succeeds and the transaction is marked successful;
     * the transaction ends either way.
     */
    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfFavLessonModel.insert(this.favorite);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
