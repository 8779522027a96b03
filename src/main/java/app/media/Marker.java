package app.media;

/**
 * Dummy interface.
 */
interface Marker {
}
