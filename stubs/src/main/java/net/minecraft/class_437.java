// Stand-in for Minecraft's Screen (class_437): nothing is rendered.
package net.minecraft;

public class class_437 {
}
