// Stand-in for Minecraft 1.21.1 net.minecraft.class_3300 (ResourceManager): the assets/ or data/ folders of every classpath root (folders and jars) plus, for data, <world>/datapacks/*/data; runs reloads.
package net.minecraft;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_3300 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final List<Pack> packs = new ArrayList<>();
    private boolean failed;

    private record Pack(String id, Path root) {
    }

    /** worldDir may be null; its datapacks/ are read for SERVER_DATA only */
    public class_3300(class_3264 type, Path worldDir) {
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(type.getDirectory())))
                packs.add(new Pack(url.toString(), toPath(url.toURI())));
            Path datapacks = worldDir == null ? null : worldDir.resolve(class_5218.DATAPACKS.method_27423());
            if (type == class_3264.field_14190 && datapacks != null && Files.isDirectory(datapacks)) try (Stream<Path> dirs = Files.list(datapacks)) {
                for (Path dir : dirs.sorted().toList()) if (Files.isDirectory(dir.resolve("data"))) packs.add(new Pack("file/" + dir.getFileName(), dir.resolve("data")));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list resource packs", e);
        }
    }

    private static Path toPath(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        String s = uri.toString();
        int sep = s.indexOf("!/");
        URI jar = URI.create(s.substring(0, sep));
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(jar, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(jar);
        }
        return fs.getPath(s.substring(sep + 1));
    }

    private static String name(Path p) { return p.getFileName().toString().replace("/", ""); }

    /** findResources: files under <ns>/<startingPath>/ in every pack, as ids "<ns>:<startingPath>/<file>"; later packs win */
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        for (Pack pack : packs) try (Stream<Path> namespaces = Files.list(pack.root)) {
            for (Path ns : namespaces.filter(Files::isDirectory).toList()) {
                Path start = ns.resolve(startingPath);
                if (Files.isDirectory(start)) try (Stream<Path> files = Files.walk(start)) {
                    files.filter(Files::isRegularFile).forEach(f -> {
                        class_2960 id = class_2960.tryParse(name(ns) + ":" + ns.relativize(f).toString().replace('\\', '/'));
                        if (id != null && filter.test(id)) found.put(id, new class_3298(f));
                    });
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Cannot list resources of pack {}: {}", pack.id, e.toString());
        }
        return found;
    }

    public Optional<class_3298> getResource(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path p = packs.get(i).root.resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(p)) return Optional.of(new class_3298(p));
        }
        return Optional.empty();
    }

    /** false when a reload listener failed */
    public boolean isReloadSuccessful() { return !failed; }

    /** Builds a manager and runs the Fabric-registered reload listeners of the type in order, synchronously. */
    public static class_3300 reload(class_3264 type, Path worldDir) {
        class_3300 manager = new class_3300(type, worldDir);
        List<class_3302> listeners = new ArrayList<>();
        ResourceManagerHelperImpl.sort(type, listeners);
        // The synchronizer returns an already completed future and both executors run tasks on the
        // calling thread, so each listener finishes before the next starts, unlike Minecraft,
        // whose reload runs listeners concurrently on worker and main-thread executors and holds
        // each at the synchronizer until all are prepared.
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override public <T> CompletableFuture<T> whenPrepared(T preparedObject) { return CompletableFuture.completedFuture(preparedObject); }
        };
        // A failing listener is logged and the later ones still run, unlike Minecraft, where the
        // exception fails the whole reload.
        for (class_3302 listener : listeners) try {
            listener.method_25931(synchronizer, manager, class_3695.DUMMY, class_3695.DUMMY, Runnable::run, Runnable::run).join();
        } catch (RuntimeException e) {
            manager.failed = true;
            LOGGER.error("Reload listener {} failed", listener.method_22322(), e);
        }
        return manager;
    }
}
