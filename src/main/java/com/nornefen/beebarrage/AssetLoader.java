/*
 * Loads every texture the game draws and cuts each into static TextureRegion and Animation fields
 * that other classes read directly. load must run once before any field is used. It makes a
 * seven-slot texture array, then calls six loaders in a fixed order, and each loader writes new
 * textures into slots of that same array. Because the slots are reused from loader to loader, a
 * slot holds only the texture most recently written to it, and dispose releases whatever the seven
 * slots hold at that moment. Every region is flipped vertically right after it is created.
 */
package com.nornefen.beebarrage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * AssetLoader loads the textures and animations used by the game.
 *
 */
public class AssetLoader {

    //number of maps in game
    public static final int numOfMaps = 7;

    //game textures
    private static Texture[] textures;
    /**
     * Two-frame looping animation built in loadProjectile; state1 and state2 are its two frames
     * and keep pointing at them after load.
     */
    public static Animation<TextureRegion> projectileAnimation;
    public static TextureRegion state1, state2;

    /**
     * Six colour animations of four frames each, built by loadEnemy; the flip versions use the
     * same frames mirrored horizontally as well and are set for five of the six colours.
     */
    public static Animation<TextureRegion> yellow, brown, white, orange, red, blue;
    public static Animation<TextureRegion> flipYellow, flipBrown, flipWhite, flipOrange, flipRed;
    /**
     * Working frame fields reassigned on every pass of loadEnemy, so after load they refer to the
     * last colour's frames.
     */
    public static TextureRegion up, slightlyUp, slightlyDown, down;
    public static TextureRegion upFlipped, slightlyUpFlipped, slightlyDownFlipped, downFlipped;

    public static TextureRegion newHighScoreBackground;
    public static TextureRegion titleBackground;

    /**
     * Layer arrays indexed by map number 0 to numOfMaps - 1, with two images each for the front,
     * middle and back layers.
     */
    public static TextureRegion[] f1, f2, m1, m2, b1, b2;

    /**
     * One animation per entry of BeeBarrageGame.fireworks, at the same index.
     */
    public static Animation<TextureRegion>[] fireworkAnimations;
    /**
     * Working frame fields; after load they hold the frames of the last firework loaded.
     */
    public static TextureRegion s0, s1, s2, s3, s4, s5, s6;

    public static TextureRegion playButton, quitButton, armoryButton, instructionsButton, shareButton, storeButton;
    /**
     * Pause button images for indices 0 to 3, loaded from buttons/pause0.png through
     * buttons/pause3.png.
     */
    public static TextureRegion pause0, pause1, pause2, pause3;
    public static TextureRegion useFireworks3, usedFireworks3, useUnlimited, usedUnlimited;

    /**
     * Must run after BeeBarrageGame has built its fireworks array, because loadFireworks reads
     * that array; BeeBarrageGame builds it in its constructor and calls load from create. Calling
     * load a second time replaces every field with new objects.
     */
    public static void load() {

        // Seven slots cover the widest loaders, since loadFireworks and loadButtons both index up
        // to 6; numOfMaps is reused here as the array size.
        textures = new Texture[numOfMaps];

        loadProjectile();
        loadEnemy();
        loadBackground();
        loadMaps();
        loadFireworks();
        loadButtons();
    }

    private static void loadProjectile() {

        textures[0] = new Texture("projectile0.png");
        textures[1] = new Texture("projectile1.png");

        // Each frame is the top-left 30 by 20 pixel area of its texture.
        state1 = new TextureRegion(textures[0], 0, 0, 30, 20);
        state1.flip(false, true);
        state2 = new TextureRegion(textures[1], 0, 0, 30, 20);
        state2.flip(false, true);

        TextureRegion[] projectile = {state1, state2};
        // At 0.15 s per frame the two frames alternate, giving a loop of 0.3 s.
        projectileAnimation = new Animation(0.15f, projectile);
        projectileAnimation.setPlayMode(Animation.PlayMode.LOOP);

    }

    private static void loadEnemy() {

        // One pass per colour, 0 to 5: the first switch picks the four source images, the shared
        // code cuts 55 by 45 regions from them, and the second switch stores the results in the
        // matching colour fields.
        for (int i = 0; i < 6; i++) {

            switch (i) {
                case 0:
                    textures[0] = new Texture("enemies/bee0.png");
                    textures[1] = new Texture("enemies/bee1.png");
                    textures[2] = new Texture("enemies/bee2.png");
                    textures[3] = new Texture("enemies/bee3.png");
                    break;
                case 1:
                    textures[0] = new Texture("enemies/brownBee0.png");
                    textures[1] = new Texture("enemies/brownBee1.png");
                    textures[2] = new Texture("enemies/brownBee2.png");
                    textures[3] = new Texture("enemies/brownBee3.png");
                    break;
                case 2:
                    textures[0] = new Texture("enemies/whiteBee0.png");
                    textures[1] = new Texture("enemies/whiteBee1.png");
                    textures[2] = new Texture("enemies/whiteBee2.png");
                    textures[3] = new Texture("enemies/whiteBee3.png");
                    break;
                case 3:
                    textures[0] = new Texture("enemies/orangeBee0.png");
                    textures[1] = new Texture("enemies/orangeBee1.png");
                    textures[2] = new Texture("enemies/orangeBee2.png");
                    textures[3] = new Texture("enemies/orangeBee3.png");
                    break;
                case 4:
                    textures[0] = new Texture("enemies/redBee0.png");
                    textures[1] = new Texture("enemies/redBee1.png");
                    textures[2] = new Texture("enemies/redBee2.png");
                    textures[3] = new Texture("enemies/redBee3.png");
                    break;
                case 5:
                    textures[0] = new Texture("enemies/blueBee0.png");
                    textures[1] = new Texture("enemies/blueBee1.png");
                    textures[2] = new Texture("enemies/blueBee2.png");
                    textures[3] = new Texture("enemies/blueBee3.png");
                    break;
            }

            // New region objects are made on every pass, so the frame arrays already given to the
            // previous colour's animations are left unchanged.
            up = new TextureRegion(textures[0], 0, 0, 55, 45);
            up.flip(false, true);
            slightlyUp = new TextureRegion(textures[1], 0, 0, 55, 45);
            slightlyUp.flip(false, true);
            slightlyDown = new TextureRegion(textures[2], 0, 0, 55, 45);
            slightlyDown.flip(false, true);
            down = new TextureRegion(textures[3], 0, 0, 55, 45);
            down.flip(false, true);
            TextureRegion[] enemy = {up, slightlyUp, slightlyDown, down};

            // These use the same four images as above but are flipped on both axes, so the frames
            // face the opposite way.
            upFlipped = new TextureRegion(textures[0], 0, 0, 55, 45);
            upFlipped.flip(true, true);
            slightlyUpFlipped = new TextureRegion(textures[1], 0, 0, 55, 45);
            slightlyUpFlipped.flip(true, true);
            slightlyDownFlipped = new TextureRegion(textures[2], 0, 0, 55, 45);
            slightlyDownFlipped.flip(true, true);
            downFlipped = new TextureRegion(textures[3], 0, 0, 55, 45);
            downFlipped.flip(true, true);
            TextureRegion[] enemyFlipped = {upFlipped, slightlyUpFlipped, slightlyDownFlipped, downFlipped};

            switch (i) {
                case 0:
                    // LOOP_PINGPONG plays frames 0, 1, 2, 3, 2, 1 and then repeats, so six steps
                    // at 0.03 s each make a cycle of 0.18 s.
                    yellow = new Animation(0.03f, enemy);
                    yellow.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    flipYellow = new Animation(0.03f, enemyFlipped);
                    flipYellow.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
                case 1:
                    brown = new Animation(0.03f, enemy);
                    brown.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    flipBrown = new Animation(0.03f, enemyFlipped);
                    flipBrown.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
                case 2:
                    white = new Animation(0.03f, enemy);
                    white.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    flipWhite = new Animation(0.03f, enemyFlipped);
                    flipWhite.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
                case 3:
                    orange = new Animation(0.03f, enemy);
                    orange.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    flipOrange = new Animation(0.03f, enemyFlipped);
                    flipOrange.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
                case 4:
                    red = new Animation(0.03f, enemy);
                    red.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    flipRed = new Animation(0.03f, enemyFlipped);
                    flipRed.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
                case 5:
                    blue = new Animation(0.03f, enemy);
                    blue.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
                    break;
            }
        }
    }

    private static void loadBackground() {

        // The second background below overwrites slot 0, so only the title texture stays in the
        // array.
        textures[0] = new Texture("newHighScoreBackground.jpg");
        // The high score backdrop is cut at 1500 by 844; the title backdrop uses 667 by 375, the
        // same size as the map layers.
        newHighScoreBackground = new TextureRegion(textures[0], 0, 0, 1500, 844);
        newHighScoreBackground.flip(false, true);

        textures[0] = new Texture("titleBackground.jpg");
        titleBackground = new TextureRegion(textures[0], 0, 0, 667, 375);
        titleBackground.flip(false, true);
    }

    private static void loadMaps() {

        f1 = new TextureRegion[numOfMaps];
        f2 = new TextureRegion[numOfMaps];
        m1 = new TextureRegion[numOfMaps];
        m2 = new TextureRegion[numOfMaps];
        b1 = new TextureRegion[numOfMaps];
        b2 = new TextureRegion[numOfMaps];

            // Each map index picks a file prefix. For example, i = 2 gives desert, which loads
            // maps/desertFront1.png through maps/desertBack2.png into slots 0 to 5.
            for (int i = 0; i < numOfMaps; i++) {

                String map;

                switch(i) {
                    case 0: map = "forest";
                        break;
                    case 1: map = "plains";
                        break;
                    case 2: map = "desert";
                        break;
                    case 3: map = "ocean";
                        break;
                    case 4: map = "volcano";
                        break;
                    case 5: map = "city";
                        break;
                    case 6: map = "flowerBeds";
                        break;
                    // This branch is never reached while numOfMaps is 7, but it gives map a value
                    // on every path, as Java requires before the variable is read.
                    default: map = "forest";
                        break;
                }

                textures[0] = new Texture("maps/" + map + "Front1.png");
                textures[1] = new Texture("maps/" + map + "Front2.png");
                textures[2] = new Texture("maps/" + map + "Middle1.png");
                textures[3] = new Texture("maps/" + map + "Middle2.png");
                textures[4] = new Texture("maps/" + map + "Back1.png");
                textures[5] = new Texture("maps/" + map + "Back2.png");

                // Index i refers to the same map in all six arrays, so a caller can pick every
                // layer of a map with one number.
                f1[i] = new TextureRegion(textures[0], 0, 0, 667, 375);
                f1[i].flip(false, true);
                f2[i] = new TextureRegion(textures[1], 0, 0, 667, 375);
                f2[i].flip(false, true);
                m1[i] = new TextureRegion(textures[2], 0, 0, 667, 375);
                m1[i].flip(false, true);
                m2[i] = new TextureRegion(textures[3], 0, 0, 667, 375);
                m2[i].flip(false, true);
                b1[i] = new TextureRegion(textures[4], 0, 0, 667, 375);
                b1[i].flip(false, true);
                b2[i] = new TextureRegion(textures[5], 0, 0, 667, 375);
                b2[i].flip(false, true);
            }
    }

    private static void loadFireworks() {

        // Sized from BeeBarrageGame.numOfFireworks, which is 21, so index i here matches
        // fireworks[i].
        fireworkAnimations = new Animation[BeeBarrageGame.numOfFireworks];

        for (int i = 0; i < BeeBarrageGame.numOfFireworks; i++) {

            // Seven frame files per firework, named from its getIdentifier() followed by
            // Firework0.png to Firework6.png, are placed in slots 0 to 6.
            textures[0] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework0.png");
            textures[1] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework1.png");
            textures[2] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework2.png");
            textures[3] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework3.png");
            textures[4] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework4.png");
            textures[5] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework5.png");
            textures[6] = new Texture("fireworks/" + BeeBarrageGame.fireworks[i].getIdentifier() + "Firework6.png");


            // Index 19 gets 900 by 900 frames; every other firework gets 200 by 200 frames.
            if (i == 19) {

                s0 = new TextureRegion(textures[0], 0, 0, 900, 900);
                s0.flip(false, true);
                s1 = new TextureRegion(textures[1], 0, 0, 900, 900);
                s1.flip(false, true);
                s2 = new TextureRegion(textures[2], 0, 0, 900, 900);
                s2.flip(false, true);
                s3 = new TextureRegion(textures[3], 0, 0, 900, 900);
                s3.flip(false, true);
                s4 = new TextureRegion(textures[4], 0, 0, 900, 900);
                s4.flip(false, true);
                s5 = new TextureRegion(textures[5], 0, 0, 900, 900);
                s5.flip(false, true);
                s6 = new TextureRegion(textures[6], 0, 0, 900, 900);
                s6.flip(false, true);

            } else {

                s0 = new TextureRegion(textures[0], 0, 0, 200, 200);
                s0.flip(false, true);
                s1 = new TextureRegion(textures[1], 0, 0, 200, 200);
                s1.flip(false, true);
                s2 = new TextureRegion(textures[2], 0, 0, 200, 200);
                s2.flip(false, true);
                s3 = new TextureRegion(textures[3], 0, 0, 200, 200);
                s3.flip(false, true);
                s4 = new TextureRegion(textures[4], 0, 0, 200, 200);
                s4.flip(false, true);
                s5 = new TextureRegion(textures[5], 0, 0, 200, 200);
                s5.flip(false, true);
                s6 = new TextureRegion(textures[6], 0, 0, 200, 200);
                s6.flip(false, true);
            }

            TextureRegion[] firework = {s0, s1, s2, s3, s4, s5, s6};
            // NORMAL play mode shows the seven frames once at 0.06 s each, so a burst lasts 0.42 s
            // and then stays on its last frame.
            fireworkAnimations[i] = new Animation(0.06f, firework);
            fireworkAnimations[i].setPlayMode(Animation.PlayMode.NORMAL);
        }
    }

    private static void loadButtons() {

        // The six menu buttons go into slots 1 to 6, while slot 0 is reused by the pause loop
        // below.
        textures[1] = new Texture("buttons/play.png");
        textures[2] = new Texture("buttons/quit.png");
        textures[3] = new Texture("buttons/armory.png");
        textures[4] = new Texture("buttons/instructions.png");
        textures[5] = new Texture("buttons/share.png");
        textures[6] = new Texture("buttons/store.png");

        // All six menu buttons are cut as 192 by 92 regions.
        playButton = new TextureRegion(textures[1], 0, 0, 192, 92);
        playButton.flip(false, true);
        quitButton = new TextureRegion(textures[2], 0, 0, 192, 92);
        quitButton.flip(false, true);
        armoryButton = new TextureRegion(textures[3], 0, 0, 192, 92);
        armoryButton.flip(false, true);
        instructionsButton = new TextureRegion(textures[4], 0, 0, 192, 92);
        instructionsButton.flip(false, true);
        shareButton = new TextureRegion(textures[5], 0, 0, 192, 92);
        shareButton.flip(false, true);
        storeButton = new TextureRegion(textures[6], 0, 0, 192, 92);
        storeButton.flip(false, true);

        // The loop index selects both the file name and the pause field to fill; each new pause
        // texture replaces the one in slot 0.
        for (int i = 0; i < 4; i++) {

            textures[0] = new Texture("buttons/pause" + i + ".png");

            switch (i) {
                case 0:
                    pause0 = new TextureRegion(textures[0], 0, 0, 100, 100);
                    pause0.flip(false, true);
                    break;
                case 1:
                    pause1 = new TextureRegion(textures[0], 0, 0, 100, 100);
                    pause1.flip(false, true);
                    break;
                case 2:
                    pause2 = new TextureRegion(textures[0], 0, 0, 100, 100);
                    pause2.flip(false, true);
                    break;
                case 3:
                    pause3 = new TextureRegion(textures[0], 0, 0, 100, 100);
                    pause3.flip(false, true);
                    break;
            }
        }
        // These four replace slots 0 to 3, so after load slots 0 to 3 hold these textures and
        // slots 4 to 6 hold the instructions, share and store buttons.
        textures[0] = new Texture("buttons/usefireworks3.png");
        textures[1] = new Texture("buttons/usedfireworks3.png");
        textures[2] = new Texture("buttons/useunlimited.png");
        textures[3] = new Texture("buttons/usedunlimited.png");

        useFireworks3 = new TextureRegion(textures[0], 0, 0, 135, 122);
        useFireworks3.flip(false, true);
        usedFireworks3 = new TextureRegion(textures[1], 0, 0, 135, 122);
        usedFireworks3.flip(false, true);
        useUnlimited = new TextureRegion(textures[2], 0, 0, 135, 122);
        useUnlimited.flip(false, true);
        usedUnlimited = new TextureRegion(textures[3], 0, 0, 135, 122);
        usedUnlimited.flip(false, true);
    }

    /**
     * Disposes the seven textures currently held in the slots. Calling this before load throws a
     * NullPointerException, because textures is still null.
     */
    public static void dispose() {

        for(int i =0; i < numOfMaps; i++) {
            textures[i].dispose();
        }
    }
}
