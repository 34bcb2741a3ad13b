/*
 * Describes one firework choice: a title, description, identifier, unlock value and special value,
 * all fixed by the constructor and only read through getters. The public isSelected flag is the
 * one mutable part.
 */
package com.nornefen.beebarrage;

public class Firework {

    /**
     * The only field that can change after construction; it is public so callers can toggle it
     * directly.
     */
    public boolean isSelected;
    private String title;
    private String description;
    private String identifier;
    private int unlockValue;
    private int specialValue;

    public Firework(String title, String description, String identifier, int unlockValue, int specialValue) {
        this.title = title;
        this.description = description;
        this.identifier = identifier;
        this.unlockValue = unlockValue;
        this.specialValue = specialValue;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getUnlockValue() {
        return unlockValue;
    }

    public int getSpecialValue() { return specialValue; }

}
