// Stand-in for Minecraft 1.21.1 net.minecraft.class_2535 (ClientConnection): an in-memory, synchronous pipe of (channel, bytes) frames between the server and the in-process client.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_2535 {
    private BiConsumer<class_2960, byte[]> clientHandler, serverHandler;

    /** Delivers a frame to the client; dropped when no client is attached. */
    public void sendToClient(class_2960 channel, byte[] data) {
        if (clientHandler != null) clientHandler.accept(channel, data);
    }

    public void sendToServer(class_2960 channel, byte[] data) {
        if (serverHandler != null) serverHandler.accept(channel, data);
    }

    public void setClientHandler(BiConsumer<class_2960, byte[]> handler) { clientHandler = handler; }

    public void setServerHandler(BiConsumer<class_2960, byte[]> handler) { serverHandler = handler; }

    /** isLocal: false, the client is remote (dedicated-server style) */
    public boolean method_10756() { return false; }
}
