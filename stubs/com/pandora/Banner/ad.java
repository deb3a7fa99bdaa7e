// Stand-in for the Pandora ad SDK (ads are not rebuilt here): its banner view, never filled.
package com.pandora.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ad extends View {

    public ad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
