/*
 * Unprojects each touch from window pixels into game units and asks GameOverButtons whether it hit
 * play or quit, setting the matching request flag. Play is tested first, so it wins where the two
 * overlap. The touch is always reported as handled, even when it hits neither button.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Turns a touch on the game-over screen's play or quit button into that request.
 */
public class GameOverInputHandler extends InputAdapter {
	
	private GameOverButtons buttons;
	private OrthographicCamera camera;
	
	public GameOverInputHandler(GameOverButtons buttons, OrthographicCamera camera) {
		this.buttons = buttons;
		this.camera = camera;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		
		if (buttons.didTouchPlayButton(touch.x, touch.y)) {
			buttons.setPlay();
		} else if (buttons.didTouchQuitButton(touch.x, touch.y)) {
			buttons.setQuit();
		}
		return true;
	}
	
}
