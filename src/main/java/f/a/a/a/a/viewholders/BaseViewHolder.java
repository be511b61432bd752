package f.a.a.a.a.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder that defines the contract to bind data to the view with.
 *
 * @param <T> data entry type the view holder should consume.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Called again each time a recycled holder is reused, so it must reset all view state.
     */
    public abstract void bind(T item);
}
