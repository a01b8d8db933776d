/*
 * RecyclerView section, built on the Section base, that shows game category rows along with native
 * ad holders. The constructor falls back to default item and header layouts when given -1.
 * onBindViewHolder fills each row with a title and a Picasso-loaded icon and reports clicks by
 * position. onViewAttachedToWindow starts an ad load through the holder's BaseNativeAdsLayout,
 * limited to once per MIN_CLICK_INTERVAL for the whole adapter.
 */
package com.braratra.ui.widget.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.braratra.ui.widget.model.GameCategory;
import com.braratra.ui.widget.medium.BaseNativeAdsLayout;

import java.util.Date;
import java.util.List;

import lib.recycler.section.base.Section;
import lib.recycler.section.base.SectionParams;

public class CategoryAdapter extends Section {

    // The time interval in milliseconds that must pass between two calls to the method.
    private static final long MIN_CLICK_INTERVAL = 5 * 1000;
    private List<GameCategory> categories;
    private OnCategoryClickListener clickListener;
    private int placeholderRes;
    /**
     * Shared by every attached holder, not kept per holder. Starting at 0 means the first attach
     * always passes the interval check.
     */
    private long lastClickTime = 0;

    /**
     * -1 means no failure placeholder image, matching the convention in BaseNativeAdsLayout.
     */
    private int adPlaceholderRes = -1;

    public CategoryAdapter(List<GameCategory> categories,
                           int headerLayoutId,
                           int itemLayoutId,
                           int placeholderRes,
                           int adPlaceholderRes,
                           OnCategoryClickListener clickListener) {
        super(
                SectionParams.builder()
                        .itemLayout((itemLayoutId == -1) ? LayoutIds.item_game_category_white : itemLayoutId)
                        .headerLayout((headerLayoutId == -1) ? LayoutIds.item_more_header_small : headerLayoutId)
                        .build()
        );
        this.categories = categories;
        this.clickListener = clickListener;
        this.adPlaceholderRes = adPlaceholderRes;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNativeAdViewHolder(View view) {
        return new NativeAdViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCategoryViewHolder(View view) {
        return new CategoryViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;

        // Example: an attach at time T starts a load, a second attach at T+3 s is skipped, and one
        // at T+6 s loads again.
        long currentClickTime = new Date().getTime();
        // Checking if the minimum time interval has passed.
        if (currentClickTime - lastClickTime >= MIN_CLICK_INTERVAL) {
            // Updating the time of the last call to the method.
            lastClickTime = currentClickTime;
            // setPlaceholder calls loadAd, which does nothing if this ad layout already has a load
            // in progress.
            adHolder.adView.setPlaceholder(adPlaceholderRes);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        // The listener reports the position captured when the row was bound.
        categoryHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCategoryClick(position);
            }
        });

        if (categories != null && categories.size() > 0) {
            GameCategory item = categories.get(position);
            categoryHolder.titleView.setText(item.getTitle());

            // Load image from url using Picasso
            Picasso.get()
                    .load(categories.get(position).getIcon())
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(categoryHolder.iconView);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout containerView;
        public TextView titleView;
        public RoundedImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.myTextViewCategory);
            iconView = itemView.findViewById(ViewIds.myImageViewIcon);
            containerView = itemView.findViewById(ViewIds.item);
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public BaseNativeAdsLayout adView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The ad item layout must contain a BaseNativeAdsLayout subclass under this id.
            adView = itemView.findViewById(ViewIds.myNativeAdsLayout);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
}
