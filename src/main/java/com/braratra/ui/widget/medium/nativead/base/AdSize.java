package com.braratra.ui.widget.medium.nativead.base;

/**
 * In the order of the adSize attribute's values (banner = 0, medium = 1).
 */
public enum AdSize {
    Banner, Medium
}
