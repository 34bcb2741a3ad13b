/*
 * Plays the game in the window the harness's launcher opens, with one test for each job: the title
 * screen, firing a shot, losing a round, pausing, the game-over buttons, power-ups and map
 * rotation. Each test changes or reads game state inside onGl, taps screen points with touch, and
 * uses waitFor either as a condition to hold or to hand back the first non-null value it yields.
 * Pixels in a captured frame are checked against the flat placeholder colours below with colourAt
 * and countColour. Private fields are read by name through field.
 */
package com.nornefen.beebarrage.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.BufferUtils;
import com.nornefen.beebarrage.Enemy;
import com.nornefen.beebarrage.EnemyHandler;
import com.nornefen.beebarrage.FireworkPoints;
import com.nornefen.beebarrage.GameOverScreen;
import com.nornefen.beebarrage.GameScreen;
import com.nornefen.beebarrage.GameWorld;
import com.nornefen.beebarrage.Projectile;
import com.nornefen.beebarrage.ProjectileHandler;
import com.nornefen.beebarrage.TitleScreen;
import com.nornefen.beebarrage.TitleScreenObjects;
import com.nornefen.beebarrage.TransitionScreen;
import org.junit.Test;

import java.nio.FloatBuffer;

import static org.junit.Assert.*;

/** The game's jobs, played through the window the launcher opens, one test a job. */
public class GameJobsTest extends GameHarness {

    // The placeholder colours of src/main/resources.
    static final int TITLE_BACKGROUND = 0x14285A, NEW_HIGH_SCORE_BACKGROUND = 0x461464;
    /**
     * Each button colour is probed at that button's own point; PLAY at (265, 542) is also the
     * point touched to start a round.
     */
    static final int PLAY = 0x28B43C, INSTRUCTIONS = 0x3C78DC, ARMORY = 0x965A28, SHARE = 0xE68C14, STORE = 0xC83CC8;
    /**
     * Indexed by pauses % 4, so index 0 is the icon before any pause and again after the fourth.
     */
    static final int[] PAUSE_ICONS = {0xFFFFFF, 0xFFDC00, 0xFF8C00, 0xFF0000};
    /**
     * An owned power-up shows its USE colour; once one is pressed, both buttons switch to their
     * USED colours.
     */
    static final int USE_FIREWORKS3 = 0xFF69B4, USED_FIREWORKS3 = 0x808080, USE_UNLIMITED = 0x00C8C8, USED_UNLIMITED = 0x646464;
    static final int RED_FIREWORK = 0xFF0000;
    /**
     * One clear colour per map; round n is expected to show MAPS[n % 7].
     */
    static final int[] MAPS = {0x056100, 0xCBBB29, 0x9D5E46, 0xD0D0D0, 0x1D1549, 0x040036, 0x51CAF3};

    @Test
    public void startShowsBackgroundFlyingBeesButtonsAndHighScore() throws Exception {
        waitFor(() -> {
            byte[] frame = frame();
            return colourAt(frame, 5, 300, TITLE_BACKGROUND) && colourAt(frame, 265, 542, PLAY)
                    && colourAt(frame, 111, 542, INSTRUCTIONS) && colourAt(frame, 111, 602, ARMORY)
                    && colourAt(frame, 265, 602, SHARE) && colourAt(frame, 188, 572, STORE)
                    // "Current High Score: 0" in white along the bottom
                    && countColour(frame, 62, 634, 340, 667, 0xFFFFFF) > 100;
        }, 5);

        // The title's bees are reached through the private titleScreenObjects field, read on the
        // GL thread.
        EnemyHandler bees = onGl(() -> ((TitleScreenObjects) field(screen(), "titleScreenObjects")).getEnemyHandler());
        Enemy[] pair = waitFor(() -> {
            Enemy fromRight = null, fromLeft = null;
            for (Enemy bee : bees.activeEnemies) {
                // A live bee from each side is needed, each inside its x bound, so its x can be
                // compared again after 300 ms.
                if (bee.alive && bee.spawnedRight && bee.getX() > 100)
                    fromRight = bee;
                if (bee.alive && !bee.spawnedRight && bee.getX() < 250)
                    fromLeft = bee;
            }
            return fromRight != null && fromLeft != null ? new Enemy[]{fromRight, fromLeft} : null;
        }, 10);
        float[] before = onGl(() -> new float[]{pair[0].getX(), pair[1].getX()});
        Thread.sleep(300);
        float[] after = onGl(() -> new float[]{pair[0].getX(), pair[1].getX()});
        assertTrue("a bee from the right flies left", after[0] < before[0]);
        assertTrue("a bee from the left flies right", after[1] > before[1]);
    }

    @Test
    public void playStartsARoundWhereAClickFiresAShotThatHitsABee() throws Exception {
        touch(265, 542);
        waitFor(() -> screen() instanceof TransitionScreen, 2);
        // The transition's texture is taken while that screen is still current, because after the
        // switch it can only be checked through its handle, which libGDX sets to 0 on dispose.
        Texture snapshot = onGl(() -> ((TextureRegion) field(screen(), "textureRegion")).getTexture());
        waitFor(() -> screen() instanceof GameScreen, 10);
        assertEquals("the transition's snapshot is freed", 0, (int) onGl(snapshot::getTextureObjectHandle));
        GameWorld world = onGl(() -> field(screen(), "world"));

        // A bee with no other bee near its height, so the shot can only hit that one.
        Enemy bee = waitFor(() -> {
            for (Enemy candidate : world.getEnemyHandler().activeEnemies) {
                // A candidate is kept only if every other live bee is more than 25 units away in
                // y, with x over 150 and y over 30 as further bounds.
                boolean alone = candidate.alive && candidate.getX() > 150 && candidate.getY() > 30;
                for (Enemy other : world.getEnemyHandler().activeEnemies)
                    alone &= other == candidate || !other.alive || Math.abs(other.getY() - candidate.getY()) > 25;
                if (alone)
                    return candidate;
            }
            return null;
        }, 10);
        float[] shot = onGl(() -> {
            int y = (int) bee.getY() + 5;
            // touchDown is called directly on the GL thread, so the projectile in slot 0 is read
            // before any frame moves it.
            Gdx.input.getInputProcessor().touchDown(5, y, 0, 0);
            Projectile projectile = world.getProjectileHandler().projectiles[0];
            return new float[]{y, projectile.getX(), projectile.getY()};
        });
        // Shots start at x −31 and at the touch's y unchanged, so screen and world y agree here.
        assertEquals("fired from the left edge", -31, shot[1], 0);
        assertEquals("at the click's height", shot[0], shot[2], 0);

        float[] burst = waitFor(() -> {
            if (GameScreen.score != 1 || GameWorld.activeFireworks.size == 0)
                return null;
            FireworkPoints point = GameWorld.activeFireworks.first();
            // The red probe sits 20 units right of and 20 below the burst point.
            boolean red = colourAt(frame(), (int) point.x + 20, (int) point.y + 20, RED_FIREWORK);
            return new float[]{point.y, red ? 1 : 0, bee.alive ? 1 : 0};
        }, 5);
        // Burst y is the shot's y minus 45, which is the bee's truncated y minus 40: a bee at y
        // 200.7 is clicked at 205 and bursts at 160.
        assertEquals("the burst is at the bee", shot[0] - 5 - 40, burst[0], 0);
        assertEquals("in the selected (first) firework", 1, burst[1], 0);
        assertEquals("the bee is gone", 0, burst[2], 0);
    }

    @Test
    public void aBeePastTheLeftEdgeEndsTheRoundAndSavesTheScores() throws Exception {
        // Stored totals that the round's 7 points, 1 red and 1 blue must merge into: HIGH becomes
        // 7 since it beats 5, TOTAL 10 + 7 = 17, RED 2 + 1 = 3, BLUE 1 + 1 = 2.
        putPref("BEE_BARRAGE_SCORES", "HIGH", 5);
        putPref("BEE_BARRAGE_SCORES", "TOTAL", 10);
        putPref("BEE_BARRAGE_SCORES", "RED", 2);
        putPref("BEE_BARRAGE_SCORES", "BLUE", 1);
        onGl(() -> {
            game.setGameScreen();
            GameScreen.score = 7;
            GameScreen.red = 1;
            GameScreen.blue = 1;
            return null;
        });
        // No shots: the first bee reaches the left edge.
        waitFor(() -> screen() instanceof GameOverScreen, 25);

        assertEquals(7, prefInt("BEE_BARRAGE_SCORES", "HIGH"));
        assertEquals(17, prefInt("BEE_BARRAGE_SCORES", "TOTAL"));
        assertEquals(3, prefInt("BEE_BARRAGE_SCORES", "RED"));
        assertEquals(2, prefInt("BEE_BARRAGE_SCORES", "BLUE"));
        Object renderer = onGl(() -> field(screen(), "renderer"));
        // 7 beats the stored 5, so the renderer marks a new high score and draws its background.
        assertEquals(Boolean.TRUE, field(renderer, "newHighScore"));
        assertEquals(7, (int) field(renderer, "score"));
        assertTrue(onGl(() -> colourAt(frame(), 5, 5, NEW_HIGH_SCORE_BACKGROUND)));
    }

    @Test
    public void thePauseBoxPausesResumesCountsAndAFourthPauseEndsTheRound() throws Exception {
        putPref("ITEMS", "KEY40580", 5);
        onGl(() -> {
            game.setGameScreen();
            return null;
        });
        GameWorld world = onGl(() -> field(screen(), "world"));
        Enemy bee = waitFor(() -> world.getEnemyHandler().activeEnemies.size > 0 ? world.getEnemyHandler().activeEnemies.first() : null, 5);
        assertTrue(onGl(() -> colourAt(frame(), 365, 657, PAUSE_ICONS[0])));

        // Four pause and resume cycles: each pause raises pauseCount by one and changes the icon.
        // Touches elsewhere while paused neither move the bee nor fill projectile slot 0.
        for (int pauses = 1; pauses <= 4; pauses++) {
            touch(365, 657);
            assertTrue(onGl(() -> GameScreen.paused));
            assertEquals(pauses, (int) onGl(() -> GameScreen.pauseCount));
            int icon = PAUSE_ICONS[pauses % 4];
            assertTrue("the icon counts the pauses", onGl(() -> colourAt(frame(), 365, 657, icon)));

            float x = onGl(bee::getX);
            touch(100, 300);
            Thread.sleep(200);
            assertEquals("the round holds still", x, onGl(bee::getX), 0);
            assertNull("and fires no shot", onGl(() -> world.getProjectileHandler().projectiles[0]));

            touch(365, 657);
            assertFalse(onGl(() -> GameScreen.paused));
            // After resuming from the first three pauses the bee must move left again; the fourth
            // ends the round instead.
            if (pauses < 4)
                waitFor(() -> bee.getX() < x, 2);
        }
        waitFor(() -> screen() instanceof TransitionScreen || screen() instanceof GameOverScreen, 2);
    }

    @Test
    public void gameOverPlayStartsARoundWithFiveShotsAndQuitShowsTheNewHighScore() throws Exception {
        onGl(() -> {
            // A game-over screen with no new high score; (263, 601) is its play button, and the
            // new round has the normal 5 shots.
            game.setGameOverScreen(false, 3);
            return null;
        });
        touch(263, 601);
        waitFor(() -> screen() instanceof GameScreen, 10);
        assertEquals(5, (int) onGl(() -> ProjectileHandler.numOfProjectiles));

        // The stored high is set to 123 so the title shows it; (109, 601) is the quit button.
        putPref("BEE_BARRAGE_SCORES", "HIGH", 123);
        onGl(() -> {
            game.setGameOverScreen(true, 123);
            return null;
        });
        touch(109, 601);
        waitFor(() -> screen() instanceof TitleScreen, 10);
        // The title screen places "Current High Score: 123" by its three digits.
        assertEquals(142, (int) onGl(() -> field(field(screen(), "renderer"), "textOffsetX")));
    }

    @Test
    public void anOwnedPowerUpIsShownPressedAndSpentOnPlay() throws Exception {
        onGl(() -> {
            // Both power-ups are recorded as bought before the title is shown, so both buttons
            // start in their USE colours.
            TitleScreen.fireworks3Purchased();
            TitleScreen.unlimitedPurchased();
            game.setTitleScreen();
            return null;
        });
        waitFor(() -> {
            byte[] frame = frame();
            return colourAt(frame, 12, 12, USE_FIREWORKS3) && colourAt(frame, 12, 40, USE_UNLIMITED);
        }, 5);
        // Pressing fireworks3 greys out both buttons, and the later press on unlimited is not
        // taken.
        touch(12, 12);
        waitFor(() -> {
            byte[] frame = frame();
            return colourAt(frame, 12, 12, USED_FIREWORKS3) && colourAt(frame, 12, 40, USED_UNLIMITED);
        }, 5);
        touch(12, 40);
        TitleScreenObjects objects = onGl(() -> field(screen(), "titleScreenObjects"));
        assertTrue(onGl(objects::getFireworks3Pressed));
        assertFalse("only one power-up a round", onGl(objects::getUnlimitedPressed));

        touch(265, 542);
        waitFor(() -> screen() instanceof GameScreen, 10);
        // Fireworks3 gives 8 shots instead of 5 and its count reads 1 afterwards; unlimited is
        // left untouched.
        assertEquals(8, (int) onGl(() -> ProjectileHandler.numOfProjectiles));
        assertEquals(1, (int) onGl(TitleScreen::getFireworks3));
        assertEquals(1, (int) onGl(TitleScreen::getUnlimited));

        onGl(() -> {
            game.setTitleScreen();
            return null;
        });
        touch(12, 40);
        touch(265, 542);
        waitFor(() -> screen() instanceof GameScreen, 10);
        // The unlimited power-up gives 10000 shots and its count drops to 0.
        assertEquals(10000, (int) onGl(() -> ProjectileHandler.numOfProjectiles));
        assertEquals(0, (int) onGl(TitleScreen::getUnlimited));
    }

    @Test
    public void eachNewRoundMovesOnToTheNextMap() throws Exception {
        // Eight rounds wrap past the seven maps: round 7 uses map 0 and round 8 uses map 1.
        for (int round = 1; round <= 8; round++) {
            int map = round % 7;
            float[] clear = onGl(() -> {
                game.setGameScreen();
                FloatBuffer colour = BufferUtils.newFloatBuffer(16);
                // The clear colour is read from GL right after setGameScreen, as floats from 0 to
                // 1 scaled to 0–255.
                Gdx.gl.glGetFloatv(GL20.GL_COLOR_CLEAR_VALUE, colour);
                return new float[]{colour.get(0) * 255, colour.get(1) * 255, colour.get(2) * 255};
            });
            assertEquals(map, prefInt("BEE_BARRAGE_SCORES", "MAPVALUE"));
            // Each channel is unpacked from the hex map colour (>> 16 red, >> 8 & 255 green, & 255
            // blue) and is allowed 0.5 for rounding.
            assertEquals(MAPS[map] >> 16, clear[0], 0.5);
            assertEquals(MAPS[map] >> 8 & 255, clear[1], 0.5);
            assertEquals(MAPS[map] & 255, clear[2], 0.5);

            byte[] frame = onGl(GameHarness::frame);
            assertTrue(colourAt(frame, 150, 300, MAPS[map]));
            // Maps 0, 4 and 5 use white score text and the rest black; more than 30 such pixels in
            // the top-right strip count as drawn text.
            int text = map == 0 || map == 4 || map == 5 ? 0xFFFFFF : 0x000000;
            assertTrue("the score text is in the map's text colour", countColour(frame, 255, 0, 375, 24, text) > 30);
        }
    }
}
