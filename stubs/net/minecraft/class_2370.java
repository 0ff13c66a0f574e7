// Stand-in for Minecraft's SimpleRegistry: ids and entries in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /**
     * A repeated id overwrites the entry here, whereas Minecraft's registry rejects duplicate ids.
     */
    void add(class_2960 id, T entry) {
        entries.put(id, entry);
    }

    @Override
    public class_2960 method_10221(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    @Override
    public Set<class_2960> method_10235() {
        return entries.keySet();
    }
}
