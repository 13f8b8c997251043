/*
 * Declares an empty public class with no fields or methods.
 */
package de.torlalor.jcomod.util.trace;

public class ReflectionTracer
{
}
