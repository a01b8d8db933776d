/*
 * The app's main menu. onCreate finds the views, builds the exit dialog and resolves the display
 * language, then fills the horizontal promo list from adsManager and requests a remote ad list.
 * The fetched list is decrypted and cached in PrefsManager, and the cached copy is used when the
 * request fails. The menu buttons mostly check storage permission, show an interstitial and open
 * another screen from its callback. onResume binds the ad button again whenever adsJson is already
 * set.
 */
package com.selvevik.cloneapp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.callback.ResultCallback;
import app.config.AdRotation;
import app.config.MediaShareHelper;
import app.dialog.RateDialog;

import com.dual.messenger.status.saver.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selvevik.cloneapp.adapter.NativeAdAdapter;
import com.selvevik.cloneapp.model.ContentInfo;
import com.selvevik.cloneapp.network.RemoteAServicesProvider;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.MediaStorage;
import com.selvevik.cloneapp.util.PrefsManager;
import com.selvevik.cloneapp.util.UrlCipher;
import com.braratra.data.model.DudeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseActivity {
    /**
     * Both permissions are always requested together under request code 10101, from
     * requestStoragePermission and from every Snackbar retry.
     */
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * adButton shows one entry of adsJson, and languageButton opens languageMenu.
     */
    TextView languageButton, adButton;
    String[] languageCodes;
    String[] languageNames;
    PopupMenu languageMenu;
    private RateDialog exitDialog;
    /**
     * Holds a display name from languageNames, not a code. findLanguageIndex maps it back to
     * languageCodes by position, so the two resource arrays must stay in the same order and
     * length.
     */
    String currentLanguage;
    /**
     * Stays null until fetchAds parses either the fetched payload or the cached one, which is why
     * onResume checks it.
     */
    JSONArray adsJson;

    private RelativeLayout rootLayout;
    private RecyclerView adsRecycler;
    private TextView adsBackground;
    private ImageView adsLabel;
    public ArrayList<ContentInfo> adModels = new ArrayList<>();

    /**
     * Does nothing when there are no promo models, so the list, its label and its background keep
     * their layout visibility. Otherwise it shows all three and lists adModels horizontally
     * through NativeAdAdapter.
     */
    private void setupAdsList() {
        if (!adModels.isEmpty()) {
            adsRecycler = findViewById(R.id.recyclerAds);
            adsLabel = findViewById(R.id.adsLabel);
            adsBackground = findViewById(R.id.bgRecyclerAds);

            adsRecycler.setVisibility(View.VISIBLE);
            adsLabel.setVisibility(View.VISIBLE);
            adsBackground.setVisibility(View.VISIBLE);

            adsRecycler.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            adsRecycler.setLayoutManager(layoutManager);
            NativeAdAdapter adAdapter = new NativeAdAdapter(adModels, MainActivity.this);
            adsRecycler.setAdapter(adAdapter);
        }
    }

    // Shrinks the button labels for languages whose texts are longer; 1 means "keep the size".
    private void adjustTextSize() {
        TextView btnClone = findViewById(R.id.btnClone);
        TextView btnStatus = findViewById(R.id.btnStatus);
        TextView btnSaved = findViewById(R.id.btnSaved);
        TextView btnDirect = findViewById(R.id.btnDirect);
        TextView btnGame = findViewById(R.id.btnGame);
        float nextTextSize;
        // Only btnSaved is measured, converted from px to sp because setTextSize below uses
        // COMPLEX_UNIT_SP. Example: if btnSaved is 20sp and the language is languageNames[4],
        // every button and adButton becomes 5sp.
        float originTextSize = AppUtils.pxToSp(btnSaved.getTextSize(), this);

        // The chain reads languageNames up to index 10 until a name matches, so the array needs at
        // least 11 entries. Otherwise an unmatched name would run past its end.
        if (currentLanguage.equals(languageNames[0])) {
            nextTextSize = originTextSize - 10;
        } else if (currentLanguage.equals(languageNames[1])) {
            nextTextSize = originTextSize - 12;
        } else if (currentLanguage.equals(languageNames[2])
                || currentLanguage.equals(languageNames[3])) {
            nextTextSize = originTextSize - 10;
        }  else if (currentLanguage.equals(languageNames[4])) {
            nextTextSize = originTextSize - 15;
        } else if (currentLanguage.equals(languageNames[5])
                || currentLanguage.equals(languageNames[6])) {
            nextTextSize = originTextSize - 12;
        } else if (currentLanguage.equals(languageNames[7])) {
            nextTextSize = originTextSize - 10;
        } else if (currentLanguage.equals(languageNames[8])) {
            nextTextSize = originTextSize - 15;
        } else if (currentLanguage.equals(languageNames[9])
                || currentLanguage.equals(languageNames[10])) {
            nextTextSize = originTextSize - 12;
        } else {
            // A value of 1 marks "no change", and the check below skips resizing for it.
            nextTextSize = 1;
        }
        if (nextTextSize != 1) {
            btnSaved.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
            btnDirect.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
            btnStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
            btnClone.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
            btnGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
            adButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, nextTextSize);
        }
    }

    /**
     * A linear scan that falls back to index 0 when currentLanguage is not in the list, so an
     * unknown name maps to the first language code.
     */
    private int findLanguageIndex() {
        for (int i = 0; i < languageNames.length; i++) {
            if (currentLanguage.equals(languageNames[i])) {
               return i;
            }
        }
       return 0;
    }

    /**
     * On success, the body is serialized again with Gson, its payload is extracted and decrypted,
     * and the result is parsed as a JSON array and bound. On failure, the last cached decrypted
     * string is parsed instead.
     */
    private void fetchAds() {
        RemoteAServicesProvider.getRemoteAServices(true).getAds(new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // A null body leaves adsJson and the cache untouched.
                if (o == null) {
                    return;
                }
                String json = new Gson().toJson(o);
                try {
                    // Any exception from extracting, decrypting, parsing or binding lands in the
                    // catch below. It is logged, and nothing is cached.
                    String decryptJson = UrlCipher.decrypt(AppUtils.extractPayload(json));
                    adsJson = new JSONArray(decryptJson);
                    bindAdButton();
                    // Caching happens only after parsing and binding succeed, so the cache holds
                    // the last payload that parsed and bound.
                    PrefsManager.getInstance(MainActivity.this).saveAdsData(decryptJson);
                } catch (Exception e) {
                    Log.e("////////// //// ", e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {

                    // A cached value that is not a JSON array throws JSONException. It is printed,
                    // and adsJson keeps whatever it held before.
                    String adsStr = PrefsManager.getInstance(MainActivity.this).getAdsData();
                    adsJson = new JSONArray(adsStr);
                    bindAdButton();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each promo model from adsManager into a ContentInfo: title and description lists
     * become arrays, and the icon, package name, feature banner (passed through markSeen) and URL
     * are carried over. setupAdsList then shows the list only if at least one model was added.
     */
    private void loadAdModels() {
        for (DudeModel model : adsManager.getPromoModels()) {
            ContentInfo adModel = new ContentInfo();
            adModel.setTitleChoices(model.getTitles().toArray(new String[model.getTitles().size()]));
            adModel.setTextChoices(model.getShortDescriptions().toArray(new String[model.getShortDescriptions().size()]));
            adModel.setIcon(model.getSmallIcon());
            adModel.setPackageName(model.getPackageName());
            adModel.markSeen(model.getFeatureBanner());
            adModel.setLink(model.getUrl());

            adModels.add(adModel);
        }
        setupAdsList();
    }

    /**
     * Opens the system details page for this app. It is reached from the "permissions denied"
     * Snackbar so the user can grant storage access by hand.
     */
    private void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    /**
     * An empty array leaves adButton untouched. Otherwise one entry is chosen with an index from
     * AdRotation.randomInRange over 0 to size-1 (for size 3, that is 0, 1 or 2). Its first title
     * is shown in upper case, and its "pk" package name decides the background and the click
     * action.
     */
    private void bindAdButton() throws JSONException {
        int size = adsJson.length();
        if (size > 0) {
            int randomPosition = AdRotation.randomInRange(0, size - 1);
            adButton.setVisibility(View.VISIBLE);
            // The title is an array of choices; the first one is shown.
            adButton.setText(adsJson.getJSONObject(randomPosition).optJSONArray("title").optString(0).toUpperCase());
            final String packageName = adsJson.getJSONObject(randomPosition).optString("pk");
            // bg_button marks an app that is already installed, and bg_button_ads marks one that
            // is not.
            if (AppUtils.isAppInstalled(packageName, getPackageManager())) {
                adButton.setBackgroundResource(R.drawable.bg_button);
            } else {
                adButton.setBackgroundResource(R.drawable.bg_button_ads);
            }
            adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Installation is checked again at click time, because the app may have been
                    // installed since the button was bound. If the package has no launch intent,
                    // the click does nothing.
                    if (AppUtils.isAppInstalled(packageName, getPackageManager())) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent != null) {
                            startActivity(launchIntent);
                        }
                    } else {
                        openMarketPage(packageName);
                    }

                }
            });
        }
    }

    private void setupExitDialog() {
        // Built once in onCreate and shown from onBackPressed. Only the positive button closes the
        // activity, the neutral one opens the rating flow, and Cancel adds no action of its own.
        RateDialog.Builder dialogBuilder = new RateDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.exit_app));
        dialogBuilder.setMessage(getString(R.string.rate_me));
        dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        dialogBuilder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialogBuilder.setNeutralButton(getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaShareHelper.rateApp(context, getPackageName());
            }
        });
        dialogBuilder.setIcon(R.drawable.ic_exit);
        exitDialog = dialogBuilder.build();
    }

    /**
     * Uses the saved language name if there is one. Otherwise it takes the device's language code
     * and picks the name at the same index in languageCodes (for example, a code found at index 3
     * gives languageNames[3]). If neither works, it falls back to languageNames[0].
     */
    private void initLanguage() {
        languageCodes = getResources().getStringArray(R.array.language_codes);
        languageNames = this.getResources().getStringArray(R.array.languages);
        currentLanguage = PrefsManager.getCurrentLanguage(this);
        if (currentLanguage.isEmpty()) {
            String deviceLang = Locale.getDefault().getLanguage();
            for (int i = 0; i < languageCodes.length; i++) {
                if (deviceLang.equals(languageCodes[i])) {
                    currentLanguage = languageNames[i];
                    break;
                }
            }
            if (currentLanguage.isEmpty()) {
                currentLanguage = languageNames[0];
            }
        }
        // The name is saved even when it was just detected, so later launches skip detection.
        PrefsManager.setCurrentLanguage(this, currentLanguage);
        // applyLocale may call recreate, but the selector and the text sizes below are still set
        // up on this instance first.
        applyLocale();
        setupLanguageSelector();
        adjustTextSize();
    }

    private void setupLanguageSelector() {
        languageButton = findViewById(R.id.choiseLanguage);
        languageButton.setText(currentLanguage);
        // The listener reads languageMenu only when clicked, so it can be registered before the
        // menu is created below.
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageMenu.show();
            }
        });

        languageMenu = new PopupMenu(MainActivity.this, languageButton);
        // Each menu item's title is a language name, and onMenuItemClick relies on that to match
        // against currentLanguage.
        for (int i = 0; i < languageNames.length; i++) {
            languageMenu.getMenu().add(languageNames[i]);
        }

        languageMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The cast holds because every item was added with a String title. Picking the
                // language already shown does nothing.
                String title = (String) item.getTitle();
                if (!currentLanguage.equals(title)) {
                    currentLanguage = title;
                    PrefsManager.setCurrentLanguage(MainActivity.this, title);
                    languageButton.setText(currentLanguage);
                    // Saving the name before applyLocale lets the recreated activity read the new
                    // choice in initLanguage.
                    applyLocale();
                }
                return true;
            }
        });
    }

    /**
     * Returns true only when both permissions are held, and then creates the media folders on
     * every call. When they are missing, it starts a request and returns false, and the caller
     * does nothing more, so the user must tap again after granting.
     */
    private boolean checkStoragePermission() {
        if (!MediaShareHelper.hasPermissions(this, storagePermissions)) {
            requestStoragePermission();
            return false;
        }
        createAppFolders();
        return true;
    }

    private void requestStoragePermission() {
        // If canRequestDirectly is true, the system dialog opens at once. Otherwise an indefinite
        // Snackbar waits for OK before making the same request.
        if (MediaShareHelper.canRequestDirectly(this, storagePermissions)) {
            ActivityCompat.requestPermissions(this, storagePermissions, 10101);
        } else {
            Snackbar.make(rootLayout, getString(R.string.grant_message), Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 10101);
                        }
                    })
                    .show();
        }
    }

    /**
     * Reads the current first locale before setLocale changes config. It then applies the code for
     * currentLanguage and recreates only if the old locale string differs. Example: old "en_US"
     * against code "en" triggers one recreate, and afterwards new Locale("en") gives "en", which
     * matches, so no loop follows.
     */
    private void applyLocale() {
        Configuration config = getResources().getConfiguration();
        Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);

        String selectedLanguage = languageCodes[findLanguageIndex()];
        config.setLocale(new Locale(selectedLanguage));
        getResources().updateConfiguration(config, null);

        if (!locale.toString().equals(selectedLanguage)) {
            recreate();
        }
    }

    //region ==================== Click Events ====================

    public void OnClickClone(View view) {
        // Clone, Status and StatusSave need storage permission first. The target screen opens from
        // the interstitial callback whatever the ok flag says.
        if (checkStoragePermission()) {
            adsManager.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(boolean ok ) {
                    startActivity(new Intent(MainActivity.this, CloneActivity.class));
                }
            });
        }
    }

    public void OnClickGame(View view) {
        // Games and WADirect skip the permission check but still go through the interstitial.
        adsManager.showInterstitial(new ResultCallback() {
            @Override
            public void onResult(boolean ok ) {
                startActivity(new Intent(MainActivity.this, AllGameActivity.class));
            }
        });
    }

    public void OnClickShare(View view) {
        // The shared text is the application_url string followed by this app's package name.
        AppUtils.shareText(MainActivity.this, getString(R.string.share),
                getString(R.string.application_url) + getPackageName());
    }

    public void OnClickStatus(View view) {
        if (checkStoragePermission()) {
            adsManager.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(boolean ok ) {
                    startActivity(new Intent(MainActivity.this, StatusActivity.class));
                }
            });
        }
    }

    public void OnClickStatusSave(View view) {
        if (checkStoragePermission()) {
            adsManager.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(boolean ok ) {
                    startActivity(new Intent(MainActivity.this, StatusSavedActivity.class));
                }
            });
        }
    }

    public void OnClickTutorial(View view) {
        // The tutorial opens directly, without an interstitial.
        startActivity(new Intent(MainActivity.this, TutorialActivity.class));
    }

    public void OnClickWADirect(View view) {
        adsManager.showInterstitial(new ResultCallback() {
            @Override
            public void onResult(boolean ok ) {
                startActivity(new Intent(MainActivity.this, WADirectActivity.class));
            }
        });
    }

    //endregion

    public void createAppFolders() {
        // mkdirs creates each MediaStorage folder together with any missing parent folders.
        // Folders that already exist are left alone.
        File image = new File(MediaStorage.imagesPath);
        if (!image.exists()) {
            image.mkdirs();
        }

        File video = new File(MediaStorage.videosPath);
        if (!video.exists()) {
            video.mkdirs();
        }

        File status = new File(MediaStorage.statusesPath);
        if (!status.exists()) {
            status.mkdirs();
        }
    }

    public void openMarketPage(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Do nothing
        }
    }


    //region ==================== Life Cycle ====================

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly. It only shows the dialog built in
        // setupExitDialog, which must already exist.
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // rootLayout anchors the permission Snackbars, and adButton must be found before
        // initLanguage (adjustTextSize resizes it) and before fetchAds binds it.
        rootLayout = findViewById(R.id.mLayout);

        adButton = findViewById(R.id.btn1);
        // initCommon runs first because loadAdModels below reads adsManager.
        initCommon();
        setupExitDialog();
        initLanguage();
        loadAdModels();
        fetchAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!MediaShareHelper.canRequestDirectly(this, storagePermissions)) {
            Snackbar.make(rootLayout, getString(R.string.grant_message), Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(MainActivity.this, storagePermissions, 10101);
                        }
                    })
                    .show();
        } else if (!MediaShareHelper.hasPermissions(this, storagePermissions)) {
            Snackbar.make(rootLayout, R.string.permissions_denied, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAppSettings();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while adsJson is null. Otherwise it rebinds, picking a new entry and refreshing
        // the installed-state background, for example after the user returns from the store.
        if (adsJson != null) {
            try {
                bindAdButton();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //endregion
}
