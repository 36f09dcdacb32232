// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    /**
     * The count is fixed here, unlike Minecraft's stacks, whose count can grow and shrink.
     */
    private final int count;
    private final List<String> enchantments = new ArrayList<>();
    private Potion potion;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.add(enchantment.value() + " " + level); }
    public boolean isEnchanted() { return !enchantments.isEmpty(); }
    public void setPotion(Holder<Potion> potion) { this.potion = potion.value(); }

    public String toString() {
        return count + " " + item + (potion != null ? " (" + potion + ")" : "") + (isEnchanted() ? " " + enchantments : "");
    }
}
