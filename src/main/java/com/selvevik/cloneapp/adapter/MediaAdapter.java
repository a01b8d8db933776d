/*
 * Shows a list of LinkItem entries as thumbnail cells and opens a viewer screen on tap. A local
 * item is loaded with Glide from its file path. A remote item is loaded from getThumbnail() and
 * shows both the play and hot icons. Taps start VideoActivity or ImageActivity through the owning
 * fragment with request code 500, passing the item's path and the saved flag. The adapter keeps
 * the caller's list reference, so the caller fills that list and calls notifyDataSetChanged.
 */
package com.selvevik.cloneapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.ImageActivity;
import com.selvevik.cloneapp.VideoActivity;
import com.selvevik.cloneapp.model.LinkItem;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    Context context;
    Fragment fragment;
    ArrayList<LinkItem> items;
    /**
     * Passed to every opened screen as the isSaved extra and used for nothing else here.
     */
    boolean saved;

    public MediaAdapter(Context context, Fragment fragment, ArrayList<LinkItem> items, boolean saved) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.saved = saved;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        // A local item is a file at getPath(). A remote item's image comes from getThumbnail(), and
        // a tap always opens the video screen.
        if (!items.get(position).isRemote()) {
            Glide.with(context)
                    .load(new File(items.get(position).getPath()))
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error)
                    .into(holder.imageView);

            // isVideo() decides both whether the play icon shows and which activity a tap opens.
            if (items.get(position).isVideo()) {
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }
            // Hidden explicitly for local items because a recycled holder may still show the hot
            // icon from a remote item.
            holder.hotIcon.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).isVideo()) {
                        //open video
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", items.get(position).getPath());
                        intent.putExtra("isSaved", saved);
                        // Started from the fragment, not the context, so the result for request
                        // code 500 reaches that fragment's onActivityResult.
                        fragment.startActivityForResult(intent, 500);
                    } else {
                        //open imageview
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("path", items.get(position).getPath());
                        intent.putExtra("isSaved", saved);
                        fragment.startActivityForResult(intent, 500);
                    }
                }
            });
        } else {
            Glide.with(context)
                    .load(items.get(position).getThumbnail())
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error)
                    .into(holder.imageView);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("path", items.get(position).getPath());
                    // Only taps on remote items add the hot extra, with value 1.
                    intent.putExtra("hot", 1);
                    intent.putExtra("isSaved", saved);
                    fragment.startActivityForResult(intent, 500);
                }
            });
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        return new MediaViewHolder(view);
    }

    /**
     * Removes only the first item whose path equals the argument when case is ignored, e.g.
     * "/s/A.jpg" matches "/s/a.jpg". Later matches stay. Only the list changes, so the caller has
     * to notify the adapter afterwards.
     */
    public void removeByPath(String path) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPath().equalsIgnoreCase(path)) {
                items.remove(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three image views once per inflated cell, so binding does not search the layout
     * again.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView playButton;
        ImageView hotIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            playButton = itemView.findViewById(R.id.btnPlay);
            hotIcon = itemView.findViewById(R.id.iconhot);
        }
    }
}
