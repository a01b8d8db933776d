package com.braratra.ui.widget.medium.core.base;

/**
 * How a slot is closed: Exit when it sits in an exit dialog.
 */
public enum CloseMode {
    Normal, Exit
}
