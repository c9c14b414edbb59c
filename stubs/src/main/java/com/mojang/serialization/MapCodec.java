// Host stand-in: DataFixerUpper's MapCodec (only what the mod calls, plus decoding from JSON).
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Function<JsonObject, A> decoder;

    private MapCodec(Function<JsonObject, A> decoder) {
        this.decoder = decoder;
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(json -> value.get());
    }

    public A decode(JsonObject json) {
        return decoder.apply(json);
    }
}
