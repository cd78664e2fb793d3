/*
 * Produces a text outline and a PNG of an activity under Robolectric. describe walks the window's
 * view tree depth-first and then, if the latest dialog is still showing, walks that dialog's
 * window too. png draws the decor view into a bitmap and writes it under the screens.out
 * directory, by default target/screens.
 */
package com.melvitix.tncscedpc.devtools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the start command shows of a screen: its title, visible texts and buttons, those of a popup over it, and a PNG. */
public final class Screens {
    private Screens() {}

    public static File png(Activity a, String name) throws IOException {
        View v = a.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from being given a zero size when the view has not
        // been laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File d = new File(System.getProperty("screens.out", "target/screens"));
        d.mkdirs();
        File f = new File(d, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 100 is passed, though PNG is lossless and ignores it.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    public static String describe(Activity a) {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(a.getClass().getName()).append('\n');
        walk(a.getWindow().getDecorView(), sb);
        // Only the most recent dialog is reported, and only while it is still showing.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            sb.append("popup:\n");
            walk(popup.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void walk(View v, StringBuilder sb) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) {
            sb.append("title: ").append(((Toolbar) v).getTitle()).append('\n');
        } else if (v instanceof Button) {
            sb.append("button: ").append(((Button) v).getText()).append('\n');
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint and is tagged "field:", so an empty EditText with
            // hint Username gives "field: Username".
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(t.getHint() != null && t.getText().length() == 0 ? "field: " : "text: ").append(s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in order, so the output follows their drawing order.
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), sb);
            }
        }
    }
}
