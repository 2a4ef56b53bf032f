// Stand-in for brigadier's LiteralMessage: a plain-string Message.
package com.mojang.brigadier;

public record LiteralMessage(String getString) implements Message {}
