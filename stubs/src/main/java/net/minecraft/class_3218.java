// Stand-in for Minecraft 1.21.1 net.minecraft.class_3218 (ServerWorld): the server's one world with its non-player entities (ticked; dead ones removed).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) { super(server.getRegistryManager(), server.getGameRules(), false); }

    public boolean spawnEntity(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> iterateEntities() { return entities; }

    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) {
            // Dead entities go at once; the game keeps ticking them through their death first.
            if (e instanceof class_1309 living && living.isDead()) entities.remove(e);
            else e.tick();
        }
    }
}
