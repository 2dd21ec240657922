/*
 * Binds a list of WifiBean entries to recycler rows showing name and state, and forwards taps to a
 * listener. The list is held by reference, so changes show only after the caller notifies the
 * adapter.
 */
package www.ginlong.ac_coupled_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.util.WifiBean;

/**
 * One row a network: its name and its state, the connected one in its own colour.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    private final Context context;
    private final List<WifiBean> list;
    /**
     * Optional; while it is unset, taps do nothing.
     */
    private onItemClickListener onItemClickListener;

    public WifiListAdapter(Context context, List<WifiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Captured at bind time, so a tap reports the bean the row was last bound to.
        final WifiBean bean = list.get(position);
        holder.tv_wifi_name.setText(bean.getWifiName());
        holder.tv_wifi_state.setText(bean.getState());
        // The state text is compared with a fixed literal; only an exact match gets the
        // wifi_connected colour, and any other text gets bg_back_99.
        holder.tv_wifi_state.setTextColor(ContextCompat.getColor(context,
                "已连接".equals(bean.getState()) ? R.color.wifi_connected : R.color.bg_back_99));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than taken from the bind, and it can
                    // be RecyclerView.NO_POSITION (-1) while the list is being updated.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_wifi_name;
        final TextView tv_wifi_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_wifi_name = (TextView) itemView.findViewById(R.id.tv_wifi_name);
            tv_wifi_state = (TextView) itemView.findViewById(R.id.tv_wifi_state);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position, Object bean);
    }
}
