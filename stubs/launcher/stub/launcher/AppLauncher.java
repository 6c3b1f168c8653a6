package stub.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalrotro.baoduoduo.support.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.server.AppServer;

/**
 * Stand-in for the phone's launcher: starts the server stand-in, starts the app as the launcher
 * does (AppRun), and prints the screen it reaches with its visible texts, saving a screenshot.
 * Run: mvn -q test -Dtest=AppLauncher [-Dledger=true] [-Dscreenshot=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppServer server = AppRun.startServer();
        try {
            server.setIsView(Boolean.getBoolean("ledger") ? "1" : "0");
            Activity screen = AppRun.launch();
            AppRun.runFor(1000);

            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Texts: " + AppRun.texts(root));
            String file = System.getProperty("screenshot", "screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            server.stop();
        }
    }
}
