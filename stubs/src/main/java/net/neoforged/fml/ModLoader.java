// Stand-in for NeoForge 21.1 FML mod loading (client side): constructs each @Mod class named in a META-INF/neoforge.mods.toml with its mod bus, fires RegisterEvent per registry and RegisterMenuScreensEvent; main() prints the result, with the texture each block and item model resolves to, and renders each menu screen once.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static final ClassLoader LOADER = ModLoader.class.getClassLoader();

	public static void main(String[] args) throws Exception {
		for (String modId : start()) {
			for (Registry<?> registry : BuiltInRegistries.REGISTRY) print(registry, modId);
			for (MenuType<?> type : BuiltInRegistries.MENU) {
				ResourceLocation id = BuiltInRegistries.MENU.getKey(type);
				if (!id.getNamespace().equals(modId) || MenuScreens.getScreenFactory(type) == null) continue;
				AbstractContainerScreen<?> screen = MenuScreens.create(type, 1, Component.translatable("container." + modId + "." + id.getPath()));
				if (!screen.getMenu().stillValid(new Player())) {
					System.out.println("Closed " + screen.getClass().getSimpleName() + ": its menu is not valid for the player");
					continue;
				}
				System.out.println("Opened " + screen.getClass().getSimpleName() + " for a " + BuiltInRegistries.MENU.getKey(screen.getMenu().getType())
						+ " menu (" + screen.getMenu().getClass().getSimpleName() + ", container " + screen.getMenu().containerId + "), title \"" + screen.getTitle().getString() + "\"");
				GuiGraphics graphics = new GuiGraphics();
				screen.init(427, 240);
				screen.render(graphics, 0, 0, 0);
				graphics.drawn().forEach(drawn -> System.out.println("  drew " + drawn));
			}
		}
	}

	// Loads every mod, fires the registry events, builds the creative tabs' contents and binds the menu screens; returns the mod ids.
	public static List<String> start() throws Exception {
		Map<String, IEventBus> buses = new LinkedHashMap<>();
		for (URL url : Collections.list(LOADER.getResources("META-INF/neoforge.mods.toml"))) {
			URI uri = url.toURI();
			if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
			Path toml = Path.of(uri), root = toml.getParent().getParent();
			String modId = modId(toml);
			Language.load(modId);
			IEventBus bus = new EventBus();
			Class<?> modClass = null;
			for (Class<?> c : classes(root)) {
				Mod mod = c.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId)) modClass = c;
				EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) bus.register(c);
			}
			if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
			System.out.println("Constructing mod " + modId + " (" + modClass.getName() + ")");
			// Only a public constructor taking exactly an IEventBus is found; NeoForge also
			// accepts a no-argument constructor or one that adds a ModContainer or Dist parameter,
			// which here fail with NoSuchMethodException.
			modClass.getConstructor(IEventBus.class).newInstance(bus);
			buses.put(modId, bus);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			RegisterEvent event = new RegisterEvent(registry);
			buses.values().forEach(bus -> bus.post(event));
		}
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		RegisterMenuScreensEvent screens = new RegisterMenuScreensEvent();
		buses.values().forEach(bus -> bus.post(screens));
		return List.copyOf(buses.keySet());
	}

	private static String modId(Path toml) throws IOException {
		String section = "";
		// Only the first modId under a [[mods]] header is read, taken from between the first and
		// last double quote on its line; a file declaring several mods, all of which NeoForge
		// loads, yields just one here.
		for (String line : Files.readAllLines(toml)) {
			line = line.strip();
			if (line.startsWith("[")) section = line;
			else if (section.equals("[[mods]]") && line.startsWith("modId")) return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
		}
		throw new IllegalStateException("No modId in the [[mods]] section of " + toml);
	}

	private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, LOADER));
			}
		}
		return classes;
	}

	private static <T> void print(Registry<T> registry, String modId) throws IOException {
		System.out.println("Registered " + registry.key().location().getPath() + ":");
		for (T value : registry) {
			ResourceLocation id = registry.getKey(value);
			if (id.getNamespace().equals(modId)) System.out.println("  " + id + " " + describe(value));
		}
	}

	private static String describe(Object value) throws IOException {
		if (value instanceof Block block) return name(block.getDescriptionId()) + " " + blockTexture(BuiltInRegistries.BLOCK.getKey(block));
		if (value instanceof Item item) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
			String blockOf = item instanceof BlockItem blockItem ? " (block item of " + BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()) + ")" : "";
			return name(item.getDescriptionId()) + blockOf + " " + texture(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
		}
		if (value instanceof SoundEvent sound) return "-> " + soundFiles(sound.getLocation());
		if (value instanceof MenuType<?> type) return MenuScreens.getScreenFactory(type) == null ? "(no screen)" : "(screen bound)";
		CreativeModeTab tab = (CreativeModeTab) value;
		StringBuilder s = new StringBuilder("\"" + tab.getDisplayName().getString() + "\", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
		int n = 0;
		for (ItemStack stack : tab.getDisplayItems())
			s.append("\n    ").append(++n).append(". ").append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append(' ').append(name(stack.getItem().getDescriptionId()));
		return s.toString();
	}

	// The textures of the model of a block's first blockstate variant.
	private static String blockTexture(ResourceLocation block) throws IOException {
		JsonObject blockstate = json("assets/" + block.getNamespace() + "/blockstates/" + block.getPath() + ".json");
		if (blockstate == null) return "[missing blockstate] " + block;
		JsonElement variant = blockstate.getAsJsonObject("variants").entrySet().iterator().next().getValue();
		if (variant.isJsonArray()) variant = variant.getAsJsonArray().get(0);
		return texture(ResourceLocation.parse(variant.getAsJsonObject().get("model").getAsString()));
	}

	// What the client model loader would draw: the textures a model names, its parents' included, up to the game's own models.
	private static String texture(ResourceLocation model) throws IOException {
		Map<String, String> textures = new LinkedHashMap<>();
		// Parents in the minecraft namespace are not read, so textures defined only by vanilla
		// parent models are left out, and a value such as "#all" is parsed as a texture location
		// instead of being resolved through the model's other texture variables as the game's
		// loader does.
		for (ResourceLocation m = model; m != null && !m.getNamespace().equals("minecraft"); ) {
			JsonObject json = json("assets/" + m.getNamespace() + "/models/" + m.getPath() + ".json");
			if (json == null) return "[missing model] " + m;
			if (json.has("textures")) json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
			m = json.has("parent") ? ResourceLocation.parse(json.get("parent").getAsString()) : null;
		}
		if (textures.isEmpty()) return "[missing texture] no texture in model " + model;
		List<String> resolved = new ArrayList<>();
		for (String texture : new LinkedHashSet<>(textures.values())) {
			ResourceLocation t = ResourceLocation.parse(texture);
			boolean found = LOADER.getResource("assets/" + t.getNamespace() + "/textures/" + t.getPath() + ".png") != null;
			resolved.add((found ? "texture " : "[missing texture] ") + t);
		}
		return String.join(", ", resolved);
	}

	private static JsonObject json(String path) throws IOException {
		URL url = LOADER.getResource(path);
		if (url == null) return null;
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static String name(String descriptionId) { return "\"" + Component.translatable(descriptionId).getString() + "\""; }

	// What the client sound manager would play: the files the namespace's sounds.json lists for the event.
	private static String soundFiles(ResourceLocation id) throws IOException {
		List<String> files = new ArrayList<>();
		for (URL url : Collections.list(LOADER.getResources("assets/" + id.getNamespace() + "/sounds.json")))
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject entry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(id.getPath());
				if (entry != null) for (JsonElement sound : entry.getAsJsonArray("sounds")) {
					// Each entry is taken as a file name; the game also lets an entry with "type":
					// "event" name another sound event, which here is looked up as an .ogg path
					// instead.
					String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
					int colon = name.indexOf(':');
					String path = "assets/" + (colon < 0 ? "minecraft" : name.substring(0, colon)) + "/sounds/" + name.substring(colon + 1) + ".ogg";
					files.add(path + (LOADER.getResource(path) == null ? " (missing)" : ""));
				}
			}
		return files.isEmpty() ? "(not in sounds.json)" : String.join(", ", files);
	}
}
