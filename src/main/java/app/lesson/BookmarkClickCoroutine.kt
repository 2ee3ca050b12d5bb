package app.lesson

import com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The block the lesson screen launches when the bookmark icon is tapped: makes the lesson the last learned. */
class BookmarkClickCoroutine(
    private val viewModel: LearningViewModel,
    private val uniqueId: Int,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { viewModel.bookmark(uniqueId) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
