// Host stand-in: Minecraft's RenderType (how a model is drawn: its kind and texture).
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
