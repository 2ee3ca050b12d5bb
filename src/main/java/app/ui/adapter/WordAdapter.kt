package app.ui.adapter

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.WordClickListener

/**
 * A list of words: a tap opens the word (a web search for it), or, in selection mode, selects it;
 * a long tap always selects.
 */
class WordAdapter(private val context: Context, private val words: List<String>) : RecyclerView.Adapter<WordAdapter.WordHolder>() {

    @JvmField
    var selectionMode = false
    val selectedWords = mutableSetOf<String>()

    fun openWord(word: String) {
        context.startActivity(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, word))
    }

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WordHolder(TextView(parent.context), this)

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val word = words[position]
        val selected = word in selectedWords
        (holder.itemView as TextView).text = word
        holder.itemView.isSelected = selected
        holder.itemView.setOnClickListener(WordClickListener(0, holder, word, selected))
        holder.itemView.setOnLongClickListener { WordClickListener(1, holder, word, selected).onClick(it); true }
    }

    class WordHolder(itemView: TextView, @JvmField val outer: WordAdapter) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** Selects the word, or unselects it when it was selected; selection mode lasts while a word is selected. */
            @JvmStatic
            fun selectWord(holder: WordHolder, word: String, wasSelected: Boolean) {
                val adapter = holder.outer
                if (wasSelected) adapter.selectedWords.remove(word) else adapter.selectedWords.add(word)
                adapter.selectionMode = adapter.selectedWords.isNotEmpty()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
