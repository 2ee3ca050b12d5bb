/*
 * Click handler for a word row in WordAdapter. Kind 0 is the row click: in selection mode it hands
 * the word to WordHolder.selectWord, and otherwise it opens the word. Kind 1 always calls
 * selectWord, passing text and flag unchanged.
 */
package unnamed;

import android.view.View;

import app.ui.adapter.WordAdapter;

public final class WordClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object text;
    public final boolean flag;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WordAdapter.WordHolder viewHolder = (WordAdapter.WordHolder) holder;
                WordAdapter adapter = viewHolder.outer;
                // selectionMode is read at click time, so the same listener changes behavior once
                // the adapter's mode changes.
                if (adapter.selectionMode) {
                    WordAdapter.WordHolder.selectWord(viewHolder, (String) text, flag);
                    break;
                } else {
                    adapter.openWord((String) text);
                    break;
                }
            case 1:
                WordAdapter.WordHolder.selectWord((WordAdapter.WordHolder) holder, (String) text, flag);
                break;
            default:
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    public WordClickListener(final int kind, final Object holder, final Object text, final boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.text = text;
        this.flag = flag;
    }
}
