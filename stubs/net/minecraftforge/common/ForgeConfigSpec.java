// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.*;
import org.apache.commons.lang3.tuple.*;

public class ForgeConfigSpec {
    private Config config;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { values.forEach(value -> value.spec = this); }
    public void setConfig(Config config) { this.config = config; }
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        /**
         * Comments are dropped in this stub, while Forge writes them into the config file.
         */
        public Builder comment(String... comment) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return define(new IntValue(pathTo(name), defaultValue, min, max));
        }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return define(new DoubleValue(pathTo(name), defaultValue, min, max));
        }
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, new ForgeConfigSpec(values));
        }
        private List<String> pathTo(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }
        private <V extends ConfigValue<?>> V define(V value) { values.add(value); return value; }
    }
    public static class ConfigValue<T extends Number> {
        private final List<String> path;
        private final T defaultValue, min, max;
        private ForgeConfigSpec spec;
        ConfigValue(List<String> path, T defaultValue, T min, T max) { this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; }
        /**
         * Reads the config again on every call, while Forge caches the value until the config
         * reloads.
         */
        @SuppressWarnings("unchecked")
        public T get() {
            if (!(spec.config.get(path) instanceof Number number)) return defaultValue;
            double value = number.doubleValue();
            return value < min.doubleValue() ? min : value > max.doubleValue() ? max : (T) (defaultValue instanceof Integer ? (Number) number.intValue() : value);
        }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) { super(path, defaultValue, min, max); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) { super(path, defaultValue, min, max); }
    }
}
