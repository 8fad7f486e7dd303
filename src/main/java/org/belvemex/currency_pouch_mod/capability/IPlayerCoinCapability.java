/*
 * Operations on a single coin balance.
 */
package org.belvemex.currency_pouch_mod.capability;

public interface IPlayerCoinCapability {
    long getCoins();
    void setCoins(long coins);
    boolean addCoins(long amount);
    boolean hasEnoughCoins(long amount);
}
