// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

/**
 * Accepts mixed element types; the real list refuses them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public String getString(int index) {
        return get(index) instanceof StringTag s ? s.value() : "";
    }

    public byte getId() { return 9; }
}
