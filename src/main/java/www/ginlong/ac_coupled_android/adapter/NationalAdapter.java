/*
 * Shows a list of strings with a radio mark on at most one row. getView draws each row from the
 * list and the selected index. A click on a row updates that index, redraws every row and passes
 * the position to the registered listener.
 */
package www.ginlong.ac_coupled_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.ginlong.ac_coupled_android.R;

/**
 * A single-choice list of names. A tapped row is marked, the others cleared, and the listener is
 * told its position. A new adapter starts with no row marked.
 */
public class NationalAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context context;
    private NationalLister nationalLister;
    /**
     * Index of the marked row; -1 matches no position, so no row is marked until the first tap.
     */
    private int selected = -1;

    public NationalAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setNationalLister(NationalLister nationalLister) {
        this.nationalLister = nationalLister;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and its text, mark and click listener are all reset
        // below, so nothing from its old position stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_national, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position));
        ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(
                position == selected ? R.drawable.icon_radio_check : R.drawable.icon_radio_none);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the new index and redrawing all rows is what clears the old mark,
                // because getView compares each position with selected.
                selected = position;
                notifyDataSetChanged();
                if (nationalLister != null) {
                    // Tapping the row that is already marked calls the listener again with the
                    // same position.
                    nationalLister.SendPoint(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Told which row was chosen.
     */
    public interface NationalLister {
        void SendPoint(Integer position);
    }
}
