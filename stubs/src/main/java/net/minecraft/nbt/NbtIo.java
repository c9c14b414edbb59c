// Host stand-in: Minecraft's NbtIo (reads gzip binary NBT).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return readCompressed(in, accounter);
        }
    }

    /**
     * Leaves the gzip stream and the caller's stream open, while Minecraft closes them after
     * reading.
     */
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        return (CompoundTag) read(data, 10, accounter, 0);
    }

    private static Tag read(DataInput in, int type, NbtAccounter accounter, int depth) throws IOException {
        if (depth > accounter.maxDepth()) throw new IOException("Tried to read NBT tag with too high complexity, depth > " + accounter.maxDepth());
        switch (type) {
            case 1: return new ByteTag(in.readByte());
            case 2: return new ShortTag(in.readShort());
            case 3: return new IntTag(in.readInt());
            case 4: return new LongTag(in.readLong());
            case 5: return new FloatTag(in.readFloat());
            case 6: return new DoubleTag(in.readDouble());
            case 7: byte[] bytes = new byte[in.readInt()]; in.readFully(bytes); return new ByteArrayTag(bytes);
            case 8: return new StringTag(in.readUTF());
            case 9:
                int elementType = in.readByte(), n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(in, elementType, accounter, depth + 1));
                return list;
            case 10:
                CompoundTag compound = new CompoundTag();
                for (int t; (t = in.readByte()) != 0; ) compound.put(in.readUTF(), read(in, t, accounter, depth + 1));
                return compound;
            case 11: int[] ints = new int[in.readInt()]; for (int i = 0; i < ints.length; i++) ints[i] = in.readInt(); return new IntArrayTag(ints);
            case 12: long[] longs = new long[in.readInt()]; for (int i = 0; i < longs.length; i++) longs[i] = in.readLong(); return new LongArrayTag(longs);
            default: throw new IOException("Invalid tag id: " + type);
        }
    }
}
