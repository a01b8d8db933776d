/*
 * Lists the slot types an AdSlot can carry; TYPE_EMPTY is the field default before the constructor
 * runs.
 */
package com.braratra.data.model;

public enum AdType {
    TYPE_GG,
    TYPE_FB,
    TYPE_UNITY,
    TYPE_MOPUB,
    TYPE_OWNER,
    TYPE_EMPTY
}
