/*
 * Keeps the list of live enemies and recycles them through a libGDX pool. It has two per-frame
 * drivers: update for play, where spawn rate and colors scale with GameScreen.score, and
 * updateTitleScreenEnemies for the title screen, where enemies come in from both edges. Each
 * driver first spawns, then advances every alive enemy, then removes dead ones and frees them back
 * to the pool, so an enemy spawned this frame also moves this frame. Both drivers share the
 * spawnInterval timer, and disposeOfEnemies releases everything.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.Random;

public class EnemyHandler {

    /**
     * Public so GameRenderer can read it for drawing; entries stay in spawn order until they are
     * removed.
     */
    public final Array<Enemy> activeEnemies = new Array<>();
    private final Pool<Enemy> enemyPool = new Pool<Enemy>() {
        @Override
        protected Enemy newObject() {
            return new Enemy();
        }
    };
    private int gameWidth;
    private int gameHeight;
    /**
     * Seconds since the last spawn; update uses it, and the title screen uses it for right-edge
     * spawns.
     */
    private float spawnInterval;
    /**
     * Seconds since the last left-edge spawn on the title screen.
     */
    private float spawnIntervalLeftSide;

    public EnemyHandler(int gameWidth, int gameHeight) {
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        spawnInterval = 0;
        spawnIntervalLeftSide = 0;
    }

    public void update(float delta) {
        spawnInterval += delta;

        //********************************************************************
        //  Spawns enemies based on game's score
        if (GameScreen.score < 500) {
            // Below 500 points a spawn comes after 0.44 s, from 500 to 1000 after 0.32 s, and
            // above 1000 after 0.2 s. Resetting to 0 drops any excess time, so the real gap is a
            // little longer than the threshold.
            if (spawnInterval > 0.44f) {
                spawnEnemy();
                spawnInterval = 0;
            }
        } else if (GameScreen.score <= 1000 && GameScreen.score >= 500) {
            if (spawnInterval > 0.32f) {
                spawnEnemy();
                spawnInterval = 0;
            }
        } else {
            if (spawnInterval > 0.2f) {
                spawnEnemy();
                spawnInterval = 0;
            }
        }

        // Length is read once, after spawning, so enemies added this frame are updated too.
        int length = activeEnemies.size;
        for (int i = 0; i < length; i++) {
            Enemy oldEnemy = activeEnemies.get(i);
            if (oldEnemy.alive)
                oldEnemy.update(delta);
        }


        // Walks backward so removeIndex only shifts entries that were already checked.
        for (int i = length; --i >= 0; ) {
            Enemy oldEnemy = activeEnemies.get(i);
            if (!oldEnemy.alive) {
                activeEnemies.removeIndex(i);
                // Returns the enemy to the pool so a later obtain reuses it instead of allocating
                // a new one.
                enemyPool.free(oldEnemy);
            }
        }
    }

    private void spawnEnemy() {
        //Create Random Object
        Random random = new Random();

        //variables for new Enemy object
        int tempColor;

        //********************************************************************
        //  Chooses enemy colors to spawn and how often they spawn based on
        //  the game's score
        int rare = random.nextInt(20000);
        // A 1-in-20000 roll gives color 5 at any score and is checked before the score test.
        // Otherwise a score of 500 or more draws from 0 to 4, and a lower score from 0 to 3.
        if (rare == 17) {
            tempColor = 5;
        } else if (GameScreen.score >= 500) {
            tempColor = random.nextInt(5);
        } else {
            tempColor = random.nextInt(4);
        }

        //********************************************************************
        //  Variables to create the new Enemy object
        int tempY = random.nextInt(gameHeight - 20);
        // Crossing time is 2.5, 3.5 or 4.5 seconds, and velocity is the width over that time,
        // negated so the enemy moves left; for example, width 375 and 2.5 s give -150.
        double tempDuration = random.nextInt(3) + 2.5;
        int tempVel = (int) ((gameWidth / tempDuration) * (-1));

        //Add new enemy object to activeEnemies array
        Enemy newEnemy = enemyPool.obtain();
        // Starts at x = gameWidth, at the right edge, at a random y from 0 to gameHeight - 21.
        newEnemy.initEnemy(gameWidth, tempY, tempVel, tempColor);
        activeEnemies.add(newEnemy);
    }

    public void updateTitleScreenEnemies(float delta) {
        Random random = new Random();
        // Each threshold is re-rolled every frame as 1, 2 or 3 seconds, so a spawn fires on the
        // first frame whose roll the accumulated time exceeds.
        int forwardModifier = random.nextInt(3) + 1;
        int backwardModifier = random.nextInt(3) + 1;

        spawnInterval += delta;
        spawnIntervalLeftSide += delta;

        if (spawnInterval > forwardModifier) {
            spawnTitleScreenEnemies(true);
            spawnInterval = 0;
        }

        if (spawnIntervalLeftSide > backwardModifier) {
            spawnTitleScreenEnemies(false);
            spawnIntervalLeftSide = 0;
        }

        int length = activeEnemies.size;
        for (int i = 0; i < length; i++) {
            Enemy oldEnemy = activeEnemies.get(i);
            if (oldEnemy.alive) {
                oldEnemy.updateTitleScreenEnemy(delta, gameWidth);
            }
        }

        for (int i = length; --i >= 0; ) {
            Enemy oldEnemy = activeEnemies.get(i);
            if (!oldEnemy.alive) {
                activeEnemies.removeIndex(i);
                enemyPool.free(oldEnemy);
            }
        }
    }

    private void spawnTitleScreenEnemies(boolean right) {
        Random random = new Random();
        int tempColor = random.nextInt(5);
        int tempY = random.nextInt(gameHeight - 20);
        // Speed is 100 to 150 in steps of 10, negative so the enemy moves left.
        int tempVel = (random.nextInt(6) + 10) * (-10);

        Enemy newEnemy = enemyPool.obtain();
        if (right) {
            newEnemy.initEnemy(gameWidth, tempY, tempVel, tempColor);
        } else {
            // Left-side enemies start at x = -23, off the left edge, with the velocity flipped
            // positive so they move right; spawnedRight records which side they came from.
            newEnemy.initEnemy(-23, tempY, tempVel * -1, tempColor);
        }
        newEnemy.spawnedRight = right;
        activeEnemies.add(newEnemy);
    }

    public void disposeOfEnemies() {
        // Frees the active enemies into the pool first, then clear drops every pooled object, and
        // finally the active list is emptied.
        enemyPool.freeAll(activeEnemies);
        enemyPool.clear();
        activeEnemies.clear();
    }
}
