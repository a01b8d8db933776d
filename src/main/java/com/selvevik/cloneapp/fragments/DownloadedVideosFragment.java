/*
 * Lists the files in the videos folder of MediaStorage as a three-column grid and marks each entry
 * as a video before it reaches the adapter. onCreate scans the folder once into items, and
 * onCreateView wraps that list in the adapter and shows the empty view when it holds nothing. A
 * result for request 500 with RESULT_OK carries a "path" extra; onActivityResult removes that path
 * through the adapter, redraws the grid and decides the empty state again.
 */
package com.selvevik.cloneapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.adapter.MediaAdapter;
import com.selvevik.cloneapp.model.LinkItem;
import com.selvevik.cloneapp.util.MediaStorage;

import java.io.File;
import java.util.ArrayList;

public class DownloadedVideosFragment extends Fragment {

    RecyclerView recyclerView;
    LinearLayout emptyView;
    MediaAdapter adapter;
    /**
     * Built in onCreate, before onCreateView needs it, and passed to the adapter there.
     */
    ArrayList<LinkItem> items = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            // Depends on onCreateView having run, since adapter is only assigned there.
            adapter.removeByPath(path);
            adapter.notifyDataSetChanged();

            if (items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(MediaStorage.videosPath);
        // A null array, from a missing or unreadable folder, leaves the list empty.
        String[] list = file.list();
        if (list != null) {
            for (String fileName : list) {
                LinkItem item = new LinkItem();
                item.setPath(MediaStorage.videosPath + File.separator + fileName);
                item.applyHighlight(true);
                // Setting the video flag here is the only step that differs from the images
                // fragment's scan.
                item.setVideo(true);
                items.add(item);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_slide_downloaded, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyError);
        adapter = new MediaAdapter(getActivity(), this, items, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        return view;
    }
}
