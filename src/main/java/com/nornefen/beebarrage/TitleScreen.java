/*
 * Runs the title menu. Each frame it steps and draws the TitleScreenObjects, then acts on at most
 * one raised button flag, checked in the order play, armory, share, instructions, store. Play
 * spends any chosen item, writes the shot capacity for the next round and switches to the game
 * screen; the other buttons switch screens without disposing. The static helpers read and write
 * saved scores and item counts in the BEE_BARRAGE_SCORES and ITEMS preferences, where absent keys
 * read as 0 or false.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

public class TitleScreen implements Screen {
	
	private BeeBarrageGame currentGame;
	
	private TitleScreenObjects titleScreenObjects;
	private TitleScreenRenderer renderer;
	private float runTime;


	public TitleScreen(BeeBarrageGame game) {
		currentGame = game;
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		int gameWidth = 375;
		// Uses the same 375-wide scaling as GameScreen, so the menu and the game share one
		// coordinate space.
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		
		titleScreenObjects = new TitleScreenObjects(gameWidth,(int)gameHeight);
		renderer = new TitleScreenRenderer(titleScreenObjects, gameWidth, (int)gameHeight);
		
		Gdx.input.setInputProcessor(new TitleScreenInputHandler(titleScreenObjects, renderer.getCamera()));

	}
	
	@Override
	public void render(float delta) {
		runTime += delta;
		titleScreenObjects.update(delta);
		renderer.render(runTime);
		
		if (titleScreenObjects.getPlay()) {
			Gdx.app.log("Title Screen", "Play");
			// Each flag is cleared before it is acted on, so the same press is not handled again
			// on the next frame.
			titleScreenObjects.resetPlay();
			
			// If both items are raised, fireworks3 wins over unlimited. Either one spends one of
			// its stored count and sets KEY40580, the slot count that ProjectileHandler reads, to
			// 8 or 10000; with neither item the count is 5.
			if (titleScreenObjects.getFireworks3Pressed()) {
				Preferences prefs = Gdx.app.getPreferences("ITEMS");
				int fireworks3 = prefs.getInteger("KEY94359");
				fireworks3--;
				prefs.putInteger("KEY94359", fireworks3);
				prefs.flush();
				
				prefs.putInteger("KEY40580", 8);
				prefs.flush();
				
			} else if (titleScreenObjects.getUnlimitedPressed()) {
				Preferences prefs = Gdx.app.getPreferences("ITEMS");
				int unlimited = prefs.getInteger("KEY90831");
				unlimited--;
				prefs.putInteger("KEY90831", unlimited);
				prefs.flush();
				
				prefs.putInteger("KEY40580", 10000);
				prefs.flush();
				
			} else {
				Preferences prefs = Gdx.app.getPreferences("ITEMS");
				prefs.putInteger("KEY40580", 5);
				prefs.flush();
			}
			
			// Only the play branch releases this screen's renderer and enemies before switching.
			dispose();
			currentGame.transitionToGameScreen();
			
		} else if (titleScreenObjects.getArmory()) {
			Gdx.app.log("Title Screen", "Armory");
			titleScreenObjects.resetArmory();
			
			currentGame.setArmoryScreen();
			
		} else if (titleScreenObjects.getShare()) {
			Gdx.app.log("Title Screen", "Share");
			titleScreenObjects.resetShare();
			
			currentGame.setShareScreen();
			
		} else if (titleScreenObjects.getInstructions()) {
			Gdx.app.log("Title Screen", "Instructions");
			titleScreenObjects.resetInstructions();
			
			currentGame.setInstructionsScreen();
			
		} else if (titleScreenObjects.getStore()) {
			Gdx.app.log("Store", "store pressed");
			titleScreenObjects.resetStore();
			
			currentGame.setStoreScreen();
		}

	}
	
	public static int getScore() {
		Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
		return prefs.getInteger("HIGH");
	}
	
	public static int getTotal() {
		Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
		return prefs.getInteger("TOTAL");
	}
	
	public static int getRed() {
		Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
		return prefs.getInteger("RED");
	}
	
	public static int getBlue() {
		Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
		return prefs.getInteger("BLUE");
	}
	
	/**
	 * Each fireworks3 purchase adds two uses to the stored count, whereas unlimitedPurchased below
	 * adds one.
	 */
	public static void fireworks3Purchased() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		int fireworks3 = prefs.getInteger("KEY94359");
		fireworks3 += 2;
		prefs.putInteger("KEY94359", fireworks3);
		prefs.flush();

	}
	
	public static void unlimitedPurchased() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		int unlimited = prefs.getInteger("KEY90831");
		unlimited++;
		prefs.putInteger("KEY90831", unlimited);
		prefs.flush();
	}
	
	/**
	 * The ocean item is stored as a flag rather than a count, so buying it again leaves it true.
	 */
	public static void oceanPurchased() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		prefs.putBoolean("KEY14668", true);
		prefs.flush();
	}
	
	public static int getFireworks3() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		return prefs.getInteger("KEY94359");
	}
	
	public static int getUnlimited() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		return prefs.getInteger("KEY90831");
	}
	
	public static boolean getOceanFirework() {
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		return prefs.getBoolean("KEY14668");
	}

	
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
		renderer.dispose();
		titleScreenObjects.getEnemyHandler().disposeOfEnemies();
	}

}
