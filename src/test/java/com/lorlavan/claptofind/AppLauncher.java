/*
 * Runs the app from its launcher entry inside Robolectric at a fixed 360 by 780 dp window with
 * native graphics, so views are really drawn into pixels. start walks a chain of activities: it
 * builds each one from the intent the previous one started, advances the main looper clock,
 * records the screen with show, and taps Next until something new is started. show turns the decor
 * view into a text dump and a PNG, and collect gathers the visible texts for it. The screens
 * folder must exist before show writes into it.
 */
package com.lorlavan.claptofind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start, run by the README's start command: sends the launcher intent,
 * lets the app's delays run and follows each activity it starts; on a screen with a Next button
 * it taps Next. Each screen's texts are printed and its picture goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        new File("target/screens").mkdirs();
        // The walk ends when the last screen started nothing, so intent is null, or after ten
        // screens, so a loop of activities cannot run forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The component class is loaded by name, and asSubclass throws if it is not an
            // Activity; setup takes the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // This loop has no condition of its own; the break below is its only exit.
            for (int page = 1; ; page++) {
                // Advancing the paused main looper by five seconds runs posted and delayed work
                // due in that span, such as timers that open the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                // Names look like "2-3" for the third page of the second screen.
                show(activity, screen + "-" + page);
                // The started intent is consumed here, so asking again returns null until another
                // start.
                Intent next = shadowOf(activity).getNextStartedActivity();
                View button = activity.findViewById(R.id.btnNext);
                // Because page is checked after show, pages 1 to 11 are recorded and Next is
                // tapped at most ten times; next may be null here, which also ends the outer loop.
                if (next != null || button == null || page > 10) {
                    intent = next;
                    break;
                }
                // The click runs its listener at once; anything it posts runs at the next idleFor.
                button.performClick();
            }
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Each collected text begins with a newline and indent, so it prints on its own line under
        // the class name.
        System.out.println("== " + activity.getClass().getName() + texts);
        // createBitmap rejects a zero width or height, which a root that was never laid out would
        // report, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A file like target/screens/1-2-MainActivity.png; try-with-resources closes the stream
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + "-" + activity.getClass().getSimpleName() + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first, so a parent's text comes before its children's.
     */
    private static void collect(View view, StringBuilder texts) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
