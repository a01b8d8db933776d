package app.ads.core.data.model.dura;

/**
 * A part of the ads config that AppPrefs stores; nothing in the app reads its fields, so it
 * declares none.
 */
public class InDuraConfig {
}
