// Stand-in for Minecraft's Vec3i.
package net.minecraft.core;

public class Vec3i {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    int x, y, z;
    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public double distSqr(Vec3i o) { double a = x - o.x, b = y - o.y, c = z - o.z; return a * a + b * b + c * c; }
    public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
    public int hashCode() { return (31 * x + y) * 31 + z; }
    /**
     * Prints "[1, 2, 3]", where Minecraft prints "Vec3i{x=1, y=2, z=3}".
     */
    public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
