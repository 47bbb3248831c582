// Stand-in for Fabric API's PayloadTypeRegistryImpl: payload codecs by channel id, and the byte encoding of payloads through them.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<class_9129> {
    /**
     * Only the play-phase registries exist here; Fabric also has configuration-phase ones.
     */
    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl("play C2S");
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl("play S2C");
    private final String name;
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistryImpl(String name) { this.name = name; }

    @Override
    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered (" + name + ")");
    }

    public boolean has(class_2960 id) { return codecs.containsKey(id); }

    @SuppressWarnings("unchecked")
    private <T> T codec(class_2960 id) {
        Object codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered (" + name + ")");
        return (T) codec;
    }

    public byte[] encode(class_8710 payload, class_5455 registries) {
        ByteBuf bytes = Unpooled.buffer();
        this.<class_9139<class_9129, class_8710>>codec(payload.method_56479().comp_2242()).encode(new class_9129(bytes, registries), payload);
        return ByteBufUtil.getBytes(bytes);
    }

    public class_8710 decode(class_2960 id, byte[] data, class_5455 registries) {
        ByteBuf bytes = Unpooled.wrappedBuffer(data);
        class_8710 payload = this.<class_9139<class_9129, class_8710>>codec(id).decode(new class_9129(bytes, registries));
        if (bytes.isReadable()) throw new IllegalStateException("Payload " + id + " was larger than expected: " + bytes.readableBytes() + " bytes extra");
        return payload;
    }
}
