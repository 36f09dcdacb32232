// Stand-in for Minecraft's ItemCost.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.*;

public record ItemCost(Item item, int count) {
    public String toString() { return count + " " + item; }
}
