/*
 * Turns a click on a view into a Listener call that carries the position fixed at construction, so
 * one listener can serve many rows.
 */
package app.ui.click;

import android.view.View;

public final class OnItemClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int position;

    public OnItemClickListener(Listener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface Listener {
        void onItemClick(int position, View v);
    }
}
