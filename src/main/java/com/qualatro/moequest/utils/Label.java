/*
 * Pairs a card's index with its title as fixed values; both are set only in the constructor.
 */
package com.qualatro.moequest.utils;

/**
 * A card of the daily draw: its index in CardActivity's card arrays and its title.
 */
public class Label
{

    private int location;

    private String value;

    public Label(int location, String value)
    {
        this.location = location;
        this.value = value;
    }

    public int getLocation()
    {
        return location;
    }

    public String getValue()
    {
        return value;
    }
}
