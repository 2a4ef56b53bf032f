// Stand-in for brigadier's CommandNode: a command tree node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    final String name;
    final Predicate<S> requirement;
    Command<S> command;
    CommandNode(String name, Command<S> command, Predicate<S> requirement) { this.name = name; this.command = command; this.requirement = requirement; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * A same-named child is replaced here, whereas brigadier merges into the existing one.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }
}
