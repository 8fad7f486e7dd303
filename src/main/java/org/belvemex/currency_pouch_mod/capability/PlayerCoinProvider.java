/*
 * Exposes a single coin balance as a Forge capability and saves or loads it as NBT. The balance is
 * created on first use by the lazy optional, by serializeNBT or by deserializeNBT. All three go
 * through createPlayerCoins and so share that one instance, which means data loaded before any
 * lookup is what later lookups see.
 */
package org.belvemex.currency_pouch_mod.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerCoinProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Filled in by the capability manager from the token's type, and compared by identity in
     * getCapability.
     */
    public static Capability<IPlayerCoinCapability> PLAYER_COINS = CapabilityManager.get(new CapabilityToken<IPlayerCoinCapability>() {});

    private PlayerCoinCapability coins = null;
    private final LazyOptional<IPlayerCoinCapability> optional = LazyOptional.of(this::createPlayerCoins);

    private PlayerCoinCapability createPlayerCoins() {
        if(this.coins == null) {
            this.coins = new PlayerCoinCapability();
        }
        return this.coins;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if(cap == PLAYER_COINS) {
            return optional.cast();
        }
        // Any other capability gets an empty optional, so a caller's ifPresent does nothing.
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return createPlayerCoins().serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createPlayerCoins().deserializeNBT(nbt);
    }
}
