/*
 * Launches the app from SplashScreen against the shared server, follows the first screen the
 * launch starts, and prints where it ended up. Its only output is what it prints to standard
 * output.
 */
package dravoto.shalasafar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import dravoto.shalasafar.Activities.SplashScreen;

/**
 * The start (not a test; surefire runs it only by name, see the README): launches the app from
 * SplashScreen under Robolectric, its host here, with the server replacement running and the app
 * pointed at it, opens the screen the launch leads to and prints its name.
 */
public class Start extends AppTest {

    /**
     * The unchecked warning is for the cast of the loaded class to an Activity type.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("Server replacement at " + server.baseUrl());
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Advances the looper clock two seconds, so delayed posts such as a splash delay run; a
        // longer delay leaves next null, and the following lines throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Reached " + reached.getClass().getSimpleName());
    }
}
