/*
 * Moves one shot rightward across the field at a fixed speed and flags it for removal once it
 * passes the right edge. For example, width 375 gives (int)312.5 = 312 units per second, starting
 * at x -31 and leaving after x 406.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Projectile {
	private Vector2 position;
	private Vector2 velocity;
	
	private Rectangle projectileHitBox;
	
	private int gameWidth;
	public boolean needsReset;
	
	
	public Projectile(int gameWidth, int heightY) {
		this.gameWidth = gameWidth;
		this.needsReset = false;
		
		int velocityX = (int)(gameWidth / 1.2);
		
		position = new Vector2(-31, heightY);
		velocity = new Vector2(velocityX, 0);
		
		projectileHitBox = new Rectangle();
	}
	
	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));

		// The hit box is refreshed only after moving, so before the first update it is the default
		// empty rectangle.
		this.projectileHitBox.set(position.x, position.y, 20, 6); 
		
        if (position.x > this.gameWidth + 31) {
        	needsReset = true;
        }
	}
	
	public float getX() {
		return position.x;
	}
	
	public float getY() {
		return position.y;
	}
	
	public Rectangle getProjectileHitBox() {
		return projectileHitBox;
	}
	
	
}
