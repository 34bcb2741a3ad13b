/*
 * Game entry point that owns the fireworks catalogue and switches between screens. The constructor
 * stores the platform ActionResolver and fills the static fireworks array. create then loads the
 * assets and shows the title screen, so the fireworks array already exists when AssetLoader reads
 * it. The transitionTo methods go through a TransitionScreen given a mode number, while the set
 * methods build the target screen directly, and four menu actions are handed to the ActionResolver
 * instead of a screen.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Game;

/**
 * BeeBarrageGame contains the main structure of the game.
 * It sets the current screen and initializes the fireworks.
 *
 */
public class BeeBarrageGame extends Game {

    /**
     * Static, so screens and AssetLoader can read the catalogue without a reference to the game;
     * each constructor call replaces it.
     */
    public static Firework[] fireworks;
    public static final int numOfFireworks = 21;
    /**
     * Supplied to the constructor and called by the four menu action methods below.
     */
    public ActionResolver actionResolver;

    public BeeBarrageGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
        // This must happen here rather than in create, because create calls AssetLoader.load,
        // which builds the firework animations from this array.
        initFireworks();
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new TitleScreen(this));
    }

    public void transitionToGameScreen() {
        // Passes mode 0 with no high score and a score of 0; the game over transition passes its
        // real flag and score with mode 1.
        setScreen(new TransitionScreen(this, 0, false, 0));
    }

    public void transitionToGameOverScreen(boolean newHighScore, int score) {
        setScreen(new TransitionScreen(this, 1, newHighScore, score));
    }

    public void transitionToTitleScreen() {
        setScreen(new TransitionScreen(this, 2, false, 0));
    }

    public void setGameScreen() {
        // Each call builds a new screen instance instead of reusing the previous one.
        setScreen(new GameScreen(this));
    }

    public void setTitleScreen() {
        setScreen(new TitleScreen(this));
    }

    public void setGameOverScreen(boolean newHighScore, int score) {
        setScreen(new GameOverScreen(this, newHighScore, score));
    }

    public void setInstructionsScreen() {
        actionResolver.openInstructions();
    }

    public void setArmoryScreen() {
        actionResolver.openArmory();
    }

    public void setShareScreen() {
        actionResolver.openShare();
    }

    public void setStoreScreen() {
        actionResolver.openStore();
    }

    private void initFireworks() {
        
        // Entries are grouped by the last constructor argument: 0 for indices 0 to 8, 1 for
        // indices 9 to 16, and 2 to 5 for one entry each at indices 17 to 20. Index 19 is the
        // entry AssetLoader cuts at 900 pixels.
        fireworks = new Firework[numOfFireworks];

        fireworks[0] = new Firework(" Red Firework - ", "A regular red firework.", "red", 0, 0);
        fireworks[1] = new Firework(" Blue Firework - ", "A bubbly blue firework.", "blue", 50, 0);
        fireworks[2] = new Firework(" Green Firework - ", "A grassy green firework.", "green", 100, 0);
        fireworks[3] = new Firework(" Yellow Firework - ", "An electric yellow firework.", "yellow", 150, 0);
        fireworks[4] = new Firework(" Purple Firework - ", "A psychedelic purple firework.", "purple", 200, 0);
        fireworks[5] = new Firework(" Orange Firework - ", "A burning orange firework.", "orange", 250, 0);
        fireworks[6] = new Firework(" Pink Firework - ", "A pretty pink firework.", "pink", 300, 0);
        fireworks[7] = new Firework(" White Firework - ", "A radiant white firework.", "white", 350, 0);
        fireworks[8] = new Firework(" Bee Blade - ", "It's dangerous out there.", "beeblade", 500, 0);

        fireworks[9] = new Firework(" Yellow-Purple Firework - ", "A wacky yellow and purple firework.", "yellowpurple", 2500, 1);
        fireworks[10] = new Firework(" Red-Green Firework - ", "A slick red and green firework.", "redgreen", 5000, 1);
        fireworks[11] = new Firework(" Blue-Orange Firework - ", "An abstract blue and orange firework.", "blueorange", 7500, 1);
        fireworks[12] = new Firework(" Rainbow Firework - ", "All the color!", "rainbow", 10000, 1);
        fireworks[13] = new Firework(" Music Firework - ", "Music for the soul.", "music", 15000, 1);
        fireworks[14] = new Firework(" Pizza Firework - ", "Delivery!", "pizza", 20000, 1);
        fireworks[15] = new Firework(" Cat Firework - ", "Meow", "cat", 25000, 1);
        fireworks[16] = new Firework(" Cookie Firework - ", "Good ol' chocolate chip.", "cookie", 30000, 1);

        fireworks[17] = new Firework(" Black Hole - ", "You have seen the darkness", "blackhole", 1, 2);
        fireworks[18] = new Firework(" The Crimson Flower - ", "Some say it's made from the stars.", "crimson", 500, 3);
        fireworks[19] = new Firework(" Second Sun - ", "BOOM.", "secondsun", 0, 4);
        fireworks[20] = new Firework(" Ocean Firework - ", "Enjoy the waves.", "ocean", 0, 5);
    }

    @Override
    public void dispose() {
        // super.dispose lets Game hide the current screen before AssetLoader releases the textures
        // that screen may draw.
        super.dispose();
        AssetLoader.dispose();
    }
}
