/*
 * Unprojects each gameplay touch into game units, then either toggles the static pause state in
 * GameScreen or passes a shot height to ProjectileHandler. The pause box is tested first, so a
 * touch on it never also fires. While paused, any touch outside the box does nothing.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Gameplay input. A touch on the pause box pauses or resumes the round; any other touch while
 * playing fires a shot at the touch's height.
 */
public class InputHandler extends InputAdapter {
	
	private ProjectileHandler projectileHandler;
	private OrthographicCamera camera;
	private GameWorld world;
	
	public InputHandler(ProjectileHandler projectileHandler, OrthographicCamera camera, GameWorld world) {
		this.projectileHandler = projectileHandler;
		this.camera = camera;
		this.world = world;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen pixels to game units through the renderer's y-down camera.
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		
		if (world.getPauseBox().contains(touch.x, touch.y)) {
			GameScreen.paused = !GameScreen.paused;
			// Every pause is counted; GameScreen ends the round once the count passes 3.
			if (GameScreen.paused)
				GameScreen.pauseCount++;
		} else if (!GameScreen.paused) {
			// Only the height is passed, truncated to an int, because shots leave from the left
			// edge and x plays no part.
			projectileHandler.onClick((int) touch.y);
		}
		return true;
	}
	
}
