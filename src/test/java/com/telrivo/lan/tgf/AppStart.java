/*
 * Boots StartActivity and agrees to the privacy dialog when it is shown. It then follows the chain
 * of started activities: it builds the activity StartActivity started, waits for that one to start
 * another, builds that one too, and prints the visible texts of each screen. print labels a
 * screen, printTexts walks the view tree depth first, and findText finds a TextView by its exact
 * text.
 */
package com.telrivo.lan.tgf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrivo.lan.tgf.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): boots the app in Robolectric as Android does, from the
 * manifest's launcher activity, and prints what each screen shows. Not a test of its own; surefire
 * runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // A null dialog, or one that isn't showing, means consent was already stored, and the flow
        // goes straight on.
        if (privacy != null && privacy.isShowing()) {
            print("隐私协议对话框", privacy.getWindow().getDecorView());
            View agree = findText(privacy.getWindow().getDecorView(), "同意");
            System.out.println("> 点击: " + ((TextView) agree).getText());
            // Agreeing stores consent and runs the listener, which is expected to start the next
            // activity.
            agree.performClick();
        }
        // Robolectric records started Intents instead of launching them, so each next screen is
        // built by hand from the recorded Intent.
        Intent next = shadowOf(start).getNextStartedActivity();
        // The class is resolved from the component name and built with the same Intent, so the
        // extras reach the new activity.
        Activity launcher = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(launcher.getClass().getSimpleName(), launcher.getWindow().getDecorView());
        // Polls up to 300 times, each time sleeping 100 ms of real time and advancing the main
        // looper by 100 ms, about 30 s in all, so that both background threads and delayed posts
        // can finish.
        for (int i = 0; i < 300 && (next = shadowOf(launcher).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the tasks the main screen posted during setup before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("=== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped as a
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so that views without text print no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The shown TextView whose whole text is the given word. */
    private static View findText(View view, String text) {
        // contentEquals compares against the CharSequence, so spanned text matches by its
        // characters. The first match in depth-first order wins, hidden or not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no TextView in the tree has exactly that text.
        return null;
    }
}
