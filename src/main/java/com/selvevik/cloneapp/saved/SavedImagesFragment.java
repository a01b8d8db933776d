/*
 * Lists image files from the statuses folder in a three-column grid. loadImages rebuilds mediaList
 * from a directory listing. onCreate fills the list once, and each swipe refresh fills it again
 * and notifies the adapter, which holds the same list. An item is highlighted when a file of the
 * same name already exists in the images folder. When the list is empty, the tappable empty view
 * launches the package named in its handler or falls back to AppUtils.openPlayStore.
 */
package com.selvevik.cloneapp.saved;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.adapter.MediaAdapter;
import com.selvevik.cloneapp.model.LinkItem;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.MediaStorage;

import java.io.File;
import java.util.ArrayList;

public class SavedImagesFragment extends Fragment {

    LinearLayout emptyView;
    ArrayList<LinkItem> mediaList = new ArrayList<>();
    RecyclerView recyclerView;
    MediaAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Matches only these five suffixes, and case matters: "a.jpg" and "a.PNG" match, while
     * "a.jpeg" and "a.Jpg" do not.
     */
    private boolean isImage(String photo) {
        if (photo.endsWith(".jpg") || photo.endsWith(".JPG") || photo.endsWith(".JPEG") || photo.endsWith(".PNG") || photo.endsWith(".png")) {
            return true;
        } else {
            return false;
        }
    }

    private void loadImages() {
        // Cleared in place rather than replaced, because the adapter holds a reference to this
        // same list.
        mediaList.clear();

        File folder = new File(MediaStorage.statusesPath);
        // File.list() returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        String[] list = folder.list();
        if (list != null) {
            for (String fileName : list) {
                if (isImage(fileName)) {
                    LinkItem imageItem = new LinkItem();
                    imageItem.setPath(MediaStorage.statusesPath + File.separator + fileName);
                    // The saved copy is checked by the bare file name in imagesPath, so a copy
                    // counts only under the same name.
                    File file = new File(MediaStorage.imagesPath + File.separator + fileName);
                    imageItem.applyHighlight(file.exists());
                    mediaList.add(imageItem);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_slide, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        // The reload runs synchronously, so the spinner can be switched off right after it.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImages();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });

        // Assigned after the refresh listener is registered. That order works because the listener
        // reads emptyView only when a refresh runs.
        emptyView = rootView.findViewById(R.id.emptyError);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (intent != null) {
                    // We found the activity now start the activity
                    startActivity(intent);
                } else {
                    // Bring user to the market
                    AppUtils.openPlayStore(getActivity(), "com.whatsapp");
                }
            }
        });
        // Passes false as the saved flag, so screens opened from here receive isSaved=false.
        adapter = new MediaAdapter(getActivity(), SavedImagesFragment.this, mediaList, false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The empty view is set here when the view is created, and again on each refresh.
        if (mediaList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return rootView;
    }
}
