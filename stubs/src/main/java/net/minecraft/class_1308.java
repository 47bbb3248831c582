// Stand-in for Minecraft 1.21.1 net.minecraft.class_1308 (MobEntity): a plain mob without equipment, used as an attack target.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    /**
     * This is always empty here, while a vanilla mob returns what it holds or wears.
     */
    @Override public class_1799 method_6118(class_1304 slot) { return class_1799.EMPTY; }
}
