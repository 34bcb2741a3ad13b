/*
 * A poolable record of one firework burst's position and animation clock. initFireworkPoint marks
 * it alive, and reset zeroes every field and marks it dead; libGDX's Pool calls reset on free.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.utils.Pool;

public class FireworkPoints implements Pool.Poolable {

    public float x;
    public float y;
    public float elapsedTime;
    public boolean alive;

    public FireworkPoints() {
        x = 0;
        y = 0;
        elapsedTime = 0;
        alive = false;
    }

    public void initFireworkPoint(float newX, float newY, float elapsedTime) {
        x = newX;
        y = newY;
        this.elapsedTime = elapsedTime;
        alive = true;
    }

    @Override
    public void reset() {
        x = 0;
        y = 0;
        elapsedTime = 0;
        alive = false;
    }
}
