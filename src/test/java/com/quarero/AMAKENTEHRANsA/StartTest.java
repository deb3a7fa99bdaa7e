/*
 * Launches the app once and checks the state it starts in: the global context, the title's
 * typeface, and a grid of three columns whose four tiles show the asset pictures in order.
 */
package com.quarero.AMAKENTEHRANsA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The start (`mvn -B -q test -Dtest=StartTest`): AppContext from the manifest, then the launcher
 * activity, whose title and grid are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheHomeGridOfImagesXml() throws Exception {
        Activity home = App.start().get();
        TextView title = home.findViewById(R.id.name);
        RecyclerView grid = home.findViewById(R.id.rv);
        List<String> tiles = App.tiles(grid);
        System.out.println(home.getClass().getSimpleName() + ": " + title.getText() + "\ngrid: " + tiles);

        // assertSame checks identity, so AppContext must hold the very application object that
        // Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.GlobalContext);
        assertSame(AppContext.typeface, title.getTypeface());
        // Three columns match the third of the screen width that each tile takes in the rotation
        // checks.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("pic1.png", "pic2.png", "pic3.png", "pic4.png"), tiles);
    }
}
