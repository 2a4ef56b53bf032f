package dev.jalrofen.crashy.physics;

import org.joml.Vector3d;

/**
 * One detonation: where it went off, its crater {@code radius}, its destructive
 * {@code force} and the knockback {@code strength}.
 */
record Blast(Vector3d center, double radius, double force, double strength) {}
