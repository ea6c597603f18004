/*
 * Binds a list of Localad entries into a RecyclerView, each row showing the ad's name and an image
 * loaded by Picasso. Tapping the image opens the ad's URL through an ACTION_VIEW intent. The
 * adapter holds the caller's list itself, so addAllItem appends to that same list and then
 * triggers a full rebind.
 */
package com.ixtelin.forwhatsapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.util.List;

public class Ad_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    /**
     * This is the list object passed to the constructor, not a copy, so changes made to it from
     * outside show up on the next rebind.
     */
    private List<Localad> dataSet;
    Context context;

    public Ad_Adapter(List<Localad> data,Context context) {
        this.dataSet = data;
        this.context = context;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns TYPE_ITEM for every position, so each row inflates ad_item; the
        // exception is reached only by some other view type.
        switch (viewType) {

            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
                return new VHItem(view);

            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            final Localad dataItem = getItem(position);

            ((VHItem) holder).txt_name.setText(dataItem.getAdName());
            // The stored image address is URL-decoded before loading, so an escaped value such as
            // a%20b.png becomes a b.png; icon128 is shown until the download finishes.
            Picasso.with(context).load(URLDecoder.decode(dataItem.getAdImage())).placeholder(R.drawable.icon128).into(((VHItem) holder).img_ads);

            ((VHItem) holder).img_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets startActivity run from a Context that may not be an Activity;
                    // if no app can view the URL, startActivity throws ActivityNotFoundException.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    i.setData(Uri.parse(dataItem.getAdUrl()));
                    context.startActivity(i);
                }
            });


        }
    }
    private boolean isPositionFooter(int position) {
        return position == dataSet.size();
    }
    public void addAllItem(List<Localad> addItem) {
        dataSet.addAll(addItem);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        Log.e("ItemCountSize", dataSet.size() + "..");
        return dataSet.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }
    class VHItem extends RecyclerView.ViewHolder {
        TextView txt_name;
        ImageView img_ads;

        public VHItem(View itemView) {
            super(itemView);

            img_ads = itemView.findViewById(R.id.img_ads);
            txt_name = itemView.findViewById(R.id.txt_ads);

        }
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }
    private Localad getItem(int position) {
        return dataSet.get(position);
    }



}
