// Stand-in for Minecraft's IdMapper.
package net.minecraft.core;

import java.util.*;

public class IdMapper<T> {
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    public void add(T v) { ids.put(v, byId.size()); byId.add(v); }
    public int getId(T v) { return ids.getOrDefault(v, -1); }
    public T byId(int i) { return i >= 0 && i < byId.size() ? byId.get(i) : null; }
}
