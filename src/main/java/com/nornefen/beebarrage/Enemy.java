package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * Enemy contains the definition of the enemies in the game.
 * Each enemy can be set up as a pooled object.
 *
 */
public class Enemy implements Pool.Poolable {

    private Vector2 position;
    private Vector2 velocity;

    public int color;
    public float timeAlive;
    public boolean spawnedRight;

    private Rectangle enemyHitBox;
    public boolean alive;

    /**
     * Pooled: the pool calls reset() when the enemy is freed, and initEnemy readies it for reuse.
     */
    public Enemy() {
        this.position = new Vector2();
        this.velocity = new Vector2();
        this.enemyHitBox = new Rectangle();
        this.spawnedRight = true;
        this.alive = false;
    }

    //initializes an enemy's position, velocity and color
    public void initEnemy(int startX, int randomHeight, int velocity, int color) {
        this.position.set(startX, randomHeight);
        this.velocity.set(velocity, 0);
        this.color = color;
        this.timeAlive = 0f;
        this.alive = true;
    }

    @Override
    public void reset() {
        this.position.set(-50, 0);
        this.velocity.set(0,0);
        this.color = 0;
        this.alive = false;
    }

    //updates the enemy position
    public void update(float delta) {

        position.add(velocity.cpy().scl(delta));
        // The hit box is a 3 by 18 strip at the enemy's x, offset one unit in y, and is refreshed
        // only on update.
        enemyHitBox.set(position.x, position.y + 1, 3, 18);

        // Crossing x = -23 ends the game through a static flag and returns the enemy to its reset
        // state.
        if (position.x < -23) {
            reset();
            GameScreen.gameOver = true;
        }
    }

    //updates the enemy for the title screen
    public void updateTitleScreenEnemy(float delta, int gameWidth) {

        position.add(velocity.cpy().scl(delta));
        enemyHitBox.set(position.x, position.y + 1, 3, 18);

        // Enemies from the right retire past -23 and those from the left past gameWidth; neither
        // ends the game here.
        if (position.x < -23 && spawnedRight) {
            reset();
        } else if (position.x > gameWidth && !spawnedRight) {
            reset();
        }
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public Rectangle getEnemyHitBox() {
        return enemyHitBox;
    }
}
