package com.zenbevex.library.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenbevex.library.android.util.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part: starts the launcher, lets it run, prints the texts it shows and saves a
 * picture of each screen under target/. Run with: mvn -B -q test -Dtest=HostRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void run() throws Exception {
        TimerActivity activity = Screen.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = Screen.dialog();
        if (dialog != null) {
            show("licence", dialog.getWindow().getDecorView(), dialog.getWindow().getDecorView());
        }
        View screen = Screen.accept(activity);
        ViewPager pager = (ViewPager) activity.findViewById(77777);
        show("timer", screen, pager.getChildAt(0));
        pager.setCurrentItem(1, false);
        Screen.idle();
        show("presets", screen, pager.getChildAt(1));
    }

    /** Prints the texts of one page and saves a picture of the whole window. */
    private static void show(String name, View view, View page) throws Exception {
        System.out.println("== " + name + ": " + String.join(" | ", Screen.texts(page)).replace('\n', ' '));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", "host-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getPath());
    }
}
