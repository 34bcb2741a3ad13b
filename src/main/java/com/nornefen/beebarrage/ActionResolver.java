package com.nornefen.beebarrage;

/**
 * ActionResolver is a public interface that lets the platform code
 * handle specific actions.
 *
 */
public interface ActionResolver {
    /**
     * Implemented per platform; the game calls these instead of switching to a screen of its own.
     */
    public void openInstructions();
    public void openArmory();
    public void openShare();
    public void openStore();
}
