/*
 * Declares a single query for whether a tab overlay is visible.
 */
package ua.tordaro.echoesofadventure_compass.interfaces;

public interface IPlayerTabOverlay {
    boolean isVisible();
}
