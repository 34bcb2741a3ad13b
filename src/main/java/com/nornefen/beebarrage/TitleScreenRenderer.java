/*
 * Draws the title screen each frame onto a sprite batch under a y-down orthographic camera sized
 * to the game's logical width and height. render clears to black, then in one begin/end pass draws
 * the background, the animated enemies held by the EnemyHandler taken from TitleScreenObjects, the
 * menu and powerup buttons, and the saved high score. The renderer advances each enemy's animation
 * clock itself, using the difference between the runtime values passed to successive render calls.
 * The high score text is positioned by a pixel offset that setTextOffsetX picks from the number of
 * digits.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TitleScreenRenderer {

    private TitleScreenObjects titleScreenObjects;
    private EnemyHandler enemyHandler;
    private int gameWidth, gameHeight;
    /**
     * delta is the time between the last two render calls; lastRuntime starts at 0, so the first
     * frame's delta equals the whole runtime passed in, e.g. a first render(2.5f) gives a delta of
     * 2.5.
     */
    private float delta, lastRuntime;
    /**
     * Loaded with flip set to true so glyphs draw upright under the y-down camera; it is created
     * during field initialisation, before the constructor body runs, so libGDX file access must
     * already be available.
     */
    private BitmapFont font = new BitmapFont(Gdx.files.internal("fonts/chalkdusterWhite26.fnt"),
            Gdx.files.internal("fonts/chalkdusterWhite26.png"), true);
    /**
     * Pixels subtracted from half the game width to place the high score line; only setTextOffsetX
     * assigns it.
     */
    private int textOffsetX;

    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;

    public TitleScreenRenderer(TitleScreenObjects titleScreenObjects, int gameWidth, int gameHeight) {

        this.titleScreenObjects = titleScreenObjects;
        this.enemyHandler = this.titleScreenObjects.getEnemyHandler();
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;

        // Setting up the camera and spriteBatch
        camera = new OrthographicCamera();
        // Passing true makes y grow downward, so (0,0) is the top-left corner and the positions
        // drawn in this class are top-left based.
        camera.setToOrtho(true, gameWidth, gameHeight);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(camera.combined);

        setTextOffsetX(); // sets the text offset for the high score based on the value of the high score
    }

    public void render(float runTime) {

        // Calculate how long the frame took
        delta = runTime - lastRuntime;
        lastRuntime = runTime;

        // Sets the background color of the game and clears the previous frame
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();

        // Re-applied on every frame; linear filtering smooths the glyphs when the logical size is
        // scaled to the real screen.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Draws the title background
        spriteBatch.draw(AssetLoader.titleBackground, 0, 0, gameWidth, gameHeight);

        // Draws the flying enemies
        drawEnemies();

        // The powerup counts come from static getters on TitleScreen and are read on every frame,
        // so a change there shows on the next frame.
        drawButtons(TitleScreen.getFireworks3(), TitleScreen.getUnlimited());

        // Read on every frame; getInteger returns 0 when no "HIGH" value has been saved yet.
        Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES"); // gets the preferences
        // For example, with a width of 375 and a high score of 42, x is 187 - 131 = 56 (integer
        // division drops the half), and y is 33 units above the bottom edge.
        font.draw(spriteBatch, "Current High Score: " + prefs.getInteger("HIGH"), (gameWidth / 2) - textOffsetX, gameHeight - 33); // score "high score: X" displayed based on offset, width halved to get scoring in center of the screen

        spriteBatch.end();
    }

    /**
     * Must run after render has updated delta, because it adds that delta to each enemy's
     * timeAlive; drawing therefore also advances every enemy's animation.
     */
    private void drawEnemies() {
        for (int i = 0; i < enemyHandler.activeEnemies.size; i++) {
            // Increase each enemies timeAlive by the current frames delta so we can get the animations to work
            enemyHandler.activeEnemies.get(i).timeAlive += delta;
            // Colours 0 to 4 select the yellow, brown, white, orange and red animations, and any
            // other value draws nothing; spawnedRight picks the unprefixed frames, otherwise the
            // flip set, and each enemy is drawn at 22 by 18 from its position.
            switch (enemyHandler.activeEnemies.get(i).color) {
                case 0:
                    if (enemyHandler.activeEnemies.get(i).spawnedRight)
                        spriteBatch.draw(AssetLoader.yellow.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    else
                        spriteBatch.draw(AssetLoader.flipYellow.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 1:
                    if (enemyHandler.activeEnemies.get(i).spawnedRight)
                        spriteBatch.draw(AssetLoader.brown.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    else
                        spriteBatch.draw(AssetLoader.flipBrown.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 2:
                    if (enemyHandler.activeEnemies.get(i).spawnedRight)
                        spriteBatch.draw(AssetLoader.white.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    else
                        spriteBatch.draw(AssetLoader.flipWhite.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 3:
                    if (enemyHandler.activeEnemies.get(i).spawnedRight)
                        spriteBatch.draw(AssetLoader.orange.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    else
                        spriteBatch.draw(AssetLoader.flipOrange.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
                case 4:
                    if (enemyHandler.activeEnemies.get(i).spawnedRight)
                        spriteBatch.draw(AssetLoader.red.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    else
                        spriteBatch.draw(AssetLoader.flipRed.getKeyFrame(enemyHandler.activeEnemies.get(i).timeAlive), enemyHandler.activeEnemies.get(i).getX(), enemyHandler.activeEnemies.get(i).getY(), 22, 18);
                    break;
            }
        }
    }

    /**
     * The five menu buttons are always drawn at the rectangles held by titleScreenObjects; each
     * powerup button appears only when its count is above zero.
     */
    private void drawButtons(int fireworks3, int unlimited) {

        // Draws the play button
        spriteBatch.draw(AssetLoader.playButton, titleScreenObjects.getPlayButton().x, titleScreenObjects.getPlayButton().y, titleScreenObjects.getPlayButton().width, titleScreenObjects.getPlayButton().height);

        // Draws the armory button
        spriteBatch.draw(AssetLoader.armoryButton, titleScreenObjects.getArmoryButton().x, titleScreenObjects.getArmoryButton().y, titleScreenObjects.getArmoryButton().width, titleScreenObjects.getArmoryButton().height);

        // Draws the instructions button
        spriteBatch.draw(AssetLoader.instructionsButton, titleScreenObjects.getInstructionsButton().x, titleScreenObjects.getInstructionsButton().y, titleScreenObjects.getInstructionsButton().width, titleScreenObjects.getInstructionsButton().height);

        // Draws the share button
        spriteBatch.draw(AssetLoader.shareButton, titleScreenObjects.getShareButton().x, titleScreenObjects.getShareButton().y, titleScreenObjects.getShareButton().width, titleScreenObjects.getShareButton().height);

        // Draws the store button
        spriteBatch.draw(AssetLoader.storeButton, titleScreenObjects.getStoreButton().x, titleScreenObjects.getStoreButton().y, titleScreenObjects.getStoreButton().width, titleScreenObjects.getStoreButton().height);


        // While neither powerup is pressed, the use sprite shows the full count. Once either is
        // pressed, both buttons switch to the used sprite, and only the pressed one shows its
        // count minus one: with 3 fireworks and fireworks pressed the label reads x2, while
        // unlimited keeps its own count.
        if (fireworks3 > 0) {
            // Draws the fireworks button
            if (!titleScreenObjects.getFireworks3Pressed() && !titleScreenObjects.getUnlimitedPressed()) { // if no powerup is active
                spriteBatch.draw(AssetLoader.useFireworks3, titleScreenObjects.getUseFireworks3Button().x, titleScreenObjects.getUseFireworks3Button().y, titleScreenObjects.getUseFireworks3Button().width, titleScreenObjects.getUseFireworks3Button().height);
                // The count label sits 28 units right of and 3 units below the button's top-left
                // corner.
                font.draw(spriteBatch, "x" + fireworks3, titleScreenObjects.getUseFireworks3Button().x + 28, titleScreenObjects.getUseFireworks3Button().y + 3);

            } else { // if any powerup is active
                spriteBatch.draw(AssetLoader.usedFireworks3, titleScreenObjects.getUseFireworks3Button().x, titleScreenObjects.getUseFireworks3Button().y, titleScreenObjects.getUseFireworks3Button().width, titleScreenObjects.getUseFireworks3Button().height);
                // the count drops by one only if this powerup is the active one
                if (titleScreenObjects.getFireworks3Pressed())
                    font.draw(spriteBatch, "x" + (fireworks3 - 1), titleScreenObjects.getUseFireworks3Button().x + 28, titleScreenObjects.getUseFireworks3Button().y + 3);
                else
                    font.draw(spriteBatch, "x" + fireworks3, titleScreenObjects.getUseFireworks3Button().x + 28, titleScreenObjects.getUseFireworks3Button().y + 3);

            }
        }

        if (unlimited > 0) {
            // Draws the unlimited button
            if (!titleScreenObjects.getFireworks3Pressed() && !titleScreenObjects.getUnlimitedPressed()) { // if no powerup is active
                spriteBatch.draw(AssetLoader.useUnlimited, titleScreenObjects.getUseUnlimitedButton().x, titleScreenObjects.getUseUnlimitedButton().y, titleScreenObjects.getUseUnlimitedButton().width, titleScreenObjects.getUseUnlimitedButton().height);
                font.draw(spriteBatch, "x" + unlimited, titleScreenObjects.getUseUnlimitedButton().x + 28, titleScreenObjects.getUseUnlimitedButton().y + 3);

            } else { // if any powerup is active
                spriteBatch.draw(AssetLoader.usedUnlimited, titleScreenObjects.getUseUnlimitedButton().x, titleScreenObjects.getUseUnlimitedButton().y, titleScreenObjects.getUseUnlimitedButton().width, titleScreenObjects.getUseUnlimitedButton().height);
                // the count drops by one only if this powerup is the active one
                if (titleScreenObjects.getUnlimitedPressed())
                    font.draw(spriteBatch, "x" + (unlimited - 1), titleScreenObjects.getUseUnlimitedButton().x + 28, titleScreenObjects.getUseUnlimitedButton().y + 3);
                else
                    font.draw(spriteBatch, "x" + unlimited, titleScreenObjects.getUseUnlimitedButton().x + 28, titleScreenObjects.getUseUnlimitedButton().y + 3);
            }
        }
    }

    /**
     * Picks the offset by digit count so that longer scores shift left and stay roughly centred: 0
     * to 9 (and any negative) gives 125, two digits 131, three 142, four 150, five or more 154;
     * e.g. a high score of 250 gives 142. render reads the score on every frame but not this
     * offset, so it has to be called again after the saved score changes.
     */
    public void setTextOffsetX() { // dynamically (slightly) offsets high score text based on digits
        int score = Gdx.app.getPreferences("BEE_BARRAGE_SCORES").getInteger("HIGH");

        if (score <= 9)
            textOffsetX = 125;
        else if (score >= 10 && score < 100)
            textOffsetX = 131;
        else if (score >= 100 && score < 1000)
            textOffsetX = 142;
        else if (score >= 1000 && score < 10000)
            textOffsetX = 150;
        else
            textOffsetX = 154;
    }

    /**
     * Returns the y-down camera built in the constructor at the game's logical size.
     */
    public OrthographicCamera getCamera() {
        return camera;
    }

    /**
     * Frees the batch and font this renderer created; the AssetLoader textures it draws are not
     * released here.
     */
    public void dispose() {
        spriteBatch.dispose();
        font.dispose();
    }
}
