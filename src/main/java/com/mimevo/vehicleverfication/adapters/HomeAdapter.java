package com.mimevo.vehicleverfication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.a.a.b_2;
import com.a.a.d.c.l;
import com.a.a.d_2;
import com.a.a.g_2;
import com.a.a.j_2;
import com.mimevo.vehicleverfication.Models.HomeModel;
import com.mimevo.vehicleverfication.R;

import java.util.List;

public final class HomeAdapter extends RecyclerView.a {
    int itemPosition = 0;
    Context context;
    private int lastPosition = -1;
    private int savedPosition = -1;
    public List<HomeModel> items;



    public HomeAdapter(Context context, List<HomeModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
     public final RecyclerView.w a(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.itemhome, parent, false);
        return new HomeViewHolder(v);
    }

    @Override
     public final void a(RecyclerView.w viewHolder, int position) {
        HomeViewHolder holder = (HomeViewHolder) viewHolder;
        HomeModel m = items.get(position);
        holder.model=m;

        // Load the item's image resource as a bitmap into the title image
        j_2 requestManager = g_2.b(HomeAdapter.this.context);
        Integer drawable = m.getImage_ID();

        l streamLoader = g_2.a(Integer.class, requestManager.a);
        l fileDescriptorLoader = g_2.b(Integer.class, requestManager.a);
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(Integer.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        d_2 request = (d_2) ((d_2) ((d_2) new d_2<>(Integer.class, streamLoader, fileDescriptorLoader, requestManager.a, requestManager.d, requestManager.c, requestManager.b, requestManager.e))
                .b(com.a.a.i.a.a(requestManager.a))).b(drawable);
        ((b_2) new b_2<>(request, request.a, request.b, request.c)).b().a().a(holder.titleImage);
        holder.description.setText(m.getTitle());

    }

    public final class HomeViewHolder extends RecyclerView.w implements View.OnClickListener {
        public ImageView titleImage;
        public TextView description;
        public ConstraintLayout rootLayout;
        HomeModel model;
        public HomeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemPosition = e();
            this.titleImage = (itemView.findViewById(R.id.titleimage));
            this.description = (itemView.findViewById(R.id.txtDescp));
            this.rootLayout=(itemView.findViewById(R.id.rlv));
        }

        @Override
        public final void onClick(View v) {

        }
    }

}
