/*
 * Checks gameplay rules by setting static GameScreen fields or preferences directly, then driving
 * a handler, the world or a screen change with fixed time steps. Results are read back from public
 * fields, static counters and saved preferences. Steps that touch GL objects or preferences run
 * through onGl on the render thread. The background scrolling test needs neither and runs on the
 * test thread.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.utils.Array;
import com.nornefen.beebarrage.desktop.GameHarness;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

/** The rules the game's jobs rest on, run inside the launched game where they read preferences. */
public class GameRulesTest extends GameHarness {

    /**
     * Only the score is set and a new handler starts with no bees, so the count after one update
     * shows whether a spawn came due within that many seconds at that score.
     */
    private static int spawnedAt(int score, float seconds) {
        GameScreen.score = score;
        EnemyHandler handler = new EnemyHandler(375, 667);
        handler.update(seconds);
        return handler.activeEnemies.size;
    }

    @Test
    public void beesComeMoreOftenFrom500AndAgainPast1000WithRedOnesFrom500() {
        // 499 against 500 at 0.4 s shows the spawn gap shrinking at 500. 1000 against 1001 at 0.3
        // s shows it shrinking again only above 1000.
        assertEquals(0, spawnedAt(499, 0.4f));
        assertEquals(1, spawnedAt(500, 0.4f));
        assertEquals(0, spawnedAt(1000, 0.3f));
        assertEquals(1, spawnedAt(1001, 0.3f));
        // One long update still spawns a single bee, so missed time is not made up in bulk.
        assertEquals("one bee a call, however long", 1, spawnedAt(0, 1f));

        for (int score : new int[]{0, 500}) {
            GameScreen.score = score;
            EnemyHandler handler = new EnemyHandler(375, 667);
            Set<Integer> colours = new HashSet<>();
            // Three hundred half-second steps give enough spawns to see every colour. peek reads
            // the newest bee, and colour 4 is the one the assertion treats as red.
            for (int i = 0; i < 300; i++) {
                handler.update(0.5f);
                colours.add(handler.activeEnemies.peek().color);
            }
            assertEquals("red bees from 500 only", score >= 500, colours.contains(4));
        }
    }

    /**
     * Adds a hand-placed bee straight to the world's active list, bypassing the spawn timer.
     */
    private static Enemy bee(Array<Enemy> bees, int x, int y, int colour) {
        Enemy bee = new Enemy();
        bee.initEnemy(x, y, 0, colour);
        bees.add(bee);
        return bee;
    }

    @Test
    public void eachHitScoresStopsItsShotBurstsAtTheBeeAndCountsRedAndBlueApart() throws Exception {
        putPref("ITEMS", "KEY40580", 5);
        onGl(() -> {
            GameScreen.score = GameScreen.red = GameScreen.blue = 0;
            GameWorld world = new GameWorld(375, 667);
            // activeFireworks is static, so it is disposed here and again at the end to keep other
            // tests' bursts out of the set.
            world.disposeOfFireworks();
            world.setOffsets(0);
            Array<Enemy> bees = world.getEnemyHandler().activeEnemies;
            // Colours 4 and 5 are the single red and blue hits counted below. The two colour-0
            // bees share y 400, so one shot can reach only the nearer at x 150.
            bee(bees, 100, 100, 4);
            bee(bees, 100, 200, 5);
            bee(bees, 100, 300, 0);
            bee(bees, 150, 400, 0);
            Enemy behind = bee(bees, 250, 400, 0);
            // Each click is 5 above a bee's y, for example 105 for the bee at 100.
            for (int y : new int[]{105, 205, 305, 405})
                world.getProjectileHandler().onClick(y);
            // 1.2 s: long enough for a shot that did not stop to reach the bee behind.
            for (int i = 0; i < 60; i++)
                world.update(0.02f);

            assertEquals(4, GameScreen.score);
            assertEquals(1, GameScreen.red);
            assertEquals(1, GameScreen.blue);
            assertTrue("a shot stops at its first hit", behind.alive);
            // One burst at each bee hit, and none at the bee behind.
            Set<String> bursts = new HashSet<>();
            for (FireworkPoints point : GameWorld.activeFireworks)
                bursts.add(point.x + "," + point.y);
            // Bursts land 50 left of and 40 above each bee: the bee at (100,100) gives (50,60),
            // and the one at (150,400) gives (100,360).
            assertEquals(Set.of("50.0,60.0", "50.0,160.0", "50.0,260.0", "100.0,360.0"), bursts);
            world.disposeOfFireworks();
            return null;
        });
    }

    @Test
    public void aFullSetOfShotsIgnoresClicksUntilAShotPassesTheRightEdge() throws Exception {
        putPref("ITEMS", "KEY40580", 5);
        onGl(() -> {
            // Six clicks at y 0 to 50 compete for five slots, and the sixth, at 50, must find none
            // free.
            ProjectileHandler shots = new ProjectileHandler(375);
            for (int i = 0; i < 6; i++)
                shots.onClick(10 * i);
            for (Projectile shot : shots.projectiles)
                assertNotEquals("the sixth click took no slot", 50, shot.getY(), 0);
            // Four half-second updates, 2 s in all, carry every shot past the right edge of a
            // 375-wide world and empty all slots to null.
            for (int i = 0; i < 4; i++)
                shots.update(0.5f);
            for (Projectile shot : shots.projectiles)
                assertNull(shot);
            // The emptied slot 0 takes the next click.
            shots.onClick(50);
            assertEquals(50, shots.projectiles[0].getY(), 0);
            return null;
        });
    }

    @Test
    public void anEqualScoreIsNoNewHighScoreButStillAddsToTheTotals() throws Exception {
        // With a high of 7, a round scoring 7 equal to it is not a new high, yet the total still
        // grows from 3 to 10.
        putPref("BEE_BARRAGE_SCORES", "HIGH", 7);
        putPref("BEE_BARRAGE_SCORES", "TOTAL", 3);
        onGl(() -> {
            game.setGameScreen();
            GameScreen.score = 7;
            GameScreen.gameOver = true;
            return null;
        });
        // The game-over check happens on a later frame, so the test polls for the transition
        // screen.
        waitFor(() -> screen() instanceof TransitionScreen, 2);
        assertEquals(Boolean.FALSE, onGl(() -> field(screen(), "newHighScore")));
        assertEquals(7, prefInt("BEE_BARRAGE_SCORES", "HIGH"));
        assertEquals(10, prefInt("BEE_BARRAGE_SCORES", "TOTAL"));
    }

    @Test
    public void aStoredMapOutsideTheCycleStartsAgainAtTheFirst() throws Exception {
        // -3 lies outside the map cycle, so opening the game screen must store 0.
        putPref("BEE_BARRAGE_SCORES", "MAPVALUE", -3);
        onGl(() -> {
            game.setGameScreen();
            return null;
        });
        assertEquals(0, prefInt("BEE_BARRAGE_SCORES", "MAPVALUE"));
    }

    @Test
    public void aPowerUpNotOwnedCannotBePressedAndPlayThenGivesFiveShots() throws Exception {
        // These touches aim at the two power-up buttons, and with empty preferences there is no
        // stock, so neither may register.
        touch(12, 12);
        touch(12, 40);
        TitleScreenObjects objects = onGl(() -> field(screen(), "titleScreenObjects"));
        assertFalse(onGl(() -> objects.getFireworks3Pressed() || objects.getUnlimitedPressed()));
        // (265,542) is the play button. The round must start with the default five shots and no 3
        // Fireworks stock spent.
        touch(265, 542);
        waitFor(() -> screen() instanceof GameScreen, 10);
        assertEquals(5, ProjectileHandler.numOfProjectiles);
        assertEquals(0, (int) onGl(TitleScreen::getFireworks3));
    }

    @Test
    public void aBackgroundTileThatScrollsOffMovesBehindItsPartner() {
        ScrollHandler layers = new ScrollHandler(667);
        // After 1 s the front, middle and back layers have moved from 0 to -40, -20 and -10, which
        // are their speeds per second.
        layers.update(1);
        assertEquals(-40, layers.getFront1().getX(), 0.01);
        assertEquals(-20, layers.getMiddle1().getX(), 0.01);
        assertEquals(-10, layers.getBack1().getX(), 0.01);

        // That makes 9.5 s in all. The front tile at 40 per second has gone 380, so its tail is
        // past 0 and it is placed at its partner's tail. The middle tile, at -190, still has part
        // on screen.
        layers.update(8.5f);
        assertEquals(-5, layers.getFront2().getX(), 0.01);
        assertEquals("moved behind its partner", layers.getFront2().getTailX(), layers.getFront1().getX(), 0.01);
        assertEquals("not yet off", -190, layers.getMiddle1().getX(), 0.01);
    }
}
