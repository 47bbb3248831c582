// Stand-in for Minecraft 1.21.1 net.minecraft.class_634 (ClientPlayNetworkHandler): client end of the in-memory connection; applies entity data, hands other frames to Fabric networking.
package net.minecraft;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;

public class class_634 {
    private final class_2535 connection;
    private final Map<UUID, class_640> playerList = new HashMap<>();

    public class_634(class_2535 connection) { this.connection = connection; }

    public class_2535 getConnection() { return connection; }

    public class_640 method_2871(UUID uuid) { return playerList.get(uuid); }

    void addPlayer(UUID uuid) { playerList.put(uuid, new class_640(uuid)); }

    /** Vanilla frames (entity data, abilities) update the client player; any other goes to Fabric networking. */
    void onFrame(class_2960 channel, byte[] data) {
        class_746 player = class_310.method_1551().field_1724;
        if (channel.equals(class_3244.ABILITIES_CHANNEL)) {
            player.method_31549().field_7478 = (data[0] & 1) != 0;
            player.method_31549().field_7479 = (data[0] & 2) != 0;
        } else if (channel.equals(class_3324.ENTITY_DATA_CHANNEL)) {
            class_9129 buf = new class_9129(Unpooled.wrappedBuffer(data), player.method_56673());
            List<class_2945.SerializedEntry<?>> entries = new ArrayList<>();
            for (int id; (id = buf.readUnsignedByte()) != 255; ) entries.add(class_2945.SerializedEntry.fromBuf(buf, id));
            player.method_5841().writeUpdatedEntries(entries);
        } else ClientNetworkingImpl.receive(channel, data);
    }
}
