// Stand-in for Forge's ForgeRegistry: entries by id, in the order registered, with an optional default entry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;

    ForgeRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        // A key registered twice silently replaces the earlier value here, unlike Forge, which
        // rejects a duplicate name.
        entries.put(key, value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.containsKey(key) ? entries.get(key) : entries.get(defaultKey);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(defaultKey);
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> result = new LinkedHashSet<>();
        entries.forEach((key, value) -> result.add(Map.entry(new ResourceKey<>(key), value)));
        return result;
    }
}
