/*
 * An immutable holder of one drawable resource id, which EffectAdapter reads to draw the entry's
 * tile.
 */
package rose.neon;

/** One entry of the Effect tab's list: the picture that stands for the effect. */
public class EffectItem {
    private final int drawableRes;

    public EffectItem(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
