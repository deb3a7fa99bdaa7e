/*
 * Shows favorited asset images in a three-column grid, with banner and interstitial ads around it.
 * Favorites live in the static Fav_Array.favorites list and are saved as a JSON string under the
 * "fav" preference. onCreate, setUpRecyclerView and onResume each reload that list from the
 * preference when it already has entries, then build a fresh FavoriteAdapter over it. Tapping a
 * cell's cancel icon removes the entry, saves the list and swaps in a new adapter; tapping the
 * cell opens FullImageFavorite. The public methods taking a View are footer actions: ads, share,
 * rate, privacy and back.
 */
package com.quarero.AMAKENTEHRANsA;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.List;
import java.util.Random;

public class FavoriteActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Taken from the "images" extra and never displayed here, only forwarded to FullImageFavorite
     * on a cell tap; it stays null when the intent has no extras.
     */
    public ArrayList<String> mAllImages;
    /**
     * AdMob interstitial, loaded in onCreate and reloaded after every close so that isLoaded() can
     * be true for the next show.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * AppBrain interstitial, built on demand only when the AdMob one is not loaded.
     */
    private InterstitialBuilder interstitialBuilder;
    ad pandora_banner;
    AppBrainBanner appBrainBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        TextView name=findViewById(R.id.name);
        name.setTypeface(AppContext.typeface);

        mAdView = findViewById(R.id.adView);
        // Every AdMob request here carries the maximum content rating read from the content_rating
        // string resource.
        AdRequest adRequest = new AdRequest.Builder()
                .setMaxAdContentRating(getResources().getString(R.string.content_rating))
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .setMaxAdContentRating(getResources().getString(R.string.content_rating)).build());


        pandora_banner = findViewById(R.id.pandora_banner);
        appBrainBanner = findViewById(R.id.appbrain);
        // Fallback when the AdMob banner fails: pandora_banner is shown if it reports ready,
        // otherwise the AppBrain banner. The AdMob view is hidden in both branches.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                if (Pandora.get().is_Banner_Code_Ready() ) {
                    Log.i("mhs5", "admob check pandora respons & is false-->menu");

                    pandora_banner.setVisibility(View.VISIBLE);
                    pandora_banner.bringToFront();
                    appBrainBanner.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);


                } else {
                        appBrainBanner.setVisibility(View.VISIBLE);
                        pandora_banner.setVisibility(View.GONE);
                        mAdView.setVisibility(View.GONE);
                        Log.i("mhs6", "admob check pandora respons & it is null--> so admob fail & appbrain visible-->menu");
                }


            }
        });
        appBrainBanner.setBannerListener(new BannerListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onAdRequestDone(boolean success) {
                // The AppBrain banner is made visible when its request finishes, whatever the
                // value of success.
                appBrainBanner.setVisibility(View.VISIBLE);
                Log.i("mhs7", "appbrain show-->menu");
            }
        });


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("inter_", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("inter_", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // An AdMob interstitial shows once per load, so each close triggers a new request.
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .setMaxAdContentRating(getResources().getString(R.string.content_rating)).build());

            }
        });


        // The list is replaced from the saved JSON only when it already has entries; a null or
        // empty list is left as is. Gson returns null for a null JSON string, which getItemCount
        // treats as zero items.
        int size = Fav_Array.favorites != null ? Fav_Array.favorites.size() : 0;
        if (size != 0) {
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);
        }


        // Must run before setUpRecyclerView, which dereferences mRecyclerView.
        bindViews();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAllImages = extras.getStringArrayList("images");

            }
        }

        setUpRecyclerView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Rebuilds the grid because cell sizes are computed from the screen width when views are
        // created.
        setUpRecyclerView();
    }

    private void bindViews() {
        mRecyclerView = findViewById(R.id.rv);
    }

    private void setUpRecyclerView() {
        // Three columns to match the width / 3 cell size set in getGridItemLayoutParams; the
        // decoration uses 0 dp spacing.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridDecoration(Utils.dp2px(this, 0), 3));

        int size = Fav_Array.favorites != null ? Fav_Array.favorites.size(): 0;
        if (size != 0) {
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);
        }


        // The adapter keeps a reference to the list rather than a copy, so a later reassignment of
        // Fav_Array.favorites is only seen after the next rebuild.
        FavoriteAdapter imageGalleryAdapter = new FavoriteAdapter(Fav_Array.favorites);
        mRecyclerView.setAdapter(imageGalleryAdapter);
    }

    @Override
    protected void onResume() {

        // Reloads and rebuilds on every resume, so favorites saved to the preference while this
        // screen was paused are displayed.
        int size = Fav_Array.favorites != null ? Fav_Array.favorites.size(): 0;
        if (size != 0) {
            Gson gson = new Gson();
            String json = AppContext.prefs.getString("fav", null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Fav_Array.favorites = gson.fromJson(json, type);
        }


        setUpRecyclerView();

        // On resume the AdMob banner is shown again unless pandora_banner is ready. AppBrain is
        // hidden in both branches and becomes visible again only through the listeners in
        // onCreate.
        if (Pandora.get().is_Banner_Code_Ready()) {
            pandora_banner.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.GONE);
            appBrainBanner.setVisibility(View.GONE);

        } else
        {
            mAdView.setVisibility(View.VISIBLE);
            pandora_banner.setVisibility(View.GONE);
            appBrainBanner.setVisibility(View.GONE);
        }

        super.onResume();
    }

    /**
     * Footer action: shows the AdMob interstitial when loaded, otherwise preloads and shows an
     * AppBrain interstitial for the home-screen ad id.
     */
    public void ads(View v) {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            interstitialBuilder = InterstitialBuilder.create()
                    .setAdId(AdId.HOME_SCREEN).preload(this);
            interstitialBuilder.show(this);
        }
    }


    public void share(View v) {

        // Plain-text send intent whose body is a fixed message followed by this package's store
        // listing URL, offered through a chooser.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        String sAux = "\n \u0645\u0646 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0631\u062f\u0645 ... \u0634\u0645\u0627 \u0647\u0645 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f \n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(shareIntent, "choose one"));

    }

    public void rate(View v) {

        // Dialog with a single neutral button that opens this package's store page through an
        // ACTION_VIEW intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.firstDialogTitle);
        builder.setMessage(R.string.firstDialogMessage);
        builder.setNeutralButton("\u0628\u0644\u0647 \u062d\u062a\u0645\u0627", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + FavoriteActivity.this.getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);
            }
        });
        builder.create().show();

    }


    public void privacy(View v) {

        // Opens the URL held in the address_pri string resource in whatever app handles
        // ACTION_VIEW for it.
        String url = getString(R.string.address_pri);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }


    /**
     * Grid adapter over a list of asset paths. Each bind decodes its bitmap synchronously from
     * assets on the calling thread.
     */
    public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mImages;
        private int mGridItemWidth;
        private int mGridItemHeight;
        /**
         * Shared by all holders and reassigned on each holder creation and bind, so it refers only
         * to the most recently touched cell.
         */
        private ImageView mImageView;

        public FavoriteAdapter(List<String> images) {
            // Stable ids are simply positions, as returned by getItemId.
            setHasStableIds(true);
            mImages = images;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.home_favorite_adapter, viewGroup, false);
            // Overrides the inflated size with a square cell one third of the screen width.
            v.setLayoutParams(getGridItemLayoutParams(v));
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            final String image = mImages.get(position);

            InputStream inputstream = null;
            try {
                // If opening fails, inputstream stays null, decodeStream returns null and the cell
                // shows no image.
                inputstream = AppContext.GlobalContext.getAssets().open(image.replaceAll("file:///android_asset/", ""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
            try {
                if (inputstream != null) inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // use the image view of the holder being bound, not the last one created
            mImageView = holder.itemView.findViewById(R.id.iv);
            mImageView.setImageBitmap(bitmap);
            Log.i("LOG4", image.replaceAll("file:///android_asset/", ""));


            // Every entry in this grid is a favorite, so each cell gets the cancel icon, which
            // removes it.
            holder.faved.setImageResource(R.drawable.cancel);
            holder.faved.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Removes by value, using the position captured at bind time; if the path
                    // appears more than once, only the first copy is removed.
                    Fav_Array.favorites.remove(mImages.get(position));
                    SharedPreferences.Editor editor = AppContext.prefs.edit();
                    Gson gson = new Gson();
                    // The shortened list is written back as JSON under "fav"; apply() commits in
                    // memory at once and writes to disk asynchronously.
                    String json = gson.toJson(Fav_Array.favorites);
                    editor.putString("fav", json);
                    editor.apply();

                    // Replacing the adapter forces every cell to rebind from the updated list.
                    FavoriteAdapter imageGalleryAdapter = new FavoriteAdapter(Fav_Array.favorites);
                    mRecyclerView.setAdapter(imageGalleryAdapter);
                    notifyDataSetChanged();


                }
            });

            holder.mFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppContext.GlobalContext, FullImageFavorite.class);
                    // The "position" extra carries the tapped image's path string, not an index.
                    intent.putStringArrayListExtra("images", mAllImages);
                    intent.putExtra("position", Fav_Array.favorites.get(position));
                    // nextInt(5) + 1 yields 1 to 5, so the check below fires on one tap in five on
                    // average.
                    int middle = new Random().nextInt(5) + 1;

                    // Required because the activity is started from the Application context rather
                    // than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.GlobalContext.startActivity(intent);
                    if (middle == 2) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            interstitialBuilder = InterstitialBuilder.create()
                                    .setAdId(AdId.HOME_SCREEN).preload(AppContext.GlobalContext);
                            interstitialBuilder.show(AppContext.GlobalContext);
                        }

                    }

                }

            });


        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Giving each position its own view type keeps RecyclerView from reusing a holder at a
         * different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Treats a null list, for example from parsing a missing preference, as an empty grid.
            return mImages != null ? mImages.size() : 0;
        }


        private ViewGroup.LayoutParams getGridItemLayoutParams(View view) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int width = Utils.getScreenWidth(view.getContext());
            // For example, a 1080 px wide screen gives 360 × 360 px cells; integer division drops
            // any remainder.
            mGridItemWidth = width / 3;
            mGridItemHeight = width / 3;
            layoutParams.width = mGridItemWidth;
            layoutParams.height = mGridItemHeight;
            return layoutParams;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            private final ImageView faved;
            private final FrameLayout mFrameLayout;

            public ImageViewHolder(View view) {
                super(view);

                // Also points the adapter-wide mImageView at this holder's image view.
                faved = view.findViewById(R.id.fav);
                mImageView = view.findViewById(R.id.iv);
                mFrameLayout = view.findViewById(R.id.fl);

            }


        }
    }


    /**
     * Footer action that calls the superclass back handling directly; this matches onBackPressed,
     * whose override only delegates.
     */
    public void menu(View v) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
