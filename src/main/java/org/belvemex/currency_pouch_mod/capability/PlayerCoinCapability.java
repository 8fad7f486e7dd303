/*
 * Holds one coin balance that setters keep at zero or above, with NBT round-tripping and copying
 * for the provider.
 */
package org.belvemex.currency_pouch_mod.capability;

import net.minecraft.nbt.CompoundTag;

public class PlayerCoinCapability implements IPlayerCoinCapability {
    private long coins = 0;

    @Override
    public long getCoins() {
        return coins;
    }

    @Override
    public void setCoins(long amount) {
        this.coins = Math.max(0, amount);  // Ensure coins never go below 0
    }

    @Override
    public boolean addCoins(long amount) {
        // A withdrawal larger than the balance is refused and leaves it unchanged: 5 plus -8
        // returns false, while 5 plus -3 leaves 2.
        if (amount < 0 && coins + amount < 0) {
            return false;  // Can't go negative
        }
        coins = Math.max(0, coins + amount);
        return true;
    }

    @Override
    public boolean hasEnoughCoins(long amount) {
        return coins >= amount;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("coins", coins);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        coins = tag.m_128454_("coins");
    }

    /**
     * Copies the field directly, bypassing the clamp in setCoins.
     */
    public void copyFrom(PlayerCoinCapability source) {
        this.coins = source.coins;
    }
}
