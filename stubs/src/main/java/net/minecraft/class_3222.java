// Stand-in for Minecraft 1.21.1 net.minecraft.class_3222 (ServerPlayerEntity): a player on the server with its network handler, permission level, messages, death and respawn copy.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.HostConsole;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler */
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_13995 = server;
    }

    public class_3218 getServerWorld() { return (class_3218) method_37908(); }

    public int getPermissionLevel() { return field_13995.method_3760().getOpLevel(uuid); }

    public boolean hasPermissionLevel(int level) { return getPermissionLevel() >= level; }

    public class_2168 getCommandSource() {
        return new class_2168(this::method_43496, method_5476(), getPermissionLevel(), field_13995, this);
    }

    /** sendMessage(text, overlay): chat or action bar of this player */
    @Override public void method_7353(class_2561 message, boolean overlay) {
        HostConsole.out().println((overlay ? "[actionbar " : "[to ") + getNameString() + "] " + message.getString());
    }

    /** sendMessage */
    @Override public void method_43496(class_2561 message) { method_7353(message, false); }

    /** sendAbilitiesUpdate: flags byte (1 allowFlying, 2 flying) on minecraft:player_abilities */
    @Override public void method_7355() {
        class_2535 connection = field_13987 == null ? null : field_13987.field_45013;
        if (connection != null) connection.sendToClient(class_3244.ABILITIES_CHANNEL, new byte[]{(byte) ((method_31549().field_7478 ? 1 : 0) | (method_31549().field_7479 ? 2 : 0))});
    }

    /** playerTick */
    public void method_14226() {
        super.tick();
        class_174.TICK.trigger(this);
    }

    @Override protected void onStatusEffectApplied(class_1293 effect) {
        super.onStatusEffectApplied(effect);
        class_174.EFFECTS_CHANGED.trigger(this);
    }

    @Override protected void onStatusEffectRemoved(class_1293 effect) {
        super.onStatusEffectRemoved(effect);
        class_174.EFFECTS_CHANGED.trigger(this);
    }

    @Override protected void applyDamage(class_1282 source, float amount) {
        super.applyDamage(source, amount);
        class_174.ENTITY_HURT_PLAYER.trigger(this);
    }

    /** onDeath: death message (showDeathMessages), then the inventory drop */
    @Override public void method_6078(class_1282 source) {
        if (dead) return;
        if (method_37908().method_8450().method_8355(class_1928.SHOW_DEATH_MESSAGES)) field_13995.method_3760().method_43514(source.getDeathMessage(this), false);
        super.method_6078(source);
    }

    /** copyFrom: on respawn, the inventory carries over when alive or with keepInventory */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        method_6127().setBaseFrom(oldPlayer.method_6127());
        setHealth(alive ? oldPlayer.getHealth() : getMaxHealth());
        // The game also carries experience over here and keeps the inventory for a spectator; this
        // stub does neither.
        if (alive || method_37908().method_8450().method_8355(class_1928.field_19389)) getInventory().clone(oldPlayer.getInventory());
    }
}
