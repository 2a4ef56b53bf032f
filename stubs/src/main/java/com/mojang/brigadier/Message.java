// Stand-in for brigadier's Message: text of a command message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
