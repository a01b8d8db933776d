/*
 * Shows one in-house campaign entry as a native-style ad. loadData first checks that AppPrefs
 * reports init done. It then fetches a CampaignResponse on a pool thread and, back on the main
 * thread, renders only when the list is non-empty and appPrefs.getMyAssConfig() has a non-zero
 * count. The listener gets onSuccess or onFailed accordingly. renderDudeList inflates the layout
 * for the configured size, fills it from one entry chosen through AdRotation, and routes clicks to
 * handleClick. handleClick fills the URL placeholders and opens the link.
 */
package com.braratra.ui.widget.medium;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.data.model.ResponseStatus;

import com.squareup.picasso.Picasso;
import com.braratra.data.model.CampaignResponse;
import com.braratra.data.model.DudeModel;
import com.braratra.ui.widget.medium.nativead.base.AdConfig;
import com.braratra.ui.widget.medium.nativead.base.AdSize;
import com.braratra.ui.widget.medium.nativead.base.BaseNetworkAdView;
import app.core.callback.AdLoadListener;
import app.core.remote.ads.data.DudeDataSource;
import app.core.remote.ads.data.AdConstants;
import app.config.AppPrefs;
import app.config.AdRotation;
import app.config.MediaShareHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.List;

class DudeListAdView extends BaseNetworkAdView {

    /**
     * Holds the task started by the latest loadData call.
     */
    private AsyncTask<Void, Void, List<DudeModel>> loadTask;


    public DudeListAdView(Context context, AdConfig config) {
        super(context, config);
    }


    /**
     * Changes the view tree, so it runs on the main thread from onPostExecute; its caller
     * guarantees a non-empty list.
     */
    private void renderDudeList(final List<DudeModel> dudeModels) {

        this.removeAllViews();

        View adView;

        // Banner uses the custom layout, or native_layout_small when that value is -1; every other
        // size inflates layoutId from loadWithLayout.
        if (config.getAdSize()==AdSize.Banner){
            adView = inflater.inflate(config.getCustomLayout() !=-1 ? config.getCustomLayout() : LayoutIds.native_layout_small, null);

        } else {
            adView = inflater.inflate(layoutId, null);

        }
        this.removeAllViews();
        // The adaptive medium layout fills both dimensions; other layouts are full width with
        // wrapped height.
        if (layoutId ==LayoutIds.native_layout_medium_adaptive){
            this.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        } else {
            this.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }

        // With three campaigns the bounds are 0 and 2, so the chosen index stays valid for get()
        // below; with one campaign both bounds are 0.
        int index = AdRotation.randomInRange(0, dudeModels.size()-1);

        ImageView icon = adView.findViewById(ViewIds.native_ad_icon_image);
        TextView primary =  adView.findViewById(ViewIds.primary);

        TextView ctaView = adView.findViewById(ViewIds.cta);

        RelativeLayout iconContainer =adView.findViewById(ViewIds.myLayoutIconContainer);
        // Clipping a view to its outline exists from API 21; on older devices the icon is left
        // unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.setClipToOutline(true);
        }
        DudeModel model = dudeModels.get(index);
        // A null or empty icon URL skips loading; a failed load shows ic_placeholding, which also
        // shows while loading.
        if (model.getSmallIcon()!=null && !model.getSmallIcon().isEmpty()){
            Picasso.get().load(model.getSmallIcon()).placeholder(DrawableIds.ic_placeholding).error(DrawableIds.ic_placeholding).into(icon);
        }
        RatingBar ratingBar = adView.findViewById(ViewIds.ratingBar);
        // Only the medium layout has a main image and body. The other layouts put the description
        // in the secondary text and hide the rating bar.
        if (config.getAdSize()==AdSize.Medium){
            ImageView mainImage = adView.findViewById(ViewIds.native_ad_main_image);
            if (model.getFeatureBanner() != null && !model.getFeatureBanner().isEmpty()){
                Picasso.get().load(model.getFeatureBanner()).placeholder(DrawableIds.ic_placeholding).error(DrawableIds.ic_placeholding).into(mainImage);
            }
            // The click handler captures this render's model, so it opens the URL of the entry
            // that is on screen.
            mainImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(model.getUrl());
                }
            });
            TextView body =  adView.findViewById(ViewIds.body);
            body.setText(model.randomShortDescription());
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
            TextView secondary =  adView.findViewById(ViewIds.secondary);
            secondary.setText(model.randomShortDescription());
        }


        // The rating is set for every size, even when the bar was just hidden.
        ratingBar.setRating(model.getRate());

        TextView sponsoredBar = adView.findViewById(ViewIds.native_ad_sponsored_label);
        // The sponsored label is hidden on every render of this view.
        sponsoredBar.setVisibility(View.GONE);


        primary.setText(model.randomTitle());
        ctaView.setText(model.getActionButton());
        // The call-to-action opens the same URL as the main image.
        ctaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(model.getUrl());
            }
        });
        // Default styles are applied only when no custom layout is set (-1), so a custom layout
        // keeps its own look.
        if (config.getCustomLayout() ==-1){

            applyStyles(adView);
        }
    }


    /**
     * String.replace swaps every occurrence, so a URL like "...?s={SOURCE}" becomes "...?s=1". A
     * URL without the tokens passes through unchanged, and a null url throws NullPointerException.
     */
    public void handleClick(String url) {
        // Fill in the tracking placeholders before opening the link
        url = url.replace("{SOURCE}","1");
        url = url.replace("{ADS_TYPE}", AdConstants.adsType);
        MediaShareHelper.openLink(context,url);

    }


    /**
     * Reports failure at once, without any fetch, while AppPrefs says init is not done.
     */
    public void loadData(){
        if (!AppPrefs.getInstance(context).isInitDone()){
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        loadTask = new AsyncTask<Void, Void, List<DudeModel>>() {
            @Override
            protected List<DudeModel> doInBackground(Void... voids) {
                // Any exception is printed and turned into null, which onPostExecute treats as
                // failure, the same as an absent response.
                try {
                    CampaignResponse response =  DudeDataSource.fetch(context);


                    if(response!=null){
                        return response.getCampaigns();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<DudeModel> dudeModels) {
                super.onPostExecute(dudeModels);


                // Read on the main thread after the fetch. A missing config or a count of 0 fails
                // the load even when campaigns arrived.
                ResponseStatus  responseStatus = appPrefs.getMyAssConfig();

                if (dudeModels!=null  && !dudeModels.isEmpty() && responseStatus !=null && responseStatus.getCount()!=0 ) {
                    DudeListAdView.this.renderDudeList(dudeModels);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }

        };
        // THREAD_POOL_EXECUTOR runs this fetch in parallel with other tasks instead of queuing it
        // on AsyncTask's serial default executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * layoutId must be set before loadData, because renderDudeList reads it after the fetch.
     */
    protected void loadWithLayout(int layout) {
        this.layoutId = layout;
        loadData();
    }


    public void setOnLoadedResponse(AdLoadListener callback) {
        this.listener = callback;


    }
}
