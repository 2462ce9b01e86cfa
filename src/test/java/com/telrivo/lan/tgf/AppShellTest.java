/*
 * Checks in Robolectric that MainActivity's tab bar holds six tabs, one per fragment class. It
 * also checks that clicking a tab leaves only that tab's fragment visible and with its
 * user-visible hint set. Tabs are clicked from last to first, so the run ends on the first tab.
 * Afterwards the activity is torn down and the looper advanced, so delayed work from the tabs runs
 * after the activity is gone.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.LinearLayout;

import com.telrivo.lan.tgf.fragment.AudioFragment;
import com.telrivo.lan.tgf.fragment.LogFragment;
import com.telrivo.lan.tgf.fragment.PlanFragment;
import com.telrivo.lan.tgf.fragment.SetFragment;
import com.telrivo.lan.tgf.fragment.FunFragment;
import com.telrivo.lan.tgf.fragment.TranslateFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ucz.erkuhh.ozhaoz.R;

/**
 * RobolectricTestRunner supplies the Android framework, the app resources and a main looper on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void eachTabShowsItsFragmentAlone() {
        // LauncherActivity starts the ad SDK before it opens the home screen.
        AdSdkStarter.start();
        // setup() drives create, start, resume and visible, so the fragments attach as they would
        // on a device.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        LinearLayout tabBar = main.findViewById(R.id.tab_bar);
        Class<?>[] expected = {PlanFragment.class, TranslateFragment.class, AudioFragment.class,
                LogFragment.class, FunFragment.class, SetFragment.class};
        assertEquals(expected.length, tabBar.getChildCount());
        for (int tab = expected.length - 1; tab >= 0; tab--) {
            tabBar.getChildAt(tab).performClick();
            // Runs what the click posted to the main looper before the checks read fragment state.
            ShadowLooper.idleMainLooper();
            // Each added fragment must be visible exactly when it matches the clicked tab's class,
            // and its user-visible hint must agree.
            for (Fragment fragment : main.getFragmentManager().getFragments()) {
                boolean shown = expected[tab].isInstance(fragment);
                assertEquals(shown, fragment.isVisible());
                assertEquals(shown, fragment.getUserVisibleHint());
            }
        }
        // Relies on the first fragment in the manager's list belonging to tab 0, the tab the loop
        // clicked last.
        assertTrue(main.getFragmentManager().getFragments().get(0).isVisible());

        // Each shown tab queued its feed ad, one every 2 s; the next turn comes after leaving.
        home.pause().stop().destroy();
        // Advancing 2 s after destroy lets the delayed work run while the activity is gone, and
        // any exception it throws fails the test.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
