/*
 * Keeps a background tile's position and its fixed horizontal velocity. update moves the tile by
 * velocity times delta, and ScrollHandler polls isScrolledLeft and calls reset to place the tile
 * again.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Vector2;

/**
 * One background tile that moves left at a constant speed. ScrollHandler moves it back behind its
 * partner once its tail has passed the left edge.
 */
public class Scrollable {
	private Vector2 position;
	private Vector2 velocity;
	
	private int width;
	private int height;
	
	
	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		velocity = new Vector2(scrollSpeed, 0);
		this.width = width;
		this.height = height;
	}
	
	public void update(float delta) {
		// cpy keeps the stored velocity unscaled, since scaling it in place would shrink it every
		// frame. For example, a speed of -40 with a delta of 0.5 moves x by -20.
		position.add(velocity.cpy().scl(delta));
	}
	
	public boolean isScrolledLeft() {
		// This is true only once the whole tile, tail included, is left of x = 0, not when its
		// left edge first crosses.
		return getTailX() < 0;
	}
	
	public void reset(float newX) {
		position.x = newX;
	}
	
	public float getTailX() {
		return position.x + width;
	}
	
	public float getX() {
		return position.x;
	}
	
	public float getY() {
		return position.y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
}
