package com.quarero.AMAKENTEHRANsA;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one asset picture full screen: the entry of the "images" extra at the "position" extra.
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        try (InputStream inputstream = getAssets().open(image().replaceAll("file:///android_asset/", ""))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(inputstream));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The asset URL of the picture to show.
     */
    protected String image() {
        return getIntent().getStringArrayListExtra("images").get(getIntent().getIntExtra("position", 0));
    }
}
