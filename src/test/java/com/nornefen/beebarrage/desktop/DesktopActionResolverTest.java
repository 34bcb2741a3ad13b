/*
 * Drives the title screen with touches at fixed window positions, then finds the resulting Swing
 * dialog by its title and visible text. The test reads or clicks that dialog on the Swing thread
 * and checks the effect on game state from the render thread. Every Swing read goes through onEdt
 * and every game read through onGl, matching the threads DesktopActionResolver uses. Purchases
 * depend on BillingService's test answer, which is switched to paid only inside a try and always
 * switched back.
 */
package com.nornefen.beebarrage.desktop;

import billing.BillingService;
import com.badlogic.gdx.Gdx;
import com.nornefen.beebarrage.AssetLoader;
import com.nornefen.beebarrage.BeeBarrageGame;
import com.nornefen.beebarrage.Firework;
import com.nornefen.beebarrage.GameRenderer;
import com.nornefen.beebarrage.TitleScreen;
import com.nornefen.beebarrage.TransitionScreen;
import org.junit.Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;

import static com.nornefen.beebarrage.desktop.DesktopActionResolver.isUnlocked;
import static org.junit.Assert.*;

/** The title screen's four platform actions, through the dialogs DesktopActionResolver opens. */
public class DesktopActionResolverTest extends GameHarness {

    /**
     * Button labels come from the look and feel's OptionPane texts, so presses match the labels
     * the dialogs actually show.
     */
    static final String OK = UIManager.getString("OptionPane.okButtonText");
    static final String CANCEL = UIManager.getString("OptionPane.cancelButtonText");

    /**
     * Runs a step on the Swing thread and waits up to 10 s. Unlike onGl, a failure reaches the
     * caller still wrapped in ExecutionException.
     */
    static <T> T onEdt(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<>(step);
        EventQueue.invokeLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    /** The labels and list entries a dialog shows, one a line. */
    static String texts(Container container) {
        StringBuilder texts = new StringBuilder();
        // It recurses into every container, labels and lists included, so text anywhere in the
        // dialog's component tree is collected.
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel)
                texts.append(((JLabel) component).getText()).append('\n');
            if (component instanceof JList)
                for (int i = 0; i < ((JList<?>) component).getModel().getSize(); i++)
                    texts.append(((JList<?>) component).getModel().getElementAt(i)).append('\n');
            if (component instanceof Container)
                texts.append(texts((Container) component));
        }
        return texts.toString();
    }

    static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            // The cast to AbstractButton happens only when text is given, so text searches work
            // only for button types. A null text returns the first component of the type,
            // searching depth first.
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText())))
                return type.cast(component);
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static JDialog waitForDialog(String title, String text) throws Exception {
        // This polls 200 times with 50 ms sleeps, about 10 s plus the Swing round trips, because
        // the dialog is queued only after the touch returns.
        for (int i = 0; i < 200; i++) {
            JDialog dialog = onEdt(() -> {
                // Matching the text as well as the title tells apart dialogs that share a title,
                // such as the armory list and its refusal.
                for (Window window : Window.getWindows())
                    if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())
                            && texts(window).contains(text))
                        return (JDialog) window;
                return null;
            });
            if (dialog != null)
                return dialog;
            Thread.sleep(50);
        }
        fail("no " + title + " dialog saying " + text);
        return null;
    }

    static void press(JDialog dialog, String button) throws Exception {
        onEdt(() -> {
            // A missing button gives a NullPointerException here, which reaches the caller wrapped
            // in ExecutionException.
            find(dialog, AbstractButton.class, button).doClick();
            return null;
        });
    }

    static void chooseFirework(int index) throws Exception {
        // (111,602) is the armory button.
        touch(111, 602);
        JDialog armory = waitForDialog("Armory", "Choose a firework");
        onEdt(() -> {
            // Selecting a row and pressing OK makes showInputDialog return that row's string,
            // which the resolver maps back to an index.
            find(armory, JList.class, null).setSelectedIndex(index);
            return null;
        });
        press(armory, OK);
    }

    @Test
    public void instructionsAreShownWhileTheGameGoesOn() throws Exception {
        // (111,542) opens the instructions.
        touch(111, 542);
        JDialog dialog = waitForDialog("Instructions", "left edge ends the round");
        assertTrue(texts(dialog).contains("fourth ends the round"));
        // A frame id that keeps rising while the dialog is open shows the render thread is not
        // blocked by it.
        long frame = onGl(Gdx.graphics::getFrameId);
        Thread.sleep(300);
        assertTrue("the game keeps drawing behind the dialog", onGl(Gdx.graphics::getFrameId) > frame);
        press(dialog, OK);
        // Play must still work after the dialog closes.
        touch(265, 542);
        waitFor(() -> screen() instanceof TransitionScreen, 2);
    }

    @Test
    public void theArmorySavesAnUnlockedChoiceForTheNextRoundAndRefusesALockedOne() throws Exception {
        Firework[] fireworks = BeeBarrageGame.fireworks;
        // The fireworks array is static and shared across tests, so the selection flag is set here
        // to match the first-start selection of 0.
        fireworks[0].isSelected = true;
        touch(111, 602);
        JDialog armory = waitForDialog("Armory", "Choose a firework");
        String list = texts(armory);
        String previous = "";
        for (Firework firework : fireworks) {
            int at = list.indexOf(firework.getTitle() + firework.getDescription());
            assertTrue("listed in order", at > list.indexOf(previous));
            previous = firework.getTitle() + firework.getDescription();
        }
        assertTrue("the current choice is marked", list.contains("* " + fireworks[0].getTitle()));
        // Firework 17 unlocks at one blue bee, so with empty preferences it is listed as locked.
        assertTrue(list.contains(fireworks[17].getDescription() + " (locked: needs 1 or more blue bees hit)"));
        press(armory, CANCEL);

        // A locked choice opens a refusal and leaves the saved selection at 0.
        chooseFirework(17);
        JDialog refusal = waitForDialog("Armory", "Locked:");
        assertTrue(texts(refusal).contains("1 or more blue bees hit"));
        press(refusal, OK);
        assertEquals(0, (int) onGl(GameRenderer::getSelectedFirework));

        // Firework 19 has special value 4 and is open from the start.
        chooseFirework(19);
        // The choice is posted back to the render thread, so the test polls for it.
        waitFor(() -> GameRenderer.getSelectedFirework() == 19, 5);
        assertTrue(onGl(() -> fireworks[19].isSelected && !fireworks[0].isSelected));
        // A new game screen must take up the choice, so its renderer holds firework 19's animation
        // at size 900.
        Object renderer = onGl(() -> {
            game.setGameScreen();
            return field(screen(), "renderer");
        });
        assertSame(AssetLoader.fireworkAnimations[19], field(renderer, "fireworkAnimation"));
        assertEquals("at its large size", 900, (int) field(renderer, "fireworkSize"));
    }

    @Test
    public void shareCopiesTheHighScoreToTheClipboard() throws Exception {
        putPref("BEE_BARRAGE_SCORES", "HIGH", 77);
        // (265,602) is the share button.
        touch(265, 602);
        JDialog dialog = waitForDialog("Share", "clipboard");
        String line = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(line, line.contains("77"));
        assertTrue(texts(dialog).contains(line));
        press(dialog, OK);
    }

    static void buy(String item, String answer) throws Exception {
        // (188,572) opens the store. The item is pressed by its label, then the OK of the
        // follow-up message.
        touch(188, 572);
        press(waitForDialog("Store", "Buy an item"), item);
        press(waitForDialog("Store", answer), OK);
    }

    @Test
    public void theStoreGrantsNothingUnpaidAndEachItemOncePaid() throws Exception {
        // With BillingService not yet told to answer paid, every item is refused and nothing is
        // granted.
        for (String item : DesktopActionResolver.STORE_ITEMS)
            buy(item, "not completed");
        assertFalse(onGl(() -> TitleScreen.getFireworks3() > 0 || TitleScreen.getUnlimited() > 0 || TitleScreen.getOceanFirework()));

        BillingService.answerPaid(true);
        try {
            for (String item : DesktopActionResolver.STORE_ITEMS)
                buy(item, "Purchased");
        } finally {
            // This is reset in finally so a failed step cannot leave later tests buying for free.
            BillingService.answerPaid(false);
        }
        // One purchase of each item gives two 3 Fireworks uses, one Unlimited use and the ocean
        // firework. Grants arrive later on the render thread, hence the wait.
        waitFor(() -> TitleScreen.getFireworks3() == 2 && TitleScreen.getUnlimited() == 1 && TitleScreen.getOceanFirework(), 5);
    }

    @Test
    public void eachSpecialValueUnlocksByItsOwnCounter() {
        // Each pair shows one counter deciding alone. One below the unlock value fails even with
        // every other counter high, and exactly the value passes with the others at 0.
        Firework[] fireworks = BeeBarrageGame.fireworks;
        // 0: high score, fireworks[1] at 50
        assertFalse(isUnlocked(fireworks[1], 49, 99999, 99999, 99999, true));
        assertTrue(isUnlocked(fireworks[1], 50, 0, 0, 0, false));
        // 1: total score, fireworks[9] at 2500
        assertFalse(isUnlocked(fireworks[9], 99999, 2499, 99999, 99999, true));
        assertTrue(isUnlocked(fireworks[9], 0, 2500, 0, 0, false));
        // 2: blue bees, fireworks[17] at 1
        assertFalse(isUnlocked(fireworks[17], 99999, 99999, 0, 99999, true));
        assertTrue(isUnlocked(fireworks[17], 0, 0, 1, 0, false));
        // 3: red bees, fireworks[18] at 500
        assertFalse(isUnlocked(fireworks[18], 99999, 99999, 99999, 499, true));
        assertTrue(isUnlocked(fireworks[18], 0, 0, 0, 500, false));
        // 4: no counter, fireworks[19] open from the start
        assertTrue(isUnlocked(fireworks[19], 0, 0, 0, 0, false));
        // 5: the ocean firework bought, fireworks[20]
        assertFalse(isUnlocked(fireworks[20], 99999, 99999, 99999, 99999, false));
        assertTrue(isUnlocked(fireworks[20], 0, 0, 0, 0, true));
    }
}
