/*
 * Plays a wipe between screens. At construction it grabs the frame currently in the framebuffer,
 * and each render draws that image with a black rectangle rising over it from the bottom edge.
 * When the rectangle reaches the top of the view, the screen frees its own resources and asks the
 * game to switch to the screen chosen by nextScreen. The high score flag and score are passed on
 * only for the game over screen.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

public class TransitionScreen implements Screen {

    private ShapeRenderer shapeRenderer;
    private SpriteBatch spriteBatch;
    private BeeBarrageGame currentGame;

    private Rectangle rectangle;
    private Vector2 velocity;
    private Vector2 position;
    private TextureRegion textureRegion;
    private int gameWidth, gameHeight;
    private int nextScreen; // 0 = game screen, 1 = game over screen, 2 = title screen
    private boolean newHighScore;
    private int score;

    public TransitionScreen(BeeBarrageGame game, int nextScreen, boolean newHighScore, int score) {

        currentGame = game;
        this.nextScreen = nextScreen;
        this.newHighScore = newHighScore;
        this.score = score;

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        gameWidth = 375;

        // Width is fixed at 375 and height keeps the device aspect ratio, e.g. a 750 by 1334
        // screen gives 1334 / 2 = 667.
        gameHeight = (int) (screenHeight / (screenWidth / gameWidth));

        // Setting up the camera and spriteBatch
        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(true, gameWidth, gameHeight);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(camera.combined);

        // Starts one full height below the visible area and moves up 150 units per second, so with
        // a height of 667 the wipe lasts about 4.4 seconds.
        rectangle = new Rectangle(0, gameHeight, gameWidth, gameHeight);
        velocity = new Vector2(0, -150);
        position = new Vector2(0, gameHeight);

        // Captures the last rendered frame and flips it to match the y-down camera
        textureRegion = ScreenUtils.getFrameBufferTexture();
        textureRegion.flip(false, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        position.add(velocity.cpy().scl(delta));
        rectangle.set(position.x, position.y, gameWidth, gameHeight);
        // Once the rectangle covers the view, resources are disposed before the switch and nothing
        // is drawn in that frame, so only the white clear shows.
        if (position.y <= 0) {
            dispose();
            if (nextScreen == 0) { // Game screen
                currentGame.setGameScreen();
            } else if (nextScreen == 1) { // Game over screen
                currentGame.setGameOverScreen(newHighScore, score);
            } else if (nextScreen == 2) { // Title screen
                currentGame.setTitleScreen();
            } else {
                currentGame.setTitleScreen(); // Title screen (default!)
            }
        } else { // Draws the captured frame with a black rectangle sliding up over it from the bottom

            spriteBatch.begin();
            spriteBatch.draw(textureRegion, 0, 0, gameWidth, gameHeight);
            spriteBatch.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, 1);
            shapeRenderer.rect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            shapeRenderer.end();
        }
    }

    /**
     * Nothing to do here; the image being wiped was already captured in the constructor.
     */
    @Override
    public void show() {

    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
        spriteBatch.dispose();
        // The frame grab in the constructor made a new texture, which this screen owns and frees
        // here.
        textureRegion.getTexture().dispose();
    }
}
