// Stand-in for Minecraft's PotionContents.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public final class PotionContents {
    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.setPotion(potion);
        return stack;
    }
}
