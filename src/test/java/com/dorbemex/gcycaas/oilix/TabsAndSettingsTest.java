/*
 * Checks that each bottom tab shows its own fragment and that the Settings tab shows the signed-in
 * user. Its two switches must write to the "MyPreferences" store that the other tabs read. tab
 * returns the fragment shown after selecting a tab.
 */
package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.Switch;
import android.widget.TextView;

import com.dorbemex.gcycaas.oilix.ui.history.HistoryFragment;
import com.dorbemex.gcycaas.oilix.ui.sampling.SamplingFragment;
import com.dorbemex.gcycaas.oilix.ui.settings.SettingsFragment;

import org.junit.Test;

/** The main screen's tabs and the Settings tab. */
public class TabsAndSettingsTest extends AppTestBase {
    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity main = signedInMain();
        assertTrue(tab(main, R.id.navigation_sampling) instanceof SamplingFragment);
        assertTrue(tab(main, R.id.navigation_settings) instanceof SettingsFragment);
        assertTrue(tab(main, R.id.navigation_history) instanceof HistoryFragment);
    }

    @Test
    public void settingsShowUserAndSwitchesWriteWhereTheCodeReads() throws Exception {
        MainActivity main = signedInMain();
        tab(main, R.id.navigation_settings);
        SharedPreferences prefs = main.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // "alice" is the user that signedInMain signs in.
        assertEquals("alice", ((TextView) main.findViewById(R.id.username_textview)).getText().toString());

        Switch disperse = main.findViewById(R.id.disperse_switch);
        assertTrue(disperse.isChecked());
        disperse.performClick();
        // Reading with a default of true makes false proof that the click wrote the key. Both
        // switches start checked.
        assertFalse(prefs.getBoolean("disperse", true));

        Switch confirm = main.findViewById(R.id.delete_confirm_switch);
        assertTrue(confirm.isChecked());
        confirm.performClick();
        assertFalse(prefs.getBoolean("confirm", true));

        // With confirm off, Sampling's delete acts at once.
        session.album.add(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "1,2", "now");
        // The photo is added before opening Sampling, so the tab shows it and delete has something
        // to remove.
        tab(main, R.id.navigation_sampling);
        main.findViewById(R.id.delete_button).performClick();
        assertEquals(0, session.album.count());
    }
}
