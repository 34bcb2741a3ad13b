/*
 * Draws the game-over screen each frame: a black clear, an optional new-high-score background and
 * heading, the final score line, and the two button images. Text and images share one SpriteBatch
 * projected through a y-down orthographic camera at game size. The screen hands this same camera
 * to its input handler, so touches and the drawn buttons line up. dispose frees the batch and the
 * font.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOverRenderer {

    private BitmapFont font;
    private GameOverButtons buttons;
    private int gameWidth;
    private int gameHeight;
    private boolean newHighScore;
    private int score;
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;

    public GameOverRenderer(GameOverButtons buttons, int gameWidth, int gameHeight, boolean newHighScore, int score) {
        // The true flag flips the glyphs to suit the y-down camera.
        font = new BitmapFont(Gdx.files.internal("fonts/chalkdusterWhite32.fnt"), Gdx.files.internal("fonts/chalkdusterWhite32.png"), true);
        this.buttons = buttons;
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        this.newHighScore = newHighScore;
        this.score = score;
        camera = new OrthographicCamera();
        // Y-down, so layout coordinates grow from the top, matching the rectangles in
        // GameOverButtons.
        camera.setToOrtho(true, gameWidth, gameHeight);
        spriteBatch = new SpriteBatch();
        spriteBatch.setProjectionMatrix(camera.combined);
        // Linear filtering smooths the text when the game size is scaled to the screen.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();

        font.setColor(1, 1, 1, 1);

        if (newHighScore) {
            spriteBatch.draw(AssetLoader.newHighScoreBackground, 0, 0, gameWidth, gameHeight);
            font.draw(spriteBatch, "New High Score!", gameWidth / 2 - 105, gameHeight / 2 - 60);
        } else
            font.draw(spriteBatch, "You Lose!", gameWidth / 2 - 62, gameHeight / 2 - 55);

        // The x offset grows with the digit count so the line stays roughly centered; for example,
        // width 375 and score 250 give x = 187 - 138 = 49.
        if (score <= 9)
            font.draw(spriteBatch, "Your score was " + score, gameWidth / 2 - 125, gameHeight / 2 - 30);
        else if (score >= 10 && score < 100)
            font.draw(spriteBatch, "Your score was " + score, gameWidth / 2 - 130, gameHeight / 2 - 30);
        else if (score >= 100 && score < 1000)
            font.draw(spriteBatch, "Your score was " + score, gameWidth / 2 - 138, gameHeight / 2 - 30);
        else if (score >= 1000 && score < 10_000)
            font.draw(spriteBatch, "Your score was " + score, gameWidth / 2 - 149, gameHeight / 2 - 30);
        else
            font.draw(spriteBatch, "Your score was " + score, gameWidth / 2 - 157, gameHeight / 2 - 30);

        // Images are drawn at the same rectangles used for hit-testing.
        spriteBatch.draw(AssetLoader.playButton, buttons.getPlayButton().x, buttons.getPlayButton().y,
                buttons.getPlayButton().width, buttons.getPlayButton().height);
        spriteBatch.draw(AssetLoader.quitButton, buttons.getQuitButton().x, buttons.getQuitButton().y,
                buttons.getQuitButton().width, buttons.getQuitButton().height);

        spriteBatch.end();
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void dispose() {
        spriteBatch.dispose();
        font.dispose();
    }

}
