/*
 * Builds an LWJGL3 window configuration and starts the game with the desktop's ActionResolver. The
 * Lwjgl3Application constructor runs the game loop on the calling thread until the window closes,
 * which is why GameHarness calls main from a thread of its own.
 */
package com.nornefen.beebarrage.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.nornefen.beebarrage.BeeBarrageGame;

/**
 * Starts the game in a desktop window shaped like the portrait phone screen the game is laid out
 * for, with the desktop's own platform actions.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // 375 by 667 must match GameHarness WIDTH and HEIGHT, because its pixel reads index the
        // frame with those sizes.
        config.setWindowedMode(375, 667);
        // The game plays no sound.
        config.disableAudio(true);
        new Lwjgl3Application(new BeeBarrageGame(new DesktopActionResolver()), config);
    }
}
