/*
 * Runs one round: each frame while unpaused it advances the GameWorld and draws it through the
 * GameRenderer. When the round ends it adds the score to the stored totals and hands over to the
 * game-over screen. The score, red and blue counts, gameOver, paused and pauseCount are public
 * statics that other code writes, so the constructor zeroes them before a new round starts.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

public class GameScreen implements Screen {
	
	private BeeBarrageGame currentGame; 
	
	public static int score, red, blue;
	
	private GameWorld world;
	private GameRenderer renderer;
	
	private float runTime;
	
	public static boolean gameOver;
	public static boolean paused;
	public static int pauseCount;

	public GameScreen(BeeBarrageGame game) {
		currentGame = game;
		
		gameOver = false;
		paused = false;
		
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		int gameWidth = 375;
		// The width is fixed at 375 units and the height is scaled by the screen's aspect ratio; a
		// 750x1334 screen gives 1334 / 2 = 667.
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		
		pauseCount = 0;

		score = 0;
		red = 0;
		blue = 0;

		world = new GameWorld(gameWidth, (int)gameHeight);
		renderer = new GameRenderer(world, gameWidth, (int)gameHeight);
		
		// The world needs its firework offsets before its first update, because each hit places a
		// firework using them.
		world.setOffsets(GameRenderer.getSelectedFirework());
		
		Gdx.input.setInputProcessor(new InputHandler(world.getProjectileHandler(), renderer.getCamera(), world));
		
	}

	@Override
	public void render(float delta) {
		
        if (!paused) {
            runTime += delta;
            world.update(delta);
            renderer.render(runTime);
            // The end of the round is checked after the frame is drawn. dispose runs before the
            // transition so that enemies, fireworks and renderer resources are released first.
            if (gameOver || pauseCount > 3) {	
            	dispose();
        		currentGame.transitionToGameOverScreen(determineHighScore(score, red, blue), score);	
            }
        } else {
            // While paused, the world is stepped with zero time and still drawn, and runTime does
            // not advance.
            world.update(0);
            renderer.render(runTime);
        }
	}
	
	/**
	 * Adds this round's score, red and blue counts to running totals under BEE_BARRAGE_SCORES;
	 * keys that were never written read as 0. Returns true only when the score strictly beats the
	 * stored HIGH, which is then replaced: with HIGH at 12, a score of 12 returns false.
	 */
	private boolean determineHighScore (int score, int red, int blue) {
		boolean highScore = false;
		Preferences prefs = Gdx.app.getPreferences("BEE_BARRAGE_SCORES");
		
		int total = prefs.getInteger("TOTAL");
		total += score;
		prefs.putInteger("TOTAL", total);
		prefs.flush();
		
		int totalRed = prefs.getInteger("RED");
		totalRed += red;
		prefs.putInteger("RED", totalRed);
		prefs.flush();
		
		int totalBlue = prefs.getInteger("BLUE");
		totalBlue += blue;
		prefs.putInteger("BLUE", totalBlue);
		prefs.flush();
		
		if (score > prefs.getInteger("HIGH")) {
			highScore = true;
			prefs.putInteger("HIGH", score);
			prefs.flush();
		}
		
		return highScore;
		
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
		world.getEnemyHandler().disposeOfEnemies();
		world.disposeOfFireworks();
		renderer.dispose();
	}


}
