/*
 * Orientation choices for the game: automatic, landscape or portrait.
 */
package com.a602.game602sdk.enumtion;

public enum GameOrientation {
    AUTO, LANDSCAPE, PORTRAIT
}
