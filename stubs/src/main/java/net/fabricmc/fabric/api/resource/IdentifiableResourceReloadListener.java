// Stand-in for Fabric API net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener: a reload listener with an id and dependencies.
package net.fabricmc.fabric.api.resource;

import java.util.Collection;
import java.util.Collections;
import net.minecraft.class_2960;
import net.minecraft.class_3302;

public interface IdentifiableResourceReloadListener extends class_3302 {
    class_2960 getFabricId();

    default Collection<class_2960> getFabricDependencies() { return Collections.emptyList(); }
}
