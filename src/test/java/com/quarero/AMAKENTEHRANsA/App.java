package com.quarero.AMAKENTEHRANsA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as Android does under Robolectric, which makes AppContext from the manifest, and
 * reads what its screens show.
 */
class App {

    /** Starts the launcher activity that the manifest names. */
    static ActivityController<? extends Activity> start() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the activity that an intent names, then lets the main thread run what it posted. */
    static ActivityController<? extends Activity> open(Intent intent) {
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(activity, intent).setup();
            ShadowLooper.idleMainLooper();
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The asset whose picture an image view shows, or null. */
    static String picture(ImageView view) throws IOException {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        for (String asset : view.getContext().getAssets().list("")) {
            try (InputStream in = view.getContext().getAssets().open(asset)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && bitmap.sameAs(shown)) {
                    return asset;
                }
            }
        }
        return null;
    }

    /** The asset that a full-image screen shows. */
    static String fullImage(Activity screen) throws IOException {
        return picture((ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The tile of a screen's grid at an adapter position. */
    static View tile(Activity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.rv);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pictures of a grid's tiles, in order. */
    static List<String> tiles(RecyclerView grid) throws IOException {
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            pictures.add(picture(grid.getChildAt(i).findViewById(R.id.iv)));
        }
        return pictures;
    }

    /** Taps the button that shows a label. */
    static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Share, rate, privacy and ads, as a screen's buttons run them. */
    static void assertActions(Activity activity) {
        String play = "https://play.google.com/store/apps/details?id=com.quarero.AMAKENTEHRANsA";
        ShadowActivity shadow = shadowOf(activity);

        tap(activity, "اشتراک");
        Intent chooser = shadow.getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(play + "\n\n"));

        tap(activity, "امتیاز");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.firstDialogTitle), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.firstDialogMessage), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse(play)).toUri(0), shadow.getNextStartedActivity().toUri(0));

        tap(activity, "حریم خصوصی");
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.address_pri), privacy.getDataString());

        ShadowLog.clear();
        tap(activity, "پیشنهاد");
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
    }

    /** After AdMob's banner has failed, with Pandora not ready, AppBrain's banner is the one shown. */
    static void assertBannerFallback(Activity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pandora_banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbrain).getVisibility());
    }

    /** Turning the screen rebuilds the grid, so its tiles take a third of the new width. */
    static void assertRotationRebuildsTheGrid(ActivityController<? extends Activity> screen) {
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        ShadowLooper.idleMainLooper();
        int width = Utils.getScreenWidth(screen.get());
        assertTrue(width > 320);
        assertEquals(width / 3, tile(screen.get(), 0).getWidth());
    }
}
