/*
 * Launches the real game once per test class on a launcher thread, with preferences kept under a
 * fresh temporary home. Before every test it clears both preference files and shows a new title
 * screen. Test code stays on the JUnit thread and hands each game step to the render thread
 * through onGl, blocking for the result. waitFor repeats such steps until they succeed, and the
 * pixel helpers read back a drawn frame.
 */
package com.nornefen.beebarrage.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.ScreenUtils;
import com.nornefen.beebarrage.BeeBarrageGame;
import com.nornefen.beebarrage.TitleScreen;

import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.fail;

/**
 * Base of the game's tests: starts the game once a class through DesktopLauncher.main on a thread
 * of its own, with its preferences in a temporary home folder, begins each test as on a first
 * start, and runs test steps and touches on the game's render thread.
 */
public abstract class GameHarness {

    /**
     * These must match the window size DesktopLauncher sets, because frame and colourAt index
     * pixels with them.
     */
    public static final int WIDTH = 375, HEIGHT = 667;
    public static BeeBarrageGame game;
    public static Thread launcher;
    /**
     * This holds the throwable that ended the launcher thread, if one did.
     */
    public static final AtomicReference<Throwable> launcherError = new AtomicReference<>();

    @BeforeClass
    public static void launch() throws Exception {
        // The desktop backend keeps preferences under the user's home folder.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        launcher = new Thread(() -> DesktopLauncher.main(new String[0]), "launcher");
        launcher.setUncaughtExceptionHandler((thread, error) -> launcherError.set(error));
        launcher.start();
        // Gdx.app is set from the launcher thread, and up to 400 waits of 50 ms, 20 s in all, are
        // allowed before onGl needs it.
        for (int i = 0; Gdx.app == null && i < 400; i++)
            Thread.sleep(50);
        game = onGl(() -> (BeeBarrageGame) Gdx.app.getApplicationListener());
        waitFor(() -> screen() instanceof TitleScreen, 10);
    }

    /** Empties both preference files and shows a new title screen, as after a first start. */
    @Before
    public void reset() throws Exception {
        // Clearing comes before setTitleScreen so the new title screen starts from empty files.
        onGl(() -> {
            for (String name : new String[]{"BEE_BARRAGE_SCORES", "ITEMS"}) {
                prefs(name).clear();
                prefs(name).flush();
            }
            game.setTitleScreen();
            return null;
        });
    }

    public static <T> T onGl(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<>(step);
        Gdx.app.postRunnable(task);
        // A failing step comes out as its own error or exception rather than as
        // ExecutionException, so assertion failures inside onGl read like direct ones. A step
        // running past 20 s throws TimeoutException.
        try {
            return task.get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /** Polls the check on the render thread until it gives something other than null or false. */
    public static <T> T waitFor(Callable<T> check, int seconds) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            T result = onGl(check);
            // Testing against Boolean.FALSE lets boolean checks and value-returning checks share
            // this loop.
            if (result != null && !Boolean.FALSE.equals(result))
                return result;
            Thread.sleep(20);
        }
        fail("not reached within " + seconds + " s");
        return null;
    }

    /** A touch at window coordinates, through the input processor the current screen installed. */
    public static void touch(int x, int y) throws Exception {
        // x and y are window pixels with y down, as a real touch delivers them, so the screen's
        // own camera does the unprojecting.
        onGl(() -> Gdx.input.getInputProcessor().touchDown(x, y, 0, 0));
    }

    /** Call on the render thread. */
    public static Screen screen() {
        return game.getScreen();
    }

    /** Call on the render thread. */
    public static Preferences prefs(String name) {
        return Gdx.app.getPreferences(name);
    }

    public static int prefInt(String name, String key) throws Exception {
        return onGl(() -> prefs(name).getInteger(key));
    }

    public static void putPref(String name, String key, int value) throws Exception {
        onGl(() -> {
            prefs(name).putInteger(key, value);
            prefs(name).flush();
            return null;
        });
    }

    /**
     * Call on the render thread: draws the current screen once more without moving it on and
     * returns the frame as RGBA rows from the top.
     */
    public static byte[] frame() {
        screen().render(0);
        return ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true);
    }

    public static boolean colourAt(byte[] frame, int x, int y, int rgb) {
        // Each pixel is 4 bytes, row by row from the top: pixel (2,1) starts at (1 * 375 + 2) * 4
        // = 1508.
        int i = (y * WIDTH + x) * 4;
        for (int channel = 0; channel < 3; channel++) {
            // Channel 0 takes bits 16 to 23, channel 1 bits 8 to 15 and channel 2 bits 0 to 7, so
            // 0xFF8000 expects 255, 128 and 0, each within 8.
            int expected = rgb >> (16 - 8 * channel) & 255;
            if (Math.abs((frame[i + channel] & 255) - expected) > 8)
                return false;
        }
        return true;
    }

    public static int countColour(byte[] frame, int x0, int y0, int x1, int y1, int rgb) {
        int count = 0;
        // Counts over the half-open box from x0 to x1 - 1 and y0 to y1 - 1.
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (colourAt(frame, x, y, rgb))
                    count++;
        return count;
    }

    /** Reads a private field of the game's own objects, for state that nothing else exposes. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so a field inherited from a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
