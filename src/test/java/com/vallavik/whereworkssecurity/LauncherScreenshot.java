/*
 * Renders the sign-in screen and optionally the home screen, printing their texts and saving each
 * as a PNG. start drives the flow, show draws one activity's decor view into a bitmap, and
 * printTexts walks the view tree depth-first. The home screen is reached only through
 * StandInTest.signIn, so it depends on the backend that base class starts.
 */
package com.vallavik.whereworkssecurity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the backend stand-in and the app's launcher screen in Robolectric, the app's
 * host here. Prints the texts on the screen and writes target/launcher.png; with
 * -Dsignin=email:password it then signs in and does the same for the home screen (target/home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreenshot extends StandInTest {

    @Test
    public void start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        show(login, "target/launcher.png");
        String signin = System.getProperty("signin", "");
        if (signin.contains(":")) {
            signIn(signin.substring(0, signin.indexOf(':')), signin.substring(signin.indexOf(':') + 1));
            show(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), "target/home.png");
        }
    }

    static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // Bitmap.createBitmap throws on a width or height of zero, which a decor view that was
        // never laid out reports. Such a screen becomes a 1×1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    static void printTexts(View view) {
        // Returning here skips an invisible or gone view together with its whole subtree, even if
        // its children are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Buttons and EditTexts are TextViews and are printed too. An empty field prints its
            // hint in brackets, so an empty field with hint "Email" prints "[Email]", and one with
            // no hint prints "[null]".
            String text = t.getText().length() > 0 ? t.getText().toString() : "[" + t.getHint() + "]";
            System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
