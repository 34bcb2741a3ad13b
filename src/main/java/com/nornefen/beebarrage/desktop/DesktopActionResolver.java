/*
 * Carries out the game's platform requests on the desktop through Swing dialogs and
 * BillingService. Saved counters and scores are read on the calling render thread before anything
 * is queued. EventQueue.invokeLater then runs the dialog, so the game keeps drawing behind it. Any
 * change a dialog causes, such as a firework choice or a purchase grant, goes back through
 * Gdx.app.postRunnable, so game state is only written on the render thread.
 */
package com.nornefen.beebarrage.desktop;

import billing.BillingService;
import com.badlogic.gdx.Gdx;
import com.nornefen.beebarrage.ActionResolver;
import com.nornefen.beebarrage.BeeBarrageGame;
import com.nornefen.beebarrage.Firework;
import com.nornefen.beebarrage.GameRenderer;
import com.nornefen.beebarrage.TitleScreen;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;
import javax.swing.JOptionPane;

/**
 * The desktop's platform actions, shown as Swing dialogs. The game calls these on its render
 * thread: saved state is read there, each dialog runs on Swing's thread so the game keeps
 * running, and whatever a dialog changes is posted back to the render thread.
 */
public class DesktopActionResolver implements ActionResolver {

    /**
     * DesktopActionResolverTest looks for "left edge ends the round" and "fourth ends the round"
     * in this text, so rewording those phrases breaks it.
     */
    static final String INSTRUCTIONS = "Click anywhere to fire a shot from the left edge at that height.\n"
            + "Each bee you hit scores a point and bursts your firework.\n"
            + "A bee that gets past the left edge ends the round.\n"
            + "The box in the bottom-right corner pauses and resumes: you have three pauses, and a fourth ends the round.\n"
            + "Power-ups are chosen on the title screen before Play: 3 Fireworks gives 8 shots in the air at once\n"
            + "instead of 5, Unlimited gives 10000.\n"
            + "From 500 points bees come more often, red bees among them, and from 1000 points more often still.\n"
            + "Unlock more fireworks in the armory.";

    /**
     * The order matters because openStore maps index 0 and 1 to their purchase calls and every
     * other index to the ocean firework. Each label is also the string given to
     * BillingService.purchase and the button text the store test presses.
     */
    static final String[] STORE_ITEMS = {"3 Fireworks (two uses)", "Unlimited (one use)", "Ocean Firework"};

    @Override
    public void openInstructions() {
        EventQueue.invokeLater(() ->
                JOptionPane.showMessageDialog(null, INSTRUCTIONS, "Instructions", JOptionPane.INFORMATION_MESSAGE));
    }

    @Override
    public void openArmory() {
        // These values are read here on the render thread and captured by the lambda, so the Swing
        // thread reads no saved state.
        int high = TitleScreen.getScore();
        int total = TitleScreen.getTotal();
        int blue = TitleScreen.getBlue();
        int red = TitleScreen.getRed();
        boolean ocean = TitleScreen.getOceanFirework();
        int selected = GameRenderer.getSelectedFirework();

        String[] entries = new String[BeeBarrageGame.numOfFireworks];
        for (int i = 0; i < entries.length; i++) {
            Firework firework = BeeBarrageGame.fireworks[i];
            // The chosen index is recovered later by looking this string up again, and indexOf
            // returns the first equal entry. The entries therefore need to differ for each
            // firework to map back correctly.
            entries[i] = (i == selected ? "* " : "") + firework.getTitle() + firework.getDescription();
            if (!isUnlocked(firework, high, total, blue, red, ocean))
                entries[i] += " (locked: needs " + requirement(firework) + ")";
        }

        EventQueue.invokeLater(() -> {
            Object choice = JOptionPane.showInputDialog(null, "Choose a firework (* is the current one):", "Armory",
                    JOptionPane.PLAIN_MESSAGE, null, entries, entries[selected]);
            // Cancel or closing the dialog returns null, which indexOf turns into -1.
            int index = Arrays.asList(entries).indexOf(choice);
            if (index < 0)
                return;
            Firework chosen = BeeBarrageGame.fireworks[index];
            // The list lets a locked firework be picked, so the lock is checked again here against
            // the counters captured before the dialog opened.
            if (!isUnlocked(chosen, high, total, blue, red, ocean)) {
                JOptionPane.showMessageDialog(null, "Locked:" + chosen.getTitle() + "it needs "
                        + requirement(chosen) + ".", "Armory", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Both the saved index and the isSelected flags change together on the render thread,
            // leaving only the chosen firework marked.
            Gdx.app.postRunnable(() -> {
                GameRenderer.setSelectedFirework(index);
                for (Firework firework : BeeBarrageGame.fireworks)
                    firework.isSelected = firework == chosen;
            });
        });
    }

    @Override
    public void openShare() {
        String line = "My high score is " + TitleScreen.getScore() + ". Can you beat it?";
        // The clipboard is set before the confirmation is shown, in the same Swing task, so it
        // already holds the line when the dialog appears.
        EventQueue.invokeLater(() -> {
            // The desktop has no share sheet, so the line goes on the clipboard to paste anywhere.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(line), null);
            JOptionPane.showMessageDialog(null, "Copied to the clipboard:\n" + line, "Share",
                    JOptionPane.INFORMATION_MESSAGE);
        });
    }

    @Override
    public void openStore() {
        EventQueue.invokeLater(() -> {
            int item = JOptionPane.showOptionDialog(null, "Buy an item:", "Store", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, STORE_ITEMS, null);
            // -1 means the dialog was closed without choosing an item.
            if (item < 0)
                return;
            if (!BillingService.purchase(STORE_ITEMS[item])) {
                JOptionPane.showMessageDialog(null, "The purchase was not completed.", "Store",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The grant is queued for the render thread, and the confirmation is shown without
            // waiting for it, so the stock can update a frame after the message appears.
            Gdx.app.postRunnable(() -> {
                if (item == 0)
                    TitleScreen.fireworks3Purchased();
                else if (item == 1)
                    TitleScreen.unlimitedPurchased();
                else
                    TitleScreen.oceanPurchased();
            });
            JOptionPane.showMessageDialog(null, "Purchased: " + STORE_ITEMS[item] + ".", "Store",
                    JOptionPane.INFORMATION_MESSAGE);
        });
    }

    /**
     * A firework's special value names the counter that unlocks it once it reaches the unlock
     * value: 0 the high score, 1 the total score, 2 blue bees hit, 3 red bees hit. 5 needs the
     * ocean firework bought, and 4 names no counter, so it is open from the start.
     */
    static boolean isUnlocked(Firework firework, int high, int total, int blue, int red, boolean ocean) {
        // The comparisons are inclusive: with special value 1 and an unlock value of 2500, a total
        // of 2499 is locked and 2500 is open. The method is package-private and static so the test
        // can call it with chosen counters.
        switch (firework.getSpecialValue()) {
            case 0:
                return high >= firework.getUnlockValue();
            case 1:
                return total >= firework.getUnlockValue();
            case 2:
                return blue >= firework.getUnlockValue();
            case 3:
                return red >= firework.getUnlockValue();
            case 5:
                return ocean;
            default:
                return true;
        }
    }

    /**
     * Supplies the wording for both the locked list entry and the refusal dialog, keyed on the
     * same special values isUnlocked reads. The armory test matches the blue-bee wording exactly.
     */
    private static String requirement(Firework firework) {
        switch (firework.getSpecialValue()) {
            case 0:
                return "a high score of " + firework.getUnlockValue() + " or more";
            case 1:
                return firework.getUnlockValue() + " or more points in total";
            case 2:
                return firework.getUnlockValue() + " or more blue bees hit";
            case 3:
                return firework.getUnlockValue() + " or more red bees hit";
            default:
                return "the Ocean Firework from the store";
        }
    }
}
