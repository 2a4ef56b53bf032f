// Stand-in for FML's IExtensionPoint: marker for mod extension objects.
package net.neoforged.fml;

public interface IExtensionPoint {
}
