/*
 * Keeps a fixed array of shot slots whose size comes from the stored KEY40580 value, which
 * TitleScreen writes before a round starts. A click fills the first empty slot and is ignored when
 * every slot is taken. update frees the slots whose shot needs a reset and moves the rest.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Intersector;

public class ProjectileHandler {
	public Projectile[] projectiles;
	private int gameWidth;
	public static int numOfProjectiles;

	
	public ProjectileHandler(int gameWidth) {
		this.gameWidth = gameWidth;
		
		Preferences prefs = Gdx.app.getPreferences("ITEMS");
		// This value is static and is read by GameWorld's collision loop; a key that was never
		// written reads as 0, leaving no slots.
		numOfProjectiles = prefs.getInteger("KEY40580");
		
		projectiles = new Projectile[numOfProjectiles];
	}
	
	public void onClick(int positionY) {
		
		for (int i = 0; i < numOfProjectiles; i++) {
			if (projectiles[i] == null) {
				projectiles[i] = new Projectile(gameWidth, positionY);
				break;
			}
		}
	}
	
	public void update(float delta) {	
		
		for (int i = 0; i < numOfProjectiles; i++) {
			if (projectiles[i] != null) {	
				if (projectiles[i].needsReset) {
					projectiles[i] = null;
				} else {
					projectiles[i].update(delta);
				}
			}
		}	 
	}
	
	public boolean didCollideWithEnemy(int projectileNum, Enemy enemy) {
		return Intersector.overlaps(projectiles[projectileNum].getProjectileHitBox(), enemy.getEnemyHitBox());
	}
}
