// Stand-in for FML's IConfigSpec: what a mod registers as a config.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
