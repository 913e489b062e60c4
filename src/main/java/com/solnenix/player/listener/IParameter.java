/*
 * Carries a result code from a start-up step to its listener.
 */
package com.solnenix.player.listener;

public class IParameter {
    public int code;
}
