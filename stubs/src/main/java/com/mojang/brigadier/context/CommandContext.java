// Stand-in for brigadier's CommandContext: the command's source.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
