/*
 * Fetches the games list on a worker thread, then on the main thread keeps the list, stores its
 * header log in the app prefs and shows it through a SectionAdapter whose header row holds the ad
 * slot. onCategoryClick indexes into the same list the adapter was built from, using the item
 * position the section reports.
 */
package com.selvevik.cloneapp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPrefs;
import app.config.MediaShareHelper;
import app.core.remote.ads.data.DudeDataSource;

import com.braratra.data.model.GameListResponse;
import com.braratra.ui.widget.model.GameCategory;
import com.braratra.ui.widget.recycler.CategoryAdapter;
import com.dual.messenger.status.saver.R;

import java.util.List;

import lib.recycler.section.base.SectionAdapter;

/**
 * The games list of the ad/config service, under a native ad row; a tap opens the game.
 */
public class AllGameActivity extends BaseActivity implements CategoryAdapter.OnCategoryClickListener {
    RecyclerView recyclerView;
    List<GameCategory> games;

    private void showGames(GameListResponse response) {
        games = response.getGames();
        AppPrefs.getInstance(this).setGameDataHeader(response.getHeaderLog());
        // The list instance handed to the adapter is the one kept in games, so an item position
        // maps straight onto games.get(position).
        CategoryAdapter adapter = new CategoryAdapter(games, -1, -1, R.drawable.ic_placeholding, R.drawable.ic_placeholding, this);
        recyclerView.setAdapter(new SectionAdapter(adapter));
    }

    /**
     * The fetch runs off the main thread, and only the result is posted back through
     * runOnUiThread, since views may be touched only there. A failed fetch is printed, and no
     * adapter is set.
     */
    private void loadGames() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GameListResponse response = DudeDataSource.fetchGames();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGames(response);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCategoryClick(int position) {
        MediaShareHelper.openLink(this, games.get(position).getUrlPlay());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_game);
        setToolbarTitle(getString(R.string.games));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set before loading, so the adapter set later can lay out its rows
        // at once.
        loadGames();
    }
}
