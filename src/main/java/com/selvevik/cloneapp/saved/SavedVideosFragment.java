/*
 * Lists .mp4 files from the statuses folder in a three-column grid and puts remote video entries
 * from a server in front of them. loadVideos rebuilds the shared videos list from disk.
 * fetchRemoteVideos then sends an encrypted body from buildRequestBody and, on success, decrypts
 * the reply and inserts each returned entry at the front of the list. onCreateView and every swipe
 * refresh reload the disk list before fetching, so entries from an earlier fetch are dropped
 * rather than doubled. The adapter holds this same list, so each change is followed by
 * notifyDataSetChanged.
 */
package com.selvevik.cloneapp.saved;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AdRotation;

import com.dual.messenger.status.saver.R;
import com.google.gson.Gson;
import com.selvevik.cloneapp.adapter.MediaAdapter;
import com.selvevik.cloneapp.model.LinkItem;
import com.selvevik.cloneapp.model.ServerConfig;
import com.selvevik.cloneapp.network.RemoteServicesProvider;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;
import com.selvevik.cloneapp.util.UrlCipher;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SavedVideosFragment extends Fragment {

    RecyclerView recyclerView;
    LinearLayout emptyView;
    ArrayList<LinkItem> videos = new ArrayList<>();
    MediaAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    // Builds the encrypted JSON body for the remote request
    private String buildRequestBody() {
        // Whole seconds since the epoch; for example, 5999 ms becomes "5".
        String time = String.valueOf(System.currentTimeMillis() / 1000);

        String packageName = getActivity().getPackageName();

        JSONObject body = new JSONObject();

        // If a put throws, the exception is only printed and the keys after it are skipped, since
        // they share this try.
        try {
            body.put("time", time);
            body.put("pk", packageName);
            body.put("code", AppUtils.getAppCode(getActivity()));
            body.put("type", "status_messenger");
            body.put("info", PrefsManager.getInfo(getActivity()));
            // A fresh value from AdRotation.randomInRange(3, 7) is drawn for each request.
            body.put("limit", AdRotation.randomInRange(3, 7));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = body.toString();
        try {
            // If encryption throws, data still holds the plain JSON text, and that text is
            // returned.
            data = UrlCipher.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Computed in its own call after the body is built, so it can be one second later than the
     * body's time field when a second boundary falls between the two calls.
     */
    private String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private void fetchRemoteVideos() {
        // Arguments are evaluated left to right, so the body is built before the timestamp. The
        // reply arrives later through the Callback. The failure handler is empty, so a failed
        // request leaves the list as loadVideos built it.
        RemoteServicesProvider.getRemoteServices(true)
                .getData(ServerConfig.pispPath, buildRequestBody(),
                        currentTimestamp(),
                        new Callback<Object>() {
                            @Override
                            public void success(Object body, Response response) {
                                // A null body ends the callback before the list or the empty view
                                // is touched.
                                if (body == null) {
                                    return;
                                }
                                Gson gson = new Gson();
                                String respJson = gson.toJson(body);
                                try {
                                    // The response is re-serialised by Gson, passed through
                                    // extractPayload, then decrypted, in that order.
                                    respJson = AppUtils.extractPayload(respJson);
                                    String decrypted = UrlCipher.decrypt(respJson);

                                    JSONObject json = new JSONObject(decrypted);
                                    // optJSONObject returns null when data_apps is absent, so the
                                    // next optString call throws. The catch below logs that, and
                                    // the list stays unchanged.
                                    JSONObject dataApps = json.optJSONObject("data_apps");

                                    String pkgo = dataApps.optString("pk");
                                    // The pk value is stored before the items are read, so it is
                                    // kept even if the loop below fails.
                                    PrefsManager.setPkgo(getActivity(), pkgo);

                                    JSONArray items = dataApps.optJSONArray("items");

                                    // Remote items go to the top of the list
                                    for (int i = 0; i < items.length(); i++) {
                                        JSONObject entry = items.optJSONObject(i);

                                        // The third argument is true, which marks the entry for
                                        // the remote branch of MediaAdapter. A missing url_play or
                                        // thumb becomes an empty string through optString.
                                        LinkItem item = new LinkItem(entry.optString("url_play"), entry.optString("thumb"), true);
                                        // Inserting at index 0 reverses the server's order: items
                                        // [A, B] in front of local files [L] give [B, A, L].
                                        videos.add(0, item);
                                    }

                                    adapter.notifyDataSetChanged();

                                    if (videos.isEmpty()) {
                                        emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Catches failures from extractPayload, decryption and
                                    // parsing. Entries added before the failure stay in the list,
                                    // but notifyDataSetChanged has not been called for them.
                                    Log.e("////////// //// ", e.getMessage());
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        }
                );
    }

    /**
     * Only the lowercase ".mp4" suffix matches; "clip.MP4" does not.
     */
    private boolean isVideo(String video) {
        if (video.endsWith(".mp4")) {
            return true;
        } else {
            return false;
        }
    }

    private void loadVideos() {
        // Clearing also removes remote entries from an earlier fetch. The list is cleared in place
        // because the adapter shares it.
        videos.clear();
        File folder = new File(MediaStorage.statusesPath);
        String[] list = folder.list();
        if (list != null) {
            for (String fileName : list) {
                if (isVideo(fileName)) {
                    LinkItem videoItem = new LinkItem();
                    videoItem.setPath(MediaStorage.statusesPath + File.separator + fileName);
                    // Highlighted when a file of the same name exists in videosPath.
                    File file = new File(MediaStorage.videosPath + File.separator + fileName);
                    videoItem.applyHighlight(file.exists());
                    // As a video, MediaAdapter shows the play icon and opens VideoActivity.
                    videoItem.setVideo(true);
                    videos.add(videoItem);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_slide, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A recreated view (the adapter is left from the earlier one) starts from the local list
        // again, so the fetch below adds no duplicates. The first view uses the list of onCreate.
        if (adapter != null) loadVideos();

        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
                adapter.notifyDataSetChanged();
                if (videos.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Runs after the local list is shown. Remote entries are added only when the reply
                // arrives, which can be after the spinner is already off.
                fetchRemoteVideos();

                swipeRefresh.setRefreshing(false);
            }
        });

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

        // A new adapter is built on every view creation. It wraps the same videos list and passes
        // false as the saved flag.
        adapter = new MediaAdapter(getActivity(), SavedVideosFragment.this, videos, false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This covers only the local files; fetchRemoteVideos updates the empty view again if its
        // reply parses.
        if (videos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // Runs on every view creation, after the local list was reloaded above.
        fetchRemoteVideos();
        return rootView;
    }
}
