package com.braratra.ui.widget.medium.nativead.base;

/**
 * In the order of the adTheme attribute's values (light = 0, dark = 1).
 */
public enum AdTheme {
    Light, Dark
}
