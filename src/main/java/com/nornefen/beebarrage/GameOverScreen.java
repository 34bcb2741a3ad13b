/*
 * Builds the buttons, renderer and input handler at a fixed game width of 375, then each frame
 * draws and polls the button flags. Play or quit disposes the renderer and hands control back to
 * the game.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

public class GameOverScreen implements Screen{

    private BeeBarrageGame currentGame;
    private GameOverButtons buttons;
    private GameOverRenderer renderer;

    public GameOverScreen(BeeBarrageGame game, boolean newHighScore, int score){
        currentGame = game;
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        int gameWidth = 375;
        // Height keeps the screen's aspect ratio; for example, a 750 by 1334 screen gives a scale
        // of 2 and a height of 667.
        float gameHeight = screenHeight / (screenWidth / gameWidth);
        buttons = new GameOverButtons(gameWidth, (int)gameHeight);
        renderer = new GameOverRenderer(buttons, gameWidth, (int)gameHeight, newHighScore, score);
        Gdx.input.setInputProcessor(new GameOverInputHandler(buttons, renderer.getCamera()));
    }

    @Override
    public void render(float delta) {
        renderer.render();

        if (buttons.getPlay()) {
            Preferences preferences = Gdx.app.getPreferences("ITEMS");
            // Writes the integer 5 under this key in the ITEMS preferences before a new game
            // starts, and flushes so the value is saved.
            preferences.putInteger("KEY40580", 5);
            preferences.flush();
            dispose();
            currentGame.transitionToGameScreen();
        } else if (buttons.getQuit()) {
            dispose();
            currentGame.transitionToTitleScreen();
        }
    }

    @Override
    public void resize(int width, int height) {
        
    }

    @Override
    public void show() {
        
    }

    @Override
    public void hide() {
        
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void dispose() {
        renderer.dispose();
    }

}
