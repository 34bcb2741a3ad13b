/*
 * Unprojects each title-screen touch into game units and tests the buttons in a fixed order, so
 * where two overlap the earlier one wins. A match only sets a request flag in TitleScreenObjects.
 * The two power-up buttons also need stock above zero from TitleScreen and no power-up pressed
 * yet, so at most one power-up is chosen before Play.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Turns a touch on a title screen button into that button's request in TitleScreenObjects.
 */
public class TitleScreenInputHandler extends InputAdapter {
	
	private TitleScreenObjects titleScreenObjects;
	private OrthographicCamera camera;
	
	public TitleScreenInputHandler(TitleScreenObjects titleScreenObjects, OrthographicCamera camera) {
		this.titleScreenObjects = titleScreenObjects;
		this.camera = camera;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		// A power-up button is only drawn, and so only takes a touch, while the player owns one
		// and neither power-up has been pressed yet.
		boolean noPowerUpPressed = !titleScreenObjects.getFireworks3Pressed() && !titleScreenObjects.getUnlimitedPressed();
		
		if (titleScreenObjects.didTouchPlayButton(touch.x, touch.y)) {
			titleScreenObjects.setPlay();
		} else if (titleScreenObjects.didTouchArmoryButton(touch.x, touch.y)) {
			titleScreenObjects.setArmory();
		} else if (titleScreenObjects.didTouchInstructionsButton(touch.x, touch.y)) {
			titleScreenObjects.setInstructions();
		} else if (titleScreenObjects.didTouchShareButton(touch.x, touch.y)) {
			titleScreenObjects.setShare();
		} else if (titleScreenObjects.didTouchStoreButton(touch.x, touch.y)) {
			titleScreenObjects.setStore();
		} else if (titleScreenObjects.didTouchUseFireworks3Button(touch.x, touch.y)) {
			// A touch on a power-up button that has no stock, or that comes after a power-up was
			// chosen, is swallowed. It falls into no later branch and still returns true.
			if (noPowerUpPressed && TitleScreen.getFireworks3() > 0)
				titleScreenObjects.setFireworks3Pressed();
		} else if (titleScreenObjects.didTouchUseUnlimitedButton(touch.x, touch.y)) {
			if (noPowerUpPressed && TitleScreen.getUnlimited() > 0)
				titleScreenObjects.setUnlimitedPressed();
		}
		return true;
	}
	
}
