package com.velnoza.travel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): the stand-in server on the sample data in stubs/data, the app
 * from its launcher activity, then the screen it arrives at, its texts and a screenshot.
 * Not part of the test run (the name matches no test pattern): run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(System.getProperty("start.data", "stubs/data"));
        boolean firstOpen = !"false".equals(System.getProperty("start.first_open"));
        Activity screen = driver.startApp(firstOpen);
        System.out.println("== arrived at: " + screen.getClass().getName());
        List<String> texts = AppDriver.texts(screen);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        if (texts.isEmpty()) {
            System.out.println("   (no text on screen)");
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
        for (Object request : driver.server.requests()) {
            System.out.println("== request: " + request);
        }
        driver.stop();
    }
}
