// Stand-in for Minecraft's CompoundTag; numbers are kept as string tags here.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void putBoolean(String key, boolean value) { putString(key, Boolean.toString(value)); }
    public boolean contains(String key) { return tags.containsKey(key); }
    /**
     * No numeric wildcard type: a type argument matches only the exact tag id.
     */
    public boolean contains(String key, int type) { return contains(key) && tags.get(key).getId() == type; }
    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
    public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && list.stream().allMatch(t -> t.getId() == type) ? list : new ListTag();
    }

    public byte getId() { return 10; }
}
