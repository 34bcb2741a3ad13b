/*
 * Closes the game window as its close button would, then checks that the launcher thread finishes
 * within 10 seconds without an error and that AssetLoader's textures were disposed.
 */
package com.nornefen.beebarrage.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.Texture;
import com.nornefen.beebarrage.AssetLoader;
import org.junit.Test;

import static org.junit.Assert.*;

public class QuitTest extends GameHarness {

    @Test
    public void closingTheWindowDisposesTheAssetsAndExits() throws Exception {
        // The textures are taken before closing, since afterwards only their handles, which libGDX
        // sets to 0 on dispose, can show they were released.
        Texture store = AssetLoader.storeButton.getTexture();
        Texture useFireworks3 = AssetLoader.useFireworks3.getTexture();
        // What the window's close button does.
        onGl(() -> {
            ((Lwjgl3Graphics) Gdx.graphics).getWindow().closeWindow();
            return null;
        });
        launcher.join(10000);
        assertFalse("the launcher returned", launcher.isAlive());
        assertNull(launcherError.get());
        assertEquals("released", 0, store.getTextureObjectHandle());
        assertEquals("released", 0, useFireworks3.getTextureObjectHandle());
    }
}
