/*
 * Builds a direct-chat link from a chosen country dialling code and a typed phone number, and
 * shows a promoted-app card. onCreate reads the stored country index before setupCountryPicker
 * runs. setupCountryPicker parses the country JSON, resolves the current choice and fills a popup
 * menu, and picking an entry stores its index back in PrefsManager. countries and selectedIndex
 * are shared by the picker and OnClickWADirect, so the index must point into the parsed list.
 * loadAd draws a random entry from the ad JSON held by PrefsManager and links the card to that
 * entry's URL.
 */
package com.selvevik.cloneapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.model.ContentInfo;
import com.selvevik.cloneapp.model.TextEntry;
import com.selvevik.cloneapp.util.AppUtils;
import com.selvevik.cloneapp.util.PrefsManager;
import com.selvevik.cloneapp.util.ToastHelper;
import com.squareup.picasso.Picasso;
import com.braratra.ui.widget.medium.NativeAdsLayout;

import app.core.callback.AdLoadListener;
import app.config.AdRotation;
import app.config.MediaShareHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WADirectActivity extends BaseActivity {
    EditText phoneInput;
    TextView countryCodeText;
    /**
     * Filled once by loadCountries in JSON order. Positions in this list are the indices stored in
     * PrefsManager.
     */
    ArrayList<TextEntry> countries = new ArrayList<>();
    PopupMenu popupMenu;
    /**
     * Label in the form "name code", shown in countryCodeText and matched against menu titles.
     */
    String selectedCountry;
    /**
     * Position in countries. A negative value makes loadCountries pick a default.
     */
    int selectedIndex;
    NativeAdsLayout adsLayout;
    /**
     * The promoted-app card. It is made visible only when loadAd finds at least one entry, and
     * hidden on a JSON parse error.
     */
    LinearLayout adsContainer;

    private void loadAd(){
        ImageView icon = findViewById(R.id.icon);
        TextView subject = findViewById(R.id.titleAds);
        TextView des = findViewById(R.id.des);

        try {
            ArrayList<ContentInfo> ads = loadAdApps();
            if (!ads.isEmpty()) {
                // Called with 0 and size-1, the first and last valid indices; for example 0 and 2
                // for three entries.
                int index = AdRotation.randomInRange(0, (ads.size()-1));
                adsContainer.setVisibility(View.VISIBLE);
                Picasso.get().load(ads.get(index).getIcon()).placeholder(R.drawable.sticker_error).into(icon);
                subject.setText(ads.get(index).randomTitleChoice());
                des.setText(ads.get(index).randomTextChoice());
                adsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures ads and index, so a click opens the link of the
                        // same entry whose icon and text are shown.
                        MediaShareHelper.openLink(WADirectActivity.this, ads.get(index).getLink());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error hides the card. An empty list leaves it with the visibility set by the
            // layout.
            adsContainer.setVisibility(View.GONE);
        }


    }
    private void loadCountries() {
        String json = AppUtils.loadCountriesJson(this);
        try {
            JSONArray countryArray = new JSONArray(json);
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject object = countryArray.getJSONObject(i);
                TextEntry country = new TextEntry();
                country.setName(object.optString("name"));
                // Spaces are stripped from the code so it can be joined directly onto the number
                // in the link; for example "1 684" becomes "1684".
                country.setValue(object.optString("code").replace(" ", ""));
                countries.add(country);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (selectedIndex < 0) {
            // no stored choice: match the device's country, else use the fixed default entry
            String currentCountryName = Locale.getDefault().getDisplayCountry(Locale.ENGLISH);
            for (int j = 0; j < countries.size(); j++) {
                if (currentCountryName.equalsIgnoreCase(countries.get(j).getName().trim())) {
                    selectedIndex = j;
                    selectedCountry = countries.get(j).getName() + " " + countries.get(j).getValue();
                    return;
                } else if (j == countries.size() - 1) {
                    selectedIndex = 224;
                    selectedCountry = countries.get(224).getName() + " " + countries.get(224).getValue();
                }
            }
        } else {
            // A stored index is used directly to rebuild the label.
            selectedCountry = countries.get(selectedIndex).getName() + " " + countries.get(selectedIndex).getValue();
        }
    }

    private void setupCountryPicker() {
        // loadCountries must run first, since it fills countries and selectedCountry, which the
        // label and menu below read.
        loadCountries();
        countryCodeText = findViewById(R.id.countryCode);
        countryCodeText.setText(selectedCountry);
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popupMenu is assigned a few lines below. The listener runs only on a later tap,
                // by which point popupMenu exists.
                popupMenu.show();
            }
        });

        popupMenu = new PopupMenu(this, countryCodeText);
        for (int i = 0; i < countries.size(); i++) {
            // Menu titles use the same "name code" form as selectedCountry, which lets the click
            // handler map a title back to an index by string comparison.
            popupMenu.getMenu().add(countries.get(i).getName() + " " + countries.get(i).getValue());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selectedCountry = item.getTitle().toString();
                countryCodeText.setText(selectedCountry);
                // The first matching label wins, so duplicate labels resolve to the earliest
                // position. The index is stored only when a match is found.
                for (int j = 0; j < countries.size(); j++) {
                    if (selectedCountry.equalsIgnoreCase(countries.get(j).getName() + " " + countries.get(j).getValue())) {
                        selectedIndex = j;
                        PrefsManager.getInstance(WADirectActivity.this).setIndex(selectedIndex);
                        break;
                    }
                }
                return true;
            }
        });
    }
    private ArrayList<ContentInfo> loadAdApps() throws JSONException {
        ArrayList <ContentInfo> items = new ArrayList<>();
        String ads = PrefsManager.getInstance(this).getAdsData();
        // An empty stored string yields an empty list without any parsing.
        if(!ads.isEmpty()) {
            JSONArray array = new JSONArray(ads);
            for (int i = 0; i < array.length(); i++){
                ContentInfo content = new ContentInfo();
                content.setPackageName(array.optJSONObject(i).optString("package_name"));
                // Entries whose package is already installed are skipped, so only apps absent from
                // the device become candidates.
                if (!AppUtils.isAppInstalled(content.getPackageName(), getPackageManager())) {
                    content.setTitleChoices(ContentInfo.parseStringArray(array.optJSONObject(i).optJSONArray("title")));
                    content.setTextChoices(ContentInfo.parseStringArray(array.optJSONObject(i).optJSONArray("short_des")));
                    content.setIcon(array.optJSONObject(i).optString("small_icon"));
                    content.markSeen(array.optJSONObject(i).optString("feature_banner"));
                    content.markDismissed(array.optJSONObject(i).optString("large_banner"));
                    content.setLink(array.optJSONObject(i).optString("url"));
                    items.add(content);
                }
            }
        }

        return items;
    }

    public void OnClickWADirect(View view) {
        // Only emptiness is checked. The typed text is appended unchanged after the country code.
        if (phoneInput.getText().toString().isEmpty()) {
            ToastHelper.getInstance(this).showMessage(getString(R.string.input_phone));
        } else {
            try {
                String url = "https://wa.me/" + countries.get(selectedIndex).getValue() + phoneInput.getText().toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Because the intent is pinned to one package, any exception here, including that
                // package being absent, lands in the catch and shows a toast.
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } catch (Exception e) {
                ToastHelper.getInstance(this).showMessage("Whatsapp not found");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct);
        phoneInput = findViewById(R.id.phoneNumber);
        adsLayout = findViewById(R.id.myNativeAdsLayout);
        adsContainer = findViewById(R.id.adsLayout);
        adsLayout.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onFailed() {
                adsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                adsLayout.setVisibility(View.VISIBLE);
            }
        });
        setToolbarTitle(getString(R.string.wa_direct));
        // The stored index is read before setupCountryPicker, because loadCountries decides
        // between it and a default.
        selectedIndex = PrefsManager.getInstance(this).getIndex();
        setupCountryPicker();
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An ad is requested on every resume, and the listener set in onCreate shows or hides the
        // result.
        adsLayout.loadAd();
    }
}
