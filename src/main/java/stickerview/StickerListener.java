/*
 * Implemented by code that must react when editing of a sticker ends.
 */
package stickerview;

/** Told when sticker editing ends. */
public interface StickerListener {
    void onDeselect();
}
