// Stand-in for VertexConsumer: a vertex sink.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
