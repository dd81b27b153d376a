/*
 * ORs an alpha byte of 255×(1−fraction) into a color; 0.25 gives 191.
 */
package com.teltetor.common;

public class ColorUtils {
  public static int getHexColorWithAlpha(int hexColor, float alphaPercentage) {
    int hexAlpha = (int) (255 * (1 - alphaPercentage));

    return (hexAlpha << 24) | hexColor;
  }
}
