/*
 * Turns a learner's progress entries into a level label, and scores into star ratings.
 * describeLevel groups entries by level 1 to 3, isPassing decides each level from the entry count
 * and integer average, and the label depends on which levels pass.
 */
package app.prefs

import app.lesson.model.ProgressModel

class LevelCalculator {

    /**
     * Calculate current level from the number of finished sub-lessons and
     * their average score per level.
     */
    fun describeLevel(it: List<ProgressModel>): String {
        var level1SubLessons = 0
        var level2SubLessons = 0
        var level3SubLessons = 0
        var level1Score = 0
        var level2Score = 0
        var level3Score = 0
        // Entries whose level is not 1, 2 or 3 are ignored.
        it.forEach {
            val level = it.level
            val score = it.score
            if (level == 1) {
                level1SubLessons++
                level1Score += score
            }
            if (level == 2) {
                level2SubLessons++
                level2Score += score
            }
            if (level == 3) {
                level3SubLessons++
                level3Score += score
            }
        }
        var level1IsAcceptableScore =
            isPassing(level1SubLessons, 14, level1Score)
        var level2IsAcceptableScore =
            isPassing(level2SubLessons, 8, level2Score)
        var level3IsAcceptableScore =
            isPassing(level3SubLessons, 31, level3Score)
        // Level 1 must pass for any label above Beginner, and the branches need consecutive
        // levels: levels 1 and 3 passing without 2 give Beginner, as does an empty list.
        return (if (level1IsAcceptableScore && !level2IsAcceptableScore && !level3IsAcceptableScore) "Intermediate"
        else if (level1IsAcceptableScore && level2IsAcceptableScore && !level3IsAcceptableScore) "Advanced"
        else if (level1IsAcceptableScore && level2IsAcceptableScore) "Expert"
        else "Beginner")
    }

    fun isPassing(
        LevelSubsloverage: Int,
        subLessonsCount: Int,
        totalScore: Int,
    ): Boolean {
        // Integer division truncates: with threshold 14, 15 entries totalling 1050 average 70 and
        // pass, while 1049 averages 69 and fails; the count must be strictly above the threshold,
        // so exactly 14 entries never pass.
        val totalScoreAverage = (if (LevelSubsloverage > 0) {
            (totalScore / (LevelSubsloverage))
        } else 0)
        return (LevelSubsloverage > subLessonsCount && totalScoreAverage > 69)
    }

    fun scoreToStars(scoree: Int): Float {
        // Each 10-point band adds half a star: 73 gives 3.5, and 100 or more gives 5.
        return if (scoree >= 0 && scoree < 10) 0F
        else if (scoree >= 10 && scoree < 20) 0.5F
        else if (scoree >= 20 && scoree < 30) 1F
        else if (scoree >= 30 && scoree < 40) 1.5F
        else if (scoree >= 40 && scoree < 50) 2F
        else if (scoree >= 50 && scoree < 60) 2.5F
        else if (scoree >= 60 && scoree < 70) 3F
        else if (scoree >= 70 && scoree < 80) 3.5F
        else if (scoree >= 80 && scoree < 90) 4F
        else if (scoree >= 90 && scoree < 100) 4.5F
        else 5F
    }
}
