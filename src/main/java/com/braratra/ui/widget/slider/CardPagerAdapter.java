/*
 * ViewPager adapter that builds one card page per promotional item. It keeps each live page's
 * CardView indexed by position, so CardPagerPageListener can scale the cards and raise their
 * elevation. instantiateItem inflates and binds a page, stores its card, and takes the base
 * elevation from the first card. destroyItem removes the page and empties its slot. Tapping the
 * card or its action button opens the item's URL after its placeholders are filled in.
 */
package com.braratra.ui.widget.slider;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import app.core.remote.ads.data.AdConstants;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.config.AdRotation;
import app.config.MediaShareHelper;

import com.squareup.picasso.Picasso;
import com.braratra.data.model.DudeModel;
import com.braratra.ui.screen.owner.OwnerActivity;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private float elevation;
    /**
     * Holds one slot per item. A slot is null while its page is not instantiated.
     */
    private List<CardView> cardViews;
    private List<DudeModel> dudes;
    private Context context;

    public CardPagerAdapter(Context context, List<DudeModel> dudes) {

        this.dudes = dudes;

        cardViews = new ArrayList<>();

        // Filling the list with nulls up front lets instantiateItem and destroyItem call
        // set(position) without going out of range.
        if (dudes != null && dudes.size() > 0) {
            for (int i = 0; i < dudes.size(); i++) {
                cardViews.add(null);
            }
        }

        this.context = context;
    }

    private void bindCard(final DudeModel dude, View parent) {

        TextView titleText = parent.findViewById(ViewIds.myTextViewTitle);
        TextView desText = parent.findViewById(ViewIds.myTextViewDes);
        Button actionButton = parent.findViewById(ViewIds.myButtonAction);

        actionButton.setText(dude.getActionButton());

        ImageView imageView = parent.findViewById(ViewIds.myImageViewIcon);

        // The feature banner loads into the page image, with the same placeholding drawable shown
        // while loading and on error.
        Picasso.get()
                .load(dude.getFeatureBanner())
                .placeholder(DrawableIds.ic_placeholding)
                .error(DrawableIds.ic_placeholding)
                .into(imageView);

        titleText.setText(dude.randomTitle());
        desText.setText(dude.randomShortDescription());

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl(dude.getUrl());
            }
        });

        Drawable bg = actionButton.getBackground();
        // Tints the button background with an entry from AdConstants.colors chosen at random from
        // index 0 to the last index. SRC_IN keeps the drawable's shape and replaces its colour.
        bg.setColorFilter(context.getResources().getColor(AdConstants.colors[AdRotation.randomInRange(0, AdConstants.colors.length - 1)]), PorterDuff.Mode.SRC_IN);

        parent.findViewById(ViewIds.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(dude.getUrl());
            }
        });

        RatingBar ratingBar = parent.findViewById(ViewIds.ratingBar);

        ratingBar.setRating(dude.getRate());
    }

    private void openUrl(String url) {
        // The activity is flagged before the link opens whenever the context is an OwnerActivity.
        if (context instanceof OwnerActivity) {
            ((OwnerActivity) context).setOpeningExternal(true);
        }

        // Fills the URL placeholders. For example, "p?src={SOURCE}&t={ADS_TYPE}" becomes
        // "p?src=1&t=" followed by AdConstants.adsType.
        String finalUrl = url.replace("{SOURCE}", "1")
                .replace("{ADS_TYPE}", AdConstants.adsType);

        MediaShareHelper.openLink(context, finalUrl);
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Emptying the slot makes getCardView return null for this page, and CardPagerPageListener
        // skips null cards.
        cardViews.set(position, null);
    }


    @Override
    public int getCount() {
        return dudes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(LayoutIds.page_adapter_slider, container, false);

        container.addView(view);
        bindCard(dudes.get(position), view);

        CardView cardView = view.findViewById(ViewIds.cardView);

        // The base elevation is captured once, from the first card's layout value. Every later
        // card reuses it.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }

        // CardPagerPageListener raises a card to at most base + 7 × base = 8 × base, so the
        // maximum is set to match. Example: a base of 2 allows up to 16.
        cardView.setMaxCardElevation(elevation * 8);
        cardViews.set(position, cardView);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
