/*
 * Holds the hit rectangles for the game-over screen's play and quit buttons, plus two flags that
 * an input handler sets and the screen polls. Once a flag is set it stays true.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Rectangle;

public class GameOverButtons {

    private Rectangle quitButton;
    private Rectangle playButton;
    private boolean play;
    private boolean quit;

    public GameOverButtons(int gameWidth, int gameHeight) {
        // Both buttons are 120 by 48 and sit 90 above the bottom edge. With width 375, half is
        // 187, so quit spans x 49 to 169 and play spans 203 to 323.
        quitButton = new Rectangle(gameWidth / 2 - 138, gameHeight - 90, 120, 48);
        playButton = new Rectangle(gameWidth / 2 + 16, gameHeight - 90, 120, 48);
        play = false;
        quit = false;
    }

    public boolean didTouchPlayButton(float pointX, float pointY) {
        return playButton.contains(pointX, pointY);
    }

    public boolean didTouchQuitButton(float pointX, float pointY) {
        return quitButton.contains(pointX, pointY);
    }

    public Rectangle getQuitButton() {
        return quitButton;
    }

    public Rectangle getPlayButton() {
        return playButton;
    }

    public void setPlay() {
        play = true;
    }

    public boolean getPlay() {
        return play;
    }

    public void setQuit() {
        quit = true;
    }

    public boolean getQuit() {
        return quit;
    }

}
