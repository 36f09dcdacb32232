// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vec3 normalize() { return length() < 1.0E-4 ? new Vec3(0, 0, 0) : scale(1 / length()); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
}
