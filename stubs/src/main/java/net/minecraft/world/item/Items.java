// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

/**
 * Plain named objects here, not registered items as in Minecraft.
 */
public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item EMERALD = new Item("emerald");
    public static final Item OAK_LOG = new Item("oak_log");
    public static final Item SPRUCE_LOG = new Item("spruce_log");
    public static final Item IRON_AXE = new Item("iron_axe");
    public static final Item IRON_SWORD = new Item("iron_sword");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_AXE = new Item("diamond_axe");
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate");
    public static final Item NETHERITE_SWORD = new Item("netherite_sword");
    public static final Item NETHERITE_PICKAXE = new Item("netherite_pickaxe");
    public static final Item NETHERITE_AXE = new Item("netherite_axe");
    public static final Item NETHERITE_HELMET = new Item("netherite_helmet");
    public static final Item NETHERITE_CHESTPLATE = new Item("netherite_chestplate");
    public static final Item NETHERITE_LEGGINGS = new Item("netherite_leggings");
    public static final Item NETHERITE_BOOTS = new Item("netherite_boots");
    public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item("enchanted_golden_apple");
    public static final Item ELYTRA = new Item("elytra");
    public static final Item TRIDENT = new Item("trident");
    public static final Item POTION = new Item("potion");
}
