package com.quarero.AMAKENTEHRANsA;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HomeActivity extends AppCompatActivity implements HomeAdapter.OnImageClickListener {

    /**
     * Becomes the same list object as images once onCreate finishes, and is passed both to the
     * adapter and to FullImageActivity.
     */
    private ArrayList<String> mImages;
    private RecyclerView mRecyclerView;
    private InterstitialAd mInterstitialAd;
    ImageView applist;
    private AdView mAdView;
    Data data;
    ad pandora_banner;
    AppBrainBanner appBrainBanner;
    private InterstitialBuilder interstitialBuilder;
    ArrayList<String> images = new ArrayList<String>();
    ArrayList<String> source;
    // delayed app list checks posted on resume; removed on pause
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView name = findViewById(R.id.name);
        // The title text uses the shared typeface held by AppContext.
        name.setTypeface(AppContext.typeface);

        applist = findViewById(R.id.app);
        applist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app list button hands the whole action to Pandora.
                Pandora.get().displayAppList();
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build();
        mAdView.loadAd(request);
        // The interstitial is requested up front so it may already be loaded when onImageClick or
        // ads asks for it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        mInterstitialAd.loadAd(new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build());
        pandora_banner = findViewById(R.id.pandora_banner);
        appBrainBanner = findViewById(R.id.appbrain);
        // When the AdMob banner fails, Pandora's banner takes its place if its code is ready,
        // otherwise the AppBrain banner does; the AdMob view is hidden in both cases.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (Pandora.get().is_Banner_Code_Ready()) {
                    Log.i("mhs5","admob check pandora respons & is false-->menu");
                    pandora_banner.setVisibility(View.VISIBLE);
                    pandora_banner.bringToFront();
                    appBrainBanner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                } else {
                    appBrainBanner.setVisibility(View.VISIBLE);
                    pandora_banner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                    Log.i("mhs6","admob check pandora respons & it is null--> so admob fail & appbrain visible-->menu");
                }
            }
        });

        // The AppBrain view is made visible once a request finishes, whether or not it succeeded.
        appBrainBanner.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean wasSuccessful) {
                appBrainBanner.setVisibility(View.VISIBLE);
                Log.i("mhs7","appbrain show-->menu");
            }

            @Override
            public void onClick() {

            }

        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("inter_", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("inter_", "onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial is not shown again, so a new one is requested as soon as it
                // closes, ready for the next show call.
                mInterstitialAd.loadAd(new AdRequest.Builder().setMaxAdContentRating(getResources().getString(R.string.content_rating)).build());
            }


        });
        // Only a non-empty in-memory list triggers a reload from the stored "fav" JSON; a null or
        // empty list is left as it is.
        int size= Fav_Array.favorites !=null && !Fav_Array.favorites.isEmpty() ? Fav_Array.favorites.size():0;

        if (size!=0){
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);
        }


        bindViews();
        data = new Data(getApplicationContext());
        // images.xml is read from the app's assets; try-with-resources closes the stream even when
        // parsing throws.
        try (InputStream in_s = getApplicationContext().getAssets().open("images.xml")) {

            XmlPullParserFactory pullParserFactory =
                    XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            // A parse or IO failure is only logged, and onCreate goes on with whatever data
            // holds.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in_s, null);

            // parseXML fills data.sources, which the loop below walks.
            data.parseXML(parser);

        } catch (XmlPullParserException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

        source = new ArrayList<String>();

        // Indexes stay aligned: entry i of source, images and data.sources all name the same
        // asset.
        for (int i = 0; i < data.sources.size(); i++) {
            source.add(i, data.sources.get(i));
            // HomeAdapter strips this prefix again before opening the asset, so every entry must
            // carry exactly this form.
            images.add("file:///android_asset/" + data.sources.get(i));
            // Decodes each asset once; the resulting drawable is not kept
            try (InputStream in = getAssets().open(data.sources.get(i))) {
                Drawable.createFromStream(in, null);
            } catch (IOException e) {

                e.printStackTrace();
            }

        }

        mImages = images;


        // Runs after mImages is set because the adapter is built from that list.
        setUpRecyclerView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button takes the same path as back, so the end splash is shown there too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid and a new adapter after a configuration change, so new cells are sized
        // from the current screen width.
        setUpRecyclerView();
    }

    /**
     * Opens FullImageActivity with the whole image list and the tapped index, then on about one
     * tap in five also shows an interstitial.
     */
    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(HomeActivity.this, FullImageActivity.class);
        intent.putStringArrayListExtra("images", mImages);
        intent.putExtra("position", position);

        // nextInt(5) gives 0 to 4, so random_middle is 1 to 5; only the value 2 shows an ad, for
        // example a roll of 1 becomes 2 and triggers it.
        int random_middle = new Random().nextInt(5) + 1;

        startActivity(intent);
        if (random_middle == 2) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // With no AdMob interstitial loaded, an AppBrain interstitial for the home screen
                // is built and shown instead.
                interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).preload(this);
                interstitialBuilder.show(this);
            }
        }
    }

    private void bindViews() {
        mRecyclerView = findViewById(R.id.rv);
    }

    /**
     * Called from onCreate, onResume and onConfigurationChanged; each call installs a fresh layout
     * manager and adapter, so the favorite stars are re-read from prefs as cells bind.
     */
    private void setUpRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));


        // Spacing is 0 dp across 3 columns, matching the layout manager's span count.
        mRecyclerView.addItemDecoration(new GridDecoration(Utils.dp2px(this, 0), 3));

        int size= Fav_Array.favorites !=null && !Fav_Array.favorites.isEmpty() ? Fav_Array.favorites.size():0;

        if (size!=0){
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);
        }

        HomeAdapter imageGalleryAdapter = new HomeAdapter(mImages);
        imageGalleryAdapter.setOnImageClickListener(this);
        mRecyclerView.setAdapter(imageGalleryAdapter);
    }

    /**
     * Opens FavoriteActivity with the full image list unless nothing is stored under "fav".
     */
    public void favorite(View view) {

        String json = AppContext.prefs.getString("fav", null);
        // The check is on the stored JSON text, not on the list, so only a missing or empty string
        // shows the toast; a stored empty list "[]" has length 2 and goes on to FavoriteActivity.
        int count = json !=null && !json.isEmpty() ? json.length() : 0;

        if (count == 0) {
            Toast.makeText(getApplicationContext(), "لیست علاقمندی شما خالی است.", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(HomeActivity.this, FavoriteActivity.class);
            intent.putStringArrayListExtra("images", images);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The Pandora end splash is requested before the activity finishes.
        Pandora.get().displayEndSplash();

        super.onBackPressed();
    }
    /**
     * Shows an interstitial on demand: the loaded AdMob ad if there is one, otherwise an AppBrain
     * one.
     */
    public void ads(View v)
    {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).preload(this);
            interstitialBuilder.show(this);
        }


    }
    /**
     * Sends a plain-text invitation carrying this package's store page through the system chooser,
     * so the user picks the target app.
     */
    public void share(View v)

    {

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        String sAux = "\n من این برنامه را نصب کردم ... شما هم امتحان کنید \n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
        i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "choose one"));
    }

    /**
     * Asks through a dialog before opening the store page; the neutral button is the only one, and
     * dismissing the dialog opens nothing.
     */
    public void rate(View v)

    {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

        builder.setTitle(R.string.firstDialogTitle);
        builder.setMessage(R.string.firstDialogMessage);
        builder.setNeutralButton("بله حتما", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);
            }

        });
        builder.create().show();
    }

    public void privacy(View v)

    {

        // The privacy address comes from the address_pri string resource and opens in any app that
        // can view it.
        String url = getString(R.string.address_pri);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Refreshes favorites and the grid each time the screen returns, then picks which banner to
     * show and schedules the app list checks.
     */
    @Override
    protected void onResume() {
        int size= Fav_Array.favorites !=null && !Fav_Array.favorites.isEmpty() ? Fav_Array.favorites.size():0;

        if (size!=0){
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);

        }

        setUpRecyclerView();


        // Unlike the AdMob failure path, this branch makes AdMob visible again whenever Pandora is
        // not ready, with AppBrain hidden.
        if (Pandora.get().is_Banner_Code_Ready()) {
            pandora_banner.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.GONE);
            appBrainBanner.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);
            appBrainBanner.setVisibility(View.GONE);

        }

        // A known app list status is applied at once; otherwise it is checked once more after 4
        // seconds, and the button stays hidden if it is still not ready.
        if (Pandora.get().is_ApplistStatus_Ready()) {
            if (Pandora.get().get_ApplistStatus()) {
                applist.setVisibility(View.VISIBLE);
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Pandora.get().is_ApplistStatus_Ready()) {
                        if (Pandora.get().get_ApplistStatus()) {
                            applist.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 4000);
        }

        // Separately, after 20 seconds the special app list flag may show the app list button with
        // a bounce animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Pandora.get().is_SpacialApplist_Ready()) {
                    if (Pandora.get().get_spacialApplist()) {
                        applist.setVisibility(View.VISIBLE);
                        Animation myAnim = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.bounce);
                        applist.startAnimation(myAnim);
                    }
                }
            }
        }, 1000 * 20);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Passing null removes every pending runnable, so neither delayed check touches the views
        // after the activity is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
