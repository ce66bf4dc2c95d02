/*
 * RecyclerView adapter that lists ResponseData entries as key/value rows. onCreateViewHolder
 * inflates the itemview layout and the holder caches its two TextViews. onBindViewHolder writes
 * the entry's key and value into them. The list reference passed to the constructor is kept and
 * shared with the caller.
 */
package com.mimevo.vehicleverfication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.vehicleverfication.Models.ResponseData;
import com.mimevo.vehicleverfication.R;

import java.util.List;

public final class ResponseAdapter extends RecyclerView.Adapter {
    String baseUrl = "http://10.16.69.246:81/ESBNAPIOVSANDR/";
    int itemPosition = 0;
    Context context;
    private int selectedPosition = -1;
    private int previousPosition = -1;
    public List<ResponseData> items;

    public ResponseAdapter(Context context, List<ResponseData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Reflects the shared list live, so callers must notify the adapter after changing it.
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.itemview, parent, false);
        return new ResponseViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResponseViewHolder holder = (ResponseViewHolder) viewHolder;
        ResponseData m = items.get(position);
        // Kept on the holder so the bound entry stays reachable from the row.
        holder.data=m;

        holder.keyText.setText(m.getKey());
        // A null key or value shows as empty text, because TextView treats null as an empty
        // string.
        holder.valueText.setText(m.getValue());

    }

    public final class ResponseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView keyText;
        public TextView valueText;
        ResponseData data;
        public ResponseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Overwrites the adapter-wide field with NO_POSITION (-1), because the holder is not
            // yet attached to a position here.
            itemPosition = getAdapterPosition();
            this.keyText = (itemView.findViewById(R.id.txttitle));
            this.valueText = (itemView.findViewById(R.id.txtDescp));
        }

        @Override
        public final void onClick(View v) {

        }
    }
}
