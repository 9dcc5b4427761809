/*
 * Adapts a list of HistoryRecord items for a ListView, filling each row's three text views with
 * the record's notes, date and result.
 */
package com.dorbemex.gcycaas.oilix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<HistoryRecord> {
    private final List<HistoryRecord> his;
    public HistoryAdapter(Context context, List<HistoryRecord> his) {
        super(context, R.layout.list_item, his);
        this.his = his;
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so rows are never reused; the
     * record comes from his, the same list given to the base adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item, parent, false);
        TextView text1 = rowView.findViewById(R.id.textView1);
        TextView text2 = rowView.findViewById(R.id.textView2);
        TextView text3 = rowView.findViewById(R.id.textView3);

        text1.setText(his.get(position).notes);
        text2.setText(his.get(position).date);
        text3.setText(his.get(position).result);
        return rowView;
    }
}
