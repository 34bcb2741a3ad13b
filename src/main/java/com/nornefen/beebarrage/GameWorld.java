/*
 * Holds the play-field state for a round. Each update it steps the scroll, enemy and projectile
 * handlers, then tests every live projectile against every active enemy. A hit raises the
 * GameScreen counters, places a pooled firework at the enemy's position shifted by the offsets,
 * and resets the enemy. Fireworks that are no longer alive go back to the pool at the end of the
 * same update; setOffsets must be called before the first update.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class GameWorld {
	
	private EnemyHandler enemyHandler;
	private ProjectileHandler projectileHandler;
	private ScrollHandler scrollHandler;
	
	private int fireworkOffsetX;
	private int fireworkOffsetY;

	private Rectangle pauseBox;

	/**
	 * This list is static, so it outlives any single GameWorld and is emptied through
	 * disposeOfFireworks.
	 */
	public static final Array<FireworkPoints> activeFireworks = new Array<FireworkPoints>();	
	private final Pool<FireworkPoints> fireworkPointsPool = new Pool<FireworkPoints>() {
        @Override
        protected FireworkPoints newObject() {
            return new FireworkPoints();
        }
    };
	
	public GameWorld(int gameWidth, int gameHeight) {
		enemyHandler = new EnemyHandler(gameWidth, gameHeight);
		projectileHandler = new ProjectileHandler(gameWidth);
		scrollHandler = new ScrollHandler(gameHeight);	
		
		pauseBox = new Rectangle();
		// A 20x20 square set 20 units in from the far edges, for example at (355, 647) on a
		// 375x667 field.
		pauseBox.set(gameWidth - 20, gameHeight - 20, 20, 20);
		
	}
	
	public void update(float delta) {
		scrollHandler.update(delta);
		enemyHandler.update(delta);
		projectileHandler.update(delta);
		
		// Projectiles flagged needsReset here are nulled by the handler's update at the start of
		// the next frame, before this loop runs again, so one projectile scores only once.
		for (int i = 0; i < ProjectileHandler.numOfProjectiles; i++) {
			if (projectileHandler.projectiles[i] != null) {
				for (int j = 0; j < enemyHandler.activeEnemies.size; j++) {
					if (projectileHandler.didCollideWithEnemy(i, enemyHandler.activeEnemies.get(j))) {
						projectileHandler.projectiles[i].needsReset = true;
						GameScreen.score++;
						
						// Every hit adds to the score; colours 4 and 5 are also tallied as red and
						// blue.
						if (enemyHandler.activeEnemies.get(j).color == 4) {
							GameScreen.red++;
						} else if (enemyHandler.activeEnemies.get(j).color == 5) {
							GameScreen.blue++;
						}
						
						FireworkPoints newPoint = fireworkPointsPool.obtain();
						newPoint.initFireworkPoint(enemyHandler.activeEnemies.get(j).getX() - fireworkOffsetX, enemyHandler.activeEnemies.get(j).getY() - fireworkOffsetY, 0);
						activeFireworks.add(newPoint);
						
						enemyHandler.activeEnemies.get(j).reset();
						// Stops checking enemies for this projectile, so one projectile takes at
						// most one enemy per frame.
						break;
					}
				}
				
			}		
		}
		
		// Walks the list backwards so that removeIndex does not shift entries that have not been
		// visited yet.
		for (int k = activeFireworks.size; --k >= 0; ) {
			FireworkPoints oldPoint = activeFireworks.get(k);
	        if (!oldPoint.alive) {
	            activeFireworks.removeIndex(k);
	            fireworkPointsPool.free(oldPoint);
	        }
	        
	    }
	}
	
	
	public EnemyHandler getEnemyHandler() {
		return enemyHandler;
	}
	
	public ScrollHandler getScrollHandler() {
		return scrollHandler;
	}
	
	public ProjectileHandler getProjectileHandler() {
		return projectileHandler;
	}
	
	public Rectangle getPauseBox() {
		return pauseBox;
	}
	
	/**
	 * Firework 19 uses a 200x200 shift and any other value uses 50x40. The offsets are subtracted
	 * from the enemy's position when a firework is placed.
	 */
	public void setOffsets(int firework) {
		if (firework == 19) {
			fireworkOffsetX = 200;
			fireworkOffsetY = 200;
		} else {
			
			fireworkOffsetX = 50;
			fireworkOffsetY = 40;
		}
	}
	
	/**
	 * Returns every live point to the pool, drops the pooled objects, then empties the shared
	 * list.
	 */
	public void disposeOfFireworks() {
		fireworkPointsPool.freeAll(activeFireworks);
		fireworkPointsPool.clear();
		activeFireworks.clear();
	}
	
}
