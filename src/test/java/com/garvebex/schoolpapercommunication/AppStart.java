/*
 * A Robolectric run that signs in through the login screen with the account and password system
 * properties and saves a PNG of each screen it reaches. screen lets the main looper run for 1.5
 * seconds, draws the window's decor view into a bitmap and writes it under target/screens. start
 * photographs the login screen, then selects each main-screen tab in turn and photographs it.
 */
package com.garvebex.schoolpapercommunication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.garvebex.schoolpapercommunication.client.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the host's part only. Opens the launcher activity, signs in with
 * -Daccount / -Dpassword through the login screen, and writes each screen it reaches to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    private static void screen(Activity activity, String name) throws Exception {
        final long shown = System.currentTimeMillis() + 1500;
        // waitUntil keeps running the main looper while it waits, so posted work and answers from
        // other threads show in the picture.
        waitUntil(() -> System.currentTimeMillis() > shown);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        // This login screen is only photographed; typeLogin builds a separate one to sign in with.
        screen(Robolectric.buildActivity(LoginActivity.class).setup().get(), "0-login");
        MainActivity main = next(typeLogin(System.getProperty("account"), System.getProperty("password")), MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // Files are named by tab order and tab text, such as 1- followed by the first tab's
            // title.
            screen(main, (i + 1) + "-" + tabs.getTabAt(i).getText());
        }
    }
}
