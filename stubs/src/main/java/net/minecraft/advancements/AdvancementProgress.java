// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(List<String> criteria) { this.remaining = new LinkedHashSet<>(criteria); }
    public Iterable<String> getRemainingCriteria() { return new ArrayList<>(remaining); }
    public boolean grantProgress(String criterion) { return remaining.remove(criterion); }
    /**
     * Needs every criterion, ignoring the real requirement groups.
     */
    public boolean isDone() { return remaining.isEmpty(); }
}
