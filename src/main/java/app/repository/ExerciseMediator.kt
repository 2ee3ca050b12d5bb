/*
 * Merges three LiveData streams into one HomeModel. Each source keeps its latest value in a field.
 * Any emission rebuilds the whole model from all three fields, so the model carries the newest
 * value seen from each source.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.lesson.model.FavLessonData
import app.lesson.model.HomeModel
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

class ExerciseMediator(
    bookmarkedLesson: LiveData<FavLessonData?>,
    exercisesToRevise: LiveData<MutableList<ExerciseData>?>,
    favoriteLessons: LiveData<MutableList<FavLessonData>?>
) : MediatorLiveData<HomeModel>() {
    private var favLessonData: FavLessonData? = null
    private var exercisesData: MutableList<ExerciseData>? = null
    private var favoriteLessonList: MutableList<FavLessonData>? = null

    init {
        // The lambda parameters shadow the fields, which is why the writes are qualified with
        // this@ExerciseMediator.
        addSource(bookmarkedLesson, { favLessonData ->
            this@ExerciseMediator.favLessonData = favLessonData

            // Lists that have not arrived yet, or arrived as null, become empty lists, and only
            // the bookmark stays nullable. For example, if only exercisesToRevise has emitted
            // three items, the model holds a null bookmark, those three exercises and no
            // favorites.
            this.value = HomeModel(
                favLessonData = this@ExerciseMediator.favLessonData,
                exercisesData = this@ExerciseMediator.exercisesData ?: emptyList(),
                favoriteLessonList = this@ExerciseMediator.favoriteLessonList ?: emptyList()
            )
        })

        addSource(exercisesToRevise, { exercisesData ->
            this@ExerciseMediator.exercisesData = exercisesData

            this.value = HomeModel(
                favLessonData = favLessonData,
                exercisesData = this@ExerciseMediator.exercisesData ?: emptyList(),
                favoriteLessonList = favoriteLessonList ?: emptyList()
            )
        })

        addSource(favoriteLessons, { favoriteLessonList ->
            this@ExerciseMediator.favoriteLessonList = favoriteLessonList

            this.value = HomeModel(
                favLessonData = favLessonData,
                exercisesData = this@ExerciseMediator.exercisesData ?: emptyList(),
                favoriteLessonList = this@ExerciseMediator.favoriteLessonList ?: emptyList()
            )
        })
    }
}
