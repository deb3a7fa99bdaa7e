package com.quarero.AMAKENTEHRANsA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PIC2 = "file:///android_asset/pic2.png";

    private ActivityController<? extends Activity> home;

    /** A new process: the favourites in memory are empty, the preferences are kept. */
    @Before
    public void start() {
        Fav_Array.favorites = new ArrayList<>();
        home = App.start();
    }

    private ImageView star(int position) {
        return App.tile(home.get(), position).findViewById(R.id.fav);
    }

    @Test
    public void dataKeepsEachPicNameOnceInFirstSeenOrderAndOnlyInsideData() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The first pic_name lies outside any data element and is dropped, and the last "b"
        // repeats an earlier one, so only b then a remain.
        parser.setInput(new StringReader("<x><pic_name>z</pic_name><data><pic_name>b</pic_name></data>"
                + "<data><pic_name>a</pic_name></data><data><pic_name>b</pic_name></data></x>"));
        Data data = new Data(RuntimeEnvironment.getApplication());
        data.parseXML(parser);
        assertEquals(Arrays.asList("b", "a"), data.sources);
    }

    @Test
    public void aTileBoundAfterAnotherIsMadeShowsItsOwnPicture() throws Exception {
        HomeAdapter adapter = new HomeAdapter(Arrays.asList("file:///android_asset/pic1.png", PIC2));
        RecyclerView grid = home.get().findViewById(R.id.rv);
        // Making a second holder before binding the first checks that binding fills the holder it
        // is given, not the one made last.
        RecyclerView.ViewHolder first = adapter.createViewHolder(grid, 0);
        adapter.createViewHolder(grid, 1);
        adapter.bindViewHolder(first, 0);
        assertEquals("pic1.png", App.picture(first.itemView.findViewById(R.id.iv)));
    }

    @Test
    public void starMarksAndUnmarksAFavouriteThatSurvivesARestart() {
        star(1).performClick();
        assertEquals("yellow", star(1).getTag());
        assertEquals(R.drawable.btn_faved, shadowOf(star(1).getDrawable()).getCreatedFromResId());
        // The preference holds a JSON array of full asset URLs, here pic2's alone.
        assertEquals("[\"" + PIC2 + "\"]", AppContext.prefs.getString("fav", null));

        // Calling start() again empties the in-memory list and relaunches, so the yellow star at
        // position 1 can only come from the saved preference.
        start();
        assertEquals("gray", star(0).getTag());
        assertEquals("yellow", star(1).getTag());
        star(1).performClick();
        assertEquals("gray", star(1).getTag());
        // Unmarking the last favourite saves an empty array rather than removing the key.
        assertEquals("[]", AppContext.prefs.getString("fav", null));
    }

    @Test
    public void tileOpensItsPictureFullScreen() throws Exception {
        App.tile(home.get(), 1).findViewById(R.id.fl).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Home sends an index as "position", which FullImageActivity uses to pick an entry from
        // the "images" list.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("pic2.png", App.fullImage(App.open(intent).get()));
    }

    @Test
    public void favouritesButtonToastsWhenNothingIsStoredElseOpensFavourites() {
        App.tap(home.get(), "علاقمندی");
        // With nothing stored the button only shows this toast and starts no activity.
        assertEquals("لیست علاقمندی شما خالی است.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        star(1).performClick();
        App.tap(home.get(), "علاقمندی");
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), intent.getComponent().getClassName());
        // The "images" list carries four entries, as many as the home grid shows, although only
        // one picture is starred.
        assertEquals(4, intent.getStringArrayListExtra("images").size());
    }

    @Test
    public void shareRatePrivacyAndAds() {
        App.assertActions(home.get());
    }

    @Test
    public void bannerFallsBackToAppBrainAndTheAppListIconStaysHiddenWhilePandoraIsNotReady() {
        App.assertBannerFallback(home.get());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.get().findViewById(R.id.app).getVisibility());
    }

    @Test
    public void backAsksForTheEndSplashThenCloses() {
        ShadowLog.clear();
        home.get().onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("Pandora").size());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void rotationRebuildsTheGridAtTheNewWidth() {
        App.assertRotationRebuildsTheGrid(home);
    }
}
