package jung.myalghoritm.dynamicWeigths;

/**
 * Holds the amount multiplier and the offset used to weight an item.
 */
public class WeigthForItem {
	private final float amountMultiplier;
	private final float offsetAdd;

	/**
	 * Defaults are multiplier 0.01 and offset 0.1. Both fields are final, so an instance never
	 * changes after construction.
	 */
	public WeigthForItem() {
		this.amountMultiplier = 0.01f;
		this.offsetAdd = 0.1f;
	}

	
	/**
	 * Creates the weight definition for each individual item (enemy).
	 * 
	 * @param amountMultiplier multiplier applied to the amount of items
	 * @param offsetAdd offset added to the weight
	 */
	public WeigthForItem(float amountMultiplier, float offsetAdd) {
		this.amountMultiplier = amountMultiplier;
		this.offsetAdd = offsetAdd;
	}

	public final float getAmountMultiplier() {
		return amountMultiplier;
	}


	public final float getOffsetAdd() {
		return offsetAdd;
	}
	
	
	
	

}
