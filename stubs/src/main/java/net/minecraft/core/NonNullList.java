// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }
    /**
     * Unlike Minecraft's NonNullList, nulls and resizing are allowed.
     */
    public static <E> NonNullList<E> withSize(int n, E fill) { NonNullList<E> l = create(); l.addAll(Collections.nCopies(n, fill)); return l; }
}
