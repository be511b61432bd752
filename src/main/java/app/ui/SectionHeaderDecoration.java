/*
 * Separates date sections in a list of ListItems: getItemOffsets opens a gap above each date
 * header except the one at adapter position 0, and onDraw paints the drawable into that gap. Both
 * ask the adapter for the view type at each child's position, so headers must report TYPE_DATE.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.a.a.a.a.items.ListItem;

public class SectionHeaderDecoration extends DrawableItemDecoration {

    public SectionHeaderDecoration(Drawable divider) {
        super(divider);
    }

    // Draws the divider above every date header, skipping the first and last child
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Indexes count the children on screen, not adapter positions.
        for (int i = 1; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter().getItemViewType(position) == ListItem.TYPE_DATE) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                // Drawn in the gap that getItemOffsets keeps above the header, just over its margin.
                int dividerTop = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
                int dividerBottom = dividerTop + divider.getIntrinsicHeight();

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no inset, so the first header sits flush with the top of the list.
        if (parent.getChildAdapterPosition(view) == 0)
            return;

        int position = parent.getChildAdapterPosition(view);
        // The gap is the drawable height plus 8 dp; e.g. a 1 px drawable at 480 dpi gives 1 + 24 =
        // 25 px, with the line at the bottom of the gap and 24 px of space above it.
        if (parent.getAdapter().getItemViewType(position) == ListItem.TYPE_DATE)
            outRect.top = divider.getIntrinsicHeight() + CallFormatUtils.dpToPx(8, view.getContext());
    }
}
