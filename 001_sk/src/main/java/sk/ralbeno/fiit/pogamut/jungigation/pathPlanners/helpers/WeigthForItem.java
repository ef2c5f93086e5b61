/*
 * Holds an immutable pair: a multiplier applied per item amount and a flat offset. The no-argument
 * constructor defaults these to 0.01 and 0.1.
 */
package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.helpers;

public class WeigthForItem {
    private final float amountMultiplier;
    private final float offsetAdd;

    public WeigthForItem() {
        this.amountMultiplier = 0.01f;
        this.offsetAdd = 0.1f;
    }

    /**
     * Both values are stored as given, with no range check.
     */
    public WeigthForItem(float amountMultiplier, float offsetAdd) {
        this.amountMultiplier = amountMultiplier;
        this.offsetAdd = offsetAdd;
    }

    /**
     * @return the amountMultiplier
     */
    public final float getAmountMultiplier() {
        return amountMultiplier;
    }

    /**
     * @return the offsetAdd
     */
    public final float getOffsetAdd() {
        return offsetAdd;
    }

}
