// Stand-in for Minecraft 1.21.1 net.minecraft.class_1661 (PlayerInventory): 36 main slots, 4 armor slots and the offhand; inserting, dropping, copying, NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public final class_1799[] main = new class_1799[36], armor = new class_1799[4], offHand = new class_1799[1];
    private final class_1799[][] all = {main, armor, offHand};
    public int selectedSlot;

    public class_1661() {
        for (class_1799[] part : all) Arrays.fill(part, class_1799.EMPTY);
    }

    public class_1799 getMainHandStack() { return main[selectedSlot]; }

    /** Wearables go to their empty armor slot, the rest fills matching stacks, then empty main slots; true if all of it fit. */
    public boolean insertStack(class_1799 stack) {
        // Wearables go straight into an empty armor slot here; Minecraft's insertStack never
        // equips armor and only places items in the main slots and the offhand.
        class_1304 slot = stack.getItem().getEquipmentSlot();
        if (slot != null && armor[slot.ordinal() - 2].isEmpty()) {
            armor[slot.ordinal() - 2] = stack.copy();
            stack.setCount(0);
            return true;
        }
        int max = stack.getItem().getMaxCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) for (int i = 0; i < main.length && !stack.isEmpty(); i++) {
            class_1799 s = main[i];
            if (pass == 0 ? s.isOf(stack.getItem()) && s.getCount() < max : s.isEmpty()) {
                if (s.isEmpty()) main[i] = s = new class_1799(stack.getItem(), 0);
                int n = Math.min(max - s.getCount(), stack.getCount());
                s.setCount(s.getCount() + n);
                stack.setCount(stack.getCount() - n);
            }
        }
        return stack.isEmpty();
    }

    /** Empties every slot and returns what was in them. */
    public List<class_1799> dropAll() {
        List<class_1799> dropped = new ArrayList<>();
        for (class_1799[] part : all) for (int i = 0; i < part.length; i++) if (!part[i].isEmpty()) {
            dropped.add(part[i]);
            part[i] = class_1799.EMPTY;
        }
        return dropped;
    }

    public void clone(class_1661 other) {
        for (int p = 0; p < all.length; p++) for (int i = 0; i < all[p].length; i++) all[p][i] = other.all[p][i].copy();
        selectedSlot = other.selectedSlot;
    }

    /** Slots: 0-35 main, 100-103 armor, 150 offhand. */
    public class_2499 writeNbt(class_2499 list) {
        int[] base = {0, 100, 150};
        for (int p = 0; p < all.length; p++) for (int i = 0; i < all[p].length; i++) if (!all[p][i].isEmpty()) {
            class_2487 nbt = all[p][i].toNbt();
            // Slot is written as an int here; Minecraft writes it as a byte and reads it back
            // masked to 0-255.
            nbt.method_10569("Slot", base[p] + i);
            list.add(nbt);
        }
        return list;
    }

    public void readNbt(class_2499 list) {
        for (class_1799[] part : all) Arrays.fill(part, class_1799.EMPTY);
        for (int n = 0; n < list.size(); n++) {
            class_2487 nbt = (class_2487) list.get(n);
            int slot = nbt.method_10550("Slot");
            class_1799[] part = slot >= 150 ? offHand : slot >= 100 ? armor : main;
            int i = slot >= 150 ? slot - 150 : slot >= 100 ? slot - 100 : slot;
            if (i < part.length) part[i] = class_1799.fromNbt(nbt);
        }
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        String[] names = {"", "armor ", "offhand "};
        for (int p = 0; p < all.length; p++) for (int i = 0; i < all[p].length; i++) if (!all[p][i].isEmpty())
            sb.append(sb.length() > 0 ? ", " : "").append(names[p]).append(all[p][i]);
        return sb.length() == 0 ? "empty" : sb.toString();
    }
}
