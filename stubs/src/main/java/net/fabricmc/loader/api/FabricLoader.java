// Stand-in for Fabric Loader net.fabricmc.loader.api.FabricLoader: the loader's public view.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    EnvType getEnvironmentType();

    boolean isModLoaded(String id);
}
