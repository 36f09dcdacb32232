// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.*;

public class MerchantOffer {
    private final ItemCost cost;
    private final ItemStack result;
    private final int maxUses;

    /**
     * Ignores xp and priceMultiplier, which Minecraft's offer keeps.
     */
    public MerchantOffer(ItemCost cost, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.cost = cost;
        this.result = result;
        this.maxUses = maxUses;
    }

    public String toString() { return cost + " -> " + result + " (max " + maxUses + ")"; }
}
