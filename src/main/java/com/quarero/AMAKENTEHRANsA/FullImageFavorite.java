package com.quarero.AMAKENTEHRANsA;

/**
 * Shows a favourite full screen: its asset URL is the String extra "position".
 */
public class FullImageFavorite extends FullImageActivity {

    @Override
    protected String image() {
        return getIntent().getStringExtra("position");
    }
}
