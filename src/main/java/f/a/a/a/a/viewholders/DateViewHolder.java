/*
 * Row holder for a date header: it inflates the date layout and shows the label DateItem gives,
 * which is Today, Yesterday or a formatted date.
 */
package f.a.a.a.a.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import f.a.a.a.a.items.DateItem;

import io.github.dalsavan.voipmstools.R;

/**
 * View holder for a call record date header.
 */
public class DateViewHolder extends BaseViewHolder<DateItem> {
    private final TextView dateText;

    public DateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.list_item_date, parent, false));

        this.dateText = itemView.findViewById(R.id.date_text);
    }

    @Override
    public void bind(DateItem dateItem) {
        dateText.setText(dateItem.getDateString());
    }
}
