/*
 * Base for item decorations that paint one shared drawable; the field is package-visible, so
 * subclasses in this package use it directly.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DrawableItemDecoration extends RecyclerView.ItemDecoration {

    Drawable divider;

    public DrawableItemDecoration(Drawable divider) {
        this.divider = divider;
    }

}
