package com.selvevik.cloneapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AdRotation;
import app.config.MediaShareHelper;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.model.ContentInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows one image per ContentInfo. The list is held by reference, so outside changes appear only
 * after the adapter is notified.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.NativeAdViewHolder> {

    List<ContentInfo> items;
    Context context;

    public NativeAdAdapter(List<ContentInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(NativeAdViewHolder holder, int position) {

        // A nonzero getImageRes() is the image source. Only when it is zero does the row load
        // getIcon() and get a random background and a click handler; other rows drop the
        // handler a recycled holder may still have.
        if (items.get(position).getImageRes() != 0) {
            Picasso.get()
                    .load(items.get(position).getImageRes())
                    .into(holder.mediaView);
            holder.mediaView.setOnClickListener(null);
        } else {
            Picasso.get()
                    .load(items.get(position).getIcon())
                    .into(holder.mediaView);
            // Pick one of three circle backgrounds at random
            // Only results 0, 1 and 2 set a background. Any other value leaves circleBg as it was,
            // which may be a background kept from a recycled holder.
            int background = AdRotation.randomInRange(0, 2);

            if (background == 0) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_blue);
            } else if (background == 1) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_red);
            } else if (background == 2) {
                holder.circleBg.setBackgroundResource(R.drawable.circle_bg_yellow);
            }

            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. The list is read at that index only
                    // when the image is tapped.
                    MediaShareHelper.openLink(context, items.get(position).getLink());
                }
            });
        }
    }

    @Override
    public NativeAdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.native_ad_layout_main, parent, false);
        return new NativeAdViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the views of native_ad_layout_main so each bind avoids repeated findViewById lookups.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public TextView adsLabel;
        public TextView circleBg;

        public NativeAdViewHolder(LinearLayout v) {
            super(v);
            mediaView = v.findViewById(R.id.native_ad_media);
            adsLabel = v.findViewById(R.id.adsLabel);
            circleBg = v.findViewById(R.id.circleBg);
        }
    }
}
