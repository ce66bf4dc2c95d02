/*
 * RecyclerView adapter that shows a list of HomeModel items, one row per item, each with a picture
 * and a title. onCreateViewHolder inflates the itemhome layout and the holder looks up its views
 * once. onBindViewHolder then fills those views for a position, loading the image through Glide.
 * The adapter keeps the same list object it was given, so the caller and the adapter share it.
 */
package com.mimevo.vehicleverfication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimevo.vehicleverfication.Models.HomeModel;
import com.mimevo.vehicleverfication.R;

import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every holder. Each HomeViewHolder constructor overwrites it, and a holder is not
     * bound yet when it is built, so the value written is RecyclerView.NO_POSITION (-1).
     */
    int itemPosition = 0;
    Context context;
    private int lastPosition = -1;
    private int savedPosition = -1;
    public List<HomeModel> items;



    /**
     * Stores the references as given. The context is used both to inflate rows and as Glide's
     * request owner.
     */
    public HomeAdapter(Context context, List<HomeModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Reads the live list size, so the list must not be null. Any change to it needs a notify
        // call, or get(position) in onBindViewHolder can go out of range.
        return this.items.size();
    }

    @Override
     public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.itemhome, parent, false);
        return new HomeViewHolder(v);
    }

    @Override
     public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        // The holder keeps the bound model so it stays reachable from the row after binding.
        HomeModel m = items.get(position);
        holder.model=m;

        // Load the item's image resource as a bitmap into the title image
        Integer drawable = m.getImage_ID();
        // Glide cancels any earlier request on this recycled ImageView before starting this one,
        // so a reused row is not later overwritten with the previous item's picture.
        Glide.with(context).load(drawable).asBitmap().into(holder.titleImage);
        holder.description.setText(m.getTitle());

    }

    public final class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView titleImage;
        public TextView description;
        public ConstraintLayout rootLayout;
        HomeModel model;
        public HomeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemPosition = getAdapterPosition();
            this.titleImage = (itemView.findViewById(R.id.titleimage));
            this.description = (itemView.findViewById(R.id.txtDescp));
            this.rootLayout=(itemView.findViewById(R.id.rlv));
        }

        @Override
        public final void onClick(View v) {

        }
    }

}
