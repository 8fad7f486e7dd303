// Stand-in for Minecraft's CompoundTag: named longs and compounds, written and read in NBT's binary layout.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private static final byte END = 0;
    private static final byte LONG = 4;
    private static final byte COMPOUND = 10;

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    public void put(String key, CompoundTag tag) {
        tags.put(key, tag);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            out.writeByte(entry.getValue() instanceof Long ? LONG : COMPOUND);
            out.writeUTF(entry.getKey());
            if (entry.getValue() instanceof Long value) {
                out.writeLong(value);
            } else {
                ((CompoundTag) entry.getValue()).write(out);
            }
        }
        out.writeByte(END);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            // Any type byte other than LONG is read as a nested compound; real NBT has further tag
            // types, such as ints, strings and lists, each with its own payload.
            tag.tags.put(key, type == LONG ? (Object) in.readLong() : read(in));
        }
        return tag;
    }
}
