package app.database.dao;

import java.util.concurrent.Callable;

import app.lesson.model.FavLessonModel;
import t.h;

public class FavoriteInsertTask implements Callable {
    public final FavoriteDao_Impl dao;
    public final FavLessonModel favorite;

    public FavoriteInsertTask(FavoriteDao_Impl favoriteDao_Impl, FavLessonModel favLessonModel) {
        this.dao = favoriteDao_Impl;
        this.favorite = favLessonModel;
    }

    /**
     * Returns h.a only after the insert and l() both succeed. h() in the finally block runs either
     * way.
     */
    public Object call() throws Exception {
        this.dao.__db.a();
        this.dao.__db.g();
        try {
            this.dao.__insertionAdapterOfFavLessonModel.g(this.favorite);
            this.dao.__db.l();
            return h.a;
        } finally {
            this.dao.__db.h();
        }
    }
}
