/*
 * Tests the favourites screen under Robolectric, reached the way a user reaches it: stars are
 * clicked on a real home grid, then the intent that home starts from its favourites button is
 * opened. Both controllers stay in fields, so a test can change favourites on one screen and check
 * the other, with the stored "fav" preference tying them together.
 */
package com.quarero.AMAKENTEHRANsA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    private ActivityController<? extends Activity> home;
    private ActivityController<? extends Activity> favorites;

    /** Marks pic3 then pic1 with the home screen's stars, then opens the favourites screen. */
    @Before
    public void openFavourites() {
        // Static fields outlive a Robolectric test, so the in-memory list is replaced to keep
        // marks from an earlier test from leaking in.
        Fav_Array.favorites = new ArrayList<>();
        home = App.start();
        star(home, 2).performClick();
        star(home, 0).performClick();
        App.tap(home.get(), "علاقمندی");
        // The favourites button's intent is taken from home's shadow queue and built into a
        // running activity by App.open.
        favorites = App.open(shadowOf(home.get()).getNextStartedActivity());
    }

    private static ImageView star(ActivityController<? extends Activity> screen, int position) {
        return App.tile(screen.get(), position).findViewById(R.id.fav);
    }

    @Test
    public void gridHoldsTheFavouritesInTheOrderMarkedWithCancelIcons() throws Exception {
        assertEquals(Arrays.asList("pic3.png", "pic1.png"), App.tiles(favorites.get().findViewById(R.id.rv)));
        // Position 1 holds pic1, and on this screen its star shows the cancel drawable, checked
        // through the resource id the shadow recorded.
        assertEquals(R.drawable.cancel, shadowOf(star(favorites, 1).getDrawable()).getCreatedFromResId());
        App.assertBannerFallback(favorites.get());
    }

    @Test
    public void cancelRemovesTheFavouriteAndTheHomeStarTurnsGrey() throws Exception {
        star(favorites, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling position 0, which is pic3, leaves only pic1's full asset URL in the JSON
        // array saved under "fav".
        assertEquals("[\"file:///android_asset/pic1.png\"]", AppContext.prefs.getString("fav", null));
        assertEquals(Collections.singletonList("pic1.png"), App.tiles(favorites.get().findViewById(R.id.rv)));

        // Home's stars are checked only after a pause and resume, so pic1 at position 0 stays
        // yellow and the removed pic3 at position 2 reads grey.
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("yellow", star(home, 0).getTag());
        assertEquals("gray", star(home, 2).getTag());
    }

    @Test
    public void tileOpensItsPictureFullScreen() throws Exception {
        App.tile(favorites.get(), 0).findViewById(R.id.fl).performClick();
        // The tile's start is read from the application's shadow, which records this click's
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullImageFavorite.class.getName(), intent.getComponent().getClassName());
        // A favourite sends its full asset URL as the String extra "position", which
        // FullImageFavorite reads in place of an index into a list.
        assertEquals("file:///android_asset/pic3.png", intent.getStringExtra("position"));
        assertEquals("pic3.png", App.fullImage(App.open(intent).get()));
    }

    @Test
    public void menuGoesBack() {
        App.tap(favorites.get(), "بازگشت");
        assertTrue(favorites.get().isFinishing());
    }

    @Test
    public void shareRatePrivacyAndAds() {
        App.assertActions(favorites.get());
    }

    @Test
    public void rotationRebuildsTheGridAtTheNewWidth() {
        App.assertRotationRebuildsTheGrid(favorites);
    }
}
