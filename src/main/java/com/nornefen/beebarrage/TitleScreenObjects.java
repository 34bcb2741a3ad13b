/*
 * Holds the title menu's moving enemies, the hit rectangles of its buttons and one flag per
 * button. The didTouch methods test a point against a rectangle, and the set methods raise a flag.
 * TitleScreen polls the flags each frame and clears play, armory, instructions, share and store
 * once they are handled. The enemies animate through the title-screen update of their own
 * EnemyHandler.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Rectangle;

public class TitleScreenObjects {
	private EnemyHandler enemyHandler;
	private Rectangle playButton;
	private Rectangle armoryButton;
	private Rectangle instructionsButton;
	private Rectangle shareButton;
	private Rectangle storeButton;
	private Rectangle useFireworks3Button;
	private Rectangle useUnlimitedButton;

	private boolean play;
	private boolean armory;
	private boolean instructions;
	private boolean share;
	private boolean store;
	/**
	 * These two flags have setters but no reset here, so once raised they stay raised for the life
	 * of this object.
	 */
	private boolean fireworks3Pressed;
	private boolean unlimitedPressed;

	public TitleScreenObjects(int gameWidth, int gameHeight) {
		enemyHandler = new EnemyHandler(gameWidth, gameHeight);
		
		// Four 100x40 buttons form a 2x2 grid. Width 375 gives 375 / 2 = 187 by integer division,
		// which puts the columns at x 61 and 215 and the rows at gameHeight - 145 and gameHeight -
		// 85.
		playButton = new Rectangle(gameWidth / 2 + 28, gameHeight - 145, 100, 40);
		armoryButton = new Rectangle(gameWidth / 2 - 126, gameHeight - 85, 100, 40);
		instructionsButton = new Rectangle(gameWidth / 2 - 126, gameHeight - 145, 100, 40);
		shareButton = new Rectangle(gameWidth / 2 + 28, gameHeight - 85, 100, 40);
		// This centres the 48x24 box on the gaps between the grid's columns and rows. With width
		// 375 and height 667, x = (215 - 61) / 2 + 61 + 26 = 164, spanning 164 to 212 inside the
		// 161 to 215 gap, and y = (582 - 522) / 2 + 522 + 8 = 560.
		storeButton = new Rectangle((playButton.x - instructionsButton.x) / 2 + instructionsButton.x + 26, (armoryButton.y - instructionsButton.y) / 2 + instructionsButton.y + 8, 48, 24);
		// The item buttons sit at the origin, 25x25 each, stacked 28 units apart, which leaves a
		// 3-unit gap between them.
		useFireworks3Button = new Rectangle(0, 0, 25, 25);
		useUnlimitedButton = new Rectangle(0, 28, 25, 25);
		
		play = false;
		armory = false;
		instructions = false;
		share = false;
		store = false;
		fireworks3Pressed = false;
		unlimitedPressed = false;
	}
	
	public void update(float delta) {
		// Title enemies move through the EnemyHandler's title-screen update rather than its
		// in-game update.
		enemyHandler.updateTitleScreenEnemies(delta);
	}

	public EnemyHandler getEnemyHandler() {
		return enemyHandler;
	}
	
	public boolean didTouchPlayButton(float pointX, float pointY) {
		return playButton.contains(pointX, pointY);
	}
	
	public boolean didTouchArmoryButton(float pointX, float pointY) {
		return armoryButton.contains(pointX, pointY);
	}
	
	public boolean didTouchInstructionsButton(float pointX, float pointY) {
		return instructionsButton.contains(pointX, pointY);
	}
	
	public boolean didTouchShareButton(float pointX, float pointY) {
		return shareButton.contains(pointX, pointY);
	}
	
	public boolean didTouchStoreButton(float pointX, float pointY) {
		return storeButton.contains(pointX, pointY);
	}
	
	public boolean didTouchUseFireworks3Button(float pointX, float pointY) {
		return useFireworks3Button.contains(pointX, pointY);
	}
	
	public boolean didTouchUseUnlimitedButton(float pointX, float pointY) {
		return useUnlimitedButton.contains(pointX, pointY);
	}

	public Rectangle getPlayButton() {
		return playButton;
	}
	
	public Rectangle getArmoryButton() {
		return armoryButton;
	}
	
	public Rectangle getInstructionsButton() {
		return instructionsButton;
	}
	
	public Rectangle getShareButton() {
		return shareButton;
	}
	
	public Rectangle getStoreButton() {
		return storeButton;
	}
	
	public Rectangle getUseFireworks3Button() {
		return useFireworks3Button;
	}
	
	public Rectangle getUseUnlimitedButton() {
		return useUnlimitedButton;
	}
	
	
	public void setPlay() {
		play = true;
	}
	
	public void resetPlay() {
		play = false;
	}
	
	public boolean getPlay() {
		return play;
	}
	
	public void setArmory() {
		armory = true;
	}
	
	public void resetArmory() {
		armory = false;
	}
	
	public boolean getArmory() {
		return armory;
	}
	
	public void setInstructions() {
		instructions = true;
	}
	
	public void resetInstructions() {
		instructions = false;
	}
	
	public boolean getInstructions() {
		return instructions;
	}
	
	public void setShare() {
		share = true;
	}
	
	public void resetShare() {
		share = false;
	}
	
	public boolean getShare() {
		return share;
	}
	
	public void setStore() {
		store = true;
	}
	
	public void resetStore() {
		store = false;
	}
	
	public boolean getStore() {
		return store;
	}
	
	public void setFireworks3Pressed() {
		fireworks3Pressed = true;
	}
	
	public boolean getFireworks3Pressed() {
		return fireworks3Pressed;
	}
	
	public void setUnlimitedPressed() {
		unlimitedPressed = true;
	}
	
	public boolean getUnlimitedPressed() {
		return unlimitedPressed;
	}
}
