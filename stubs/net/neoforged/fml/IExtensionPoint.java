// Stand-in for the loader's extension point marker.
package net.neoforged.fml;

public interface IExtensionPoint {}
