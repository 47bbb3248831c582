// Stand-in for Minecraft 1.21.1 net.minecraft.class_8710 (CustomPayload): a payload identified by its id (+ class_9154 Id).
package net.minecraft;

public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** Id: comp_2242 = the channel identifier */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
