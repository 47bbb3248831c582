// Stand-in for Minecraft 1.21.1 net.minecraft.class_1928 (GameRules): registered rule types and one world's rule values (+ Key, Type, Rule, BooleanRule, Category).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    /** KEEP_INVENTORY */
    public static final class_4313<class_4310> field_19389 = register("keepInventory", class_5198.PLAYER, class_4310.create(false));
    /**
     * Only keepInventory and showDeathMessages are registered here; the game registers every
     * vanilla rule through this same method.
     */
    public static final class_4313<class_4310> SHOW_DEATH_MESSAGES = register("showDeathMessages", class_5198.field_24099, class_4310.create(true));
    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() { RULE_TYPES.forEach((key, type) -> rules.put(key, type.createRule())); }

    public static synchronized <T extends class_4315<T>> class_4313<T> register(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (RULE_TYPES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key); }

    /** getBoolean */
    public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).method_20753(); }

    public void forEach(BiConsumer<class_4313<?>, class_4315<?>> action) { rules.forEach(action); }

    /** Key */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        public String getName() { return name; }

        public class_5198 getCategory() { return category; }

        @Override public boolean equals(Object o) { return o instanceof class_4313<?> k && k.name.equals(name); }

        @Override public int hashCode() { return name.hashCode(); }

        @Override public String toString() { return name; }
    }

    /** Type */
    public static final class class_4314<T extends class_4315<T>> {
        private final Function<class_4314<T>, T> ruleFactory;

        public class_4314(Function<class_4314<T>, T> ruleFactory) { this.ruleFactory = ruleFactory; }

        public T createRule() { return ruleFactory.apply(this); }
    }

    /** Rule */
    public abstract static class class_4315<T extends class_4315<T>> {
        protected final class_4314<T> type;

        protected class_4315(class_4314<T> type) { this.type = type; }

        public abstract String serialize();

        /** false when the text is not a valid value */
        public abstract boolean deserialize(String value);

        @Override public String toString() { return serialize(); }
    }

    /** BooleanRule */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(class_4314<class_4310> type, boolean value) {
            super(type);
            this.value = value;
        }

        public static class_4314<class_4310> create(boolean initialValue) { return new class_4314<>(type -> new class_4310(type, initialValue)); }

        /** get */
        public boolean method_20753() { return value; }

        /** set */
        public void method_20758(boolean value, MinecraftServer server) { this.value = value; }

        @Override public String serialize() { return Boolean.toString(value); }

        /**
         * Text other than true or false is rejected and the value kept, unlike the game's boolean
         * rule, which parses with Boolean.parseBoolean and so sets false for any other text.
         */
        @Override public boolean deserialize(String text) {
            if (!text.equals("true") && !text.equals("false")) return false;
            value = text.equals("true");
            return true;
        }
    }

    /** Category */
    public enum class_5198 {
        PLAYER, MOBS, SPAWNING, DROPS, UPDATES,
        /** CHAT */
        field_24099,
        MISC
    }
}
