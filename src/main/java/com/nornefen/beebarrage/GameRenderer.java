/*
 * Draws each frame of play through one SpriteBatch with a y-down orthographic camera: parallax
 * background layers, a pause icon chosen by GameScreen.pauseCount, the score, firework bursts,
 * enemies and projectiles, all read from the GameWorld and its handlers. Construction reads the
 * preferences to pick the firework animation and size, and it advances a stored map index that
 * selects background textures, clear color and font color. render derives the frame time from
 * successive runTime values and uses it to advance the enemy and firework animation timers. The
 * static methods read and write the selected firework in the same preferences.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameRenderer {

    private Scrollable back1;
    private Scrollable back2;
    /**
     * Seconds between the last two render calls; it drives the enemy and firework animation
     * timers.
     */
    private float delta;
    private EnemyHandler enemyHandler;
    private Animation<TextureRegion> fireworkAnimation;
    /**
     * Base size in pixels; fireworks are drawn at half of it.
     */
    private int fireworkSize;
    private Scrollable front1;
    private Scrollable front2;
    private Scrollable middle1;
    private Scrollable middle2;
    private Projectile[] projectiles;
    private BitmapFont font;
    private GameWorld gameWorld;
    private int gameWidth;
    /**
     * The runTime from the previous render; it starts at 0, so the first frame's delta equals
     * runTime.
     */
    private float lastRuntime;
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;
    /**
     * Index from 0 to 6 into the AssetLoader background arrays.
     */
    private int mapValue;



    public GameRenderer(GameWorld world, int gameWidth, int gameHeight) {
        font = new BitmapFont(Gdx.files.internal("fonts/chalkdusterWhite20.fnt"), Gdx.files.internal("fonts/chalkdusterWhite20.png"), true);
        gameWorld = world;
        this.gameWidth = gameWidth;
        lastRuntime = 0;
        camera = new OrthographicCamera();
        camera.setToOrtho(true, gameWidth, gameHeight);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(camera.combined);
        // Must come after gameWorld is assigned, since it reads the handlers from it.
        initGameObjects();
        initFireworks();
        // initMap sets the font color, so the font must already exist.
        mapValue = initMap();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Caches the world's enemy handler, its projectile array and the six scrolling layers, so each
     * frame reads them directly.
     */
    public void initGameObjects() {
        enemyHandler = gameWorld.getEnemyHandler();
        projectiles = gameWorld.getProjectileHandler().projectiles;
        ScrollHandler scrollHandler = gameWorld.getScrollHandler();
        front1 = scrollHandler.getFront1();
        front2 = scrollHandler.getFront2();
        middle1 = scrollHandler.getMiddle1();
        middle2 = scrollHandler.getMiddle2();
        back1 = scrollHandler.getBack1();
        back2 = scrollHandler.getBack2();

    }

    public void initFireworks() {
        Preferences preferences = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
        // getInteger gives 0 when nothing is stored, so the first firework animation is the
        // default.
        int selectedFirework = preferences.getInteger("SELECTED");

        // Firework 19 uses a base size of 900 and every other uses 200; drawFireworks halves these
        // to 450 or 100 pixels.
        if (selectedFirework == 19)
            fireworkSize = 900;
        else
            fireworkSize = 200;

        fireworkAnimation = AssetLoader.fireworkAnimations[selectedFirework];
    }

    public int initMap() {
        Preferences preferences = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
        int mapValue = preferences.getInteger("MAPVALUE");

        // Advances the stored map once per renderer, cycling from 0 to 6: a stored 3 gives 4, and
        // a stored 6 or a negative value gives 0. With nothing stored the read is 0, so the first
        // game uses map 1.
        if (mapValue >= 6)
            mapValue = 0;
        else if (mapValue < 0)
            mapValue = 0;
        else
            mapValue = mapValue + 1;

        // Each map sets a clear color and a font color that contrasts with it: white on the darker
        // maps 0, 4 and 5, and black on the others.
        switch (mapValue) {
            case 0:
                Gdx.gl.glClearColor(5 / 255f, 97 / 255f, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(1, 1, 1, 1);
                break;
            case 1:
                Gdx.gl.glClearColor(203 / 255f, 187 / 255f, 41 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(0, 0, 0, 1);
                break;
            case 2:
                Gdx.gl.glClearColor(157 / 255f, 94 / 255f, 70 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(0, 0, 0, 1);
                break;
            case 3:
                Gdx.gl.glClearColor(208 / 255f, 208 / 255f, 208 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(0, 0, 0, 1);
                break;
            case 4:
                Gdx.gl.glClearColor(29 / 255f, 21 / 255f, 73 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(1, 1, 1, 1);
                break;
            case 5:
                Gdx.gl.glClearColor(4 / 255f, 0, 54 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(1, 1, 1, 1);
                break;
            case 6:
                Gdx.gl.glClearColor(81 / 255f, 202 / 255f, 243 / 255f, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(0, 0, 0, 1);
                break;
            default:
                Gdx.gl.glClearColor(5 / 255f, 97 / 255f, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                font.setColor(0, 0, 0, 1);
                break;
        }

        // The new index is saved so the next GameRenderer moves on to the following map.
        preferences.putInteger("MAPVALUE", mapValue);
        preferences.flush();

        return mapValue;
    }

    public void render(float runTime) {
        // runTime is cumulative, so the frame time is its difference from the previous call.
        delta = runTime - lastRuntime;
        lastRuntime = runTime;

        spriteBatch.begin();

        // Draw order sets the layering: background first, then the score, fireworks and enemies,
        // with projectiles on top.
        drawBackground();

        // With the y-down camera, y = 0 puts the score at the top, 120 left of the right edge.
        font.draw(spriteBatch, "Score: " + GameScreen.score, gameWidth - 120, 0);

        drawFireworks();

        drawEnemies();

        drawProjectiles(runTime);

        spriteBatch.end();
    }

    private void drawBackground() {
        // Back, middle and front layers are drawn in that order so nearer layers cover farther
        // ones; each pair of Scrollables tiles one layer.
        spriteBatch.draw(AssetLoader.b1[mapValue], back1.getX(), back1.getY(), back1.getWidth(), back1.getHeight());
        spriteBatch.draw(AssetLoader.b2[mapValue], back2.getX(), back2.getY(), back2.getWidth(), back2.getHeight());
        spriteBatch.draw(AssetLoader.m1[mapValue], middle1.getX(), middle1.getY(), middle1.getWidth(), middle1.getHeight());
        spriteBatch.draw(AssetLoader.m2[mapValue], middle2.getX(), middle2.getY(), middle2.getWidth(), middle2.getHeight());
        spriteBatch.draw(AssetLoader.f1[mapValue], front1.getX(), front1.getY(), front1.getWidth(), front1.getHeight());
        spriteBatch.draw(AssetLoader.f2[mapValue], front2.getX(), front2.getY(), front2.getWidth(), front2.getHeight());

        // A pauseCount of 0 to 3 picks the pause icon; any other value falls back to pause0.
        switch (GameScreen.pauseCount) {
            case 0:
                spriteBatch.draw(AssetLoader.pause0, gameWorld.getPauseBox().x, gameWorld.getPauseBox().y,
                        gameWorld.getPauseBox().getWidth(), gameWorld.getPauseBox().getHeight());
                break;
            case 1:
                spriteBatch.draw(AssetLoader.pause1, gameWorld.getPauseBox().x, gameWorld.getPauseBox().y,
                        gameWorld.getPauseBox().getWidth(), gameWorld.getPauseBox().getHeight());
                break;
            case 2:
                spriteBatch.draw(AssetLoader.pause2, gameWorld.getPauseBox().x, gameWorld.getPauseBox().y,
                        gameWorld.getPauseBox().getWidth(), gameWorld.getPauseBox().getHeight());
                break;
            case 3:
                spriteBatch.draw(AssetLoader.pause3, gameWorld.getPauseBox().x, gameWorld.getPauseBox().y,
                        gameWorld.getPauseBox().getWidth(), gameWorld.getPauseBox().getHeight());
                break;
            default:
                spriteBatch.draw(AssetLoader.pause0, gameWorld.getPauseBox().x, gameWorld.getPauseBox().y,
                        gameWorld.getPauseBox().getWidth(), gameWorld.getPauseBox().getHeight());
                break;
        }
    }

    private void drawEnemies() {
        for (int i = 0; i < enemyHandler.activeEnemies.size; i++) {
            // Enemy animation time advances here, by the render delta, not in EnemyHandler.
            enemyHandler.activeEnemies.get(i).timeAlive += delta;
            // Colors 0 to 5 map to yellow, brown, white, orange, red and blue, and any other value
            // draws nothing. Every enemy is drawn at 22 by 18.
            switch (enemyHandler.activeEnemies.get(i).color) {
                case 0:
                    spriteBatch.draw(AssetLoader.yellow.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 1:
                    spriteBatch.draw(AssetLoader.brown.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 2:
                    spriteBatch.draw(AssetLoader.white.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 3:
                    spriteBatch.draw(AssetLoader.orange.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 4:
                    spriteBatch.draw(AssetLoader.red.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 5:
                    spriteBatch.draw(AssetLoader.blue.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler
                            .activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
            }
        }
    }

    private void drawProjectiles(float runTime) {
        // Visits every slot of the fixed projectile array and skips empty ones; all projectiles
        // share one frame chosen by runTime.
        for (int i = 0; i < ProjectileHandler.numOfProjectiles; i++) {
            if (projectiles[i] != null) {
                spriteBatch.draw(AssetLoader.projectileAnimation.getKeyFrame(runTime), projectiles[i].getX(),
                        projectiles[i].getY(), 21, 6);
            }
        }
    }

    private void drawFireworks() {
        for (int i = 0; i < GameWorld.activeFireworks.size; i++) {
            FireworkPoints point = GameWorld.activeFireworks.get(i);
            // Time since the burst began; it grows every frame.
            point.elapsedTime += delta;
            // Draws a square of half fireworkSize with its top-left corner at the point.
            spriteBatch.draw(fireworkAnimation.getKeyFrame(point.elapsedTime), point.x, point.y, (int)(fireworkSize * .5), (int)(fireworkSize * .5));
            // Once the animation has finished, reset sets alive to false and zeroes the position
            // and the time.
            if (fireworkAnimation.isAnimationFinished(point.elapsedTime)) {
                point.reset();
            }
        }
    }

    /**
     * Stores the chosen firework index where initFireworks reads it, so the choice takes effect
     * when the next GameRenderer is built.
     */
    public static void setSelectedFirework(int selected) {
        Preferences preferences = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
        preferences.putInteger("SELECTED", selected);
        preferences.flush();
    }

    public static int getSelectedFirework() {
        Preferences preferences = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
        return preferences.getInteger("SELECTED");
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    /**
     * Frees the batch and the font, which both hold GPU resources.
     */
    public void dispose() {
        spriteBatch.dispose();
        font.dispose();
    }

}
