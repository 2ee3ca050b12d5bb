package app.ui.click;

import android.view.View;

/**
 * The position is fixed when the listener is made, so a reused view needs a new instance.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final int position;

    public ItemClickListener(OnItemClickListener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
