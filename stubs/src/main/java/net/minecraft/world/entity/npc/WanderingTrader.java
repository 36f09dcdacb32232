// Stand-in for Minecraft's WanderingTrader.
package net.minecraft.world.entity.npc;

import javax.annotation.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.*;

public class WanderingTrader extends PathfinderMob {
    private MerchantOffers offers;
    @Nullable
    private Player tradingPlayer;

    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) { super(type, level); }
    public MerchantOffers getOffers() {
        if (offers == null) { offers = new MerchantOffers(); updateTrades(); }
        return offers;
    }
    // On first use the host adds its wandering trades; one stands for them.
    protected void updateTrades() { offers.add(new MerchantOffer(new ItemCost(Items.EMERALD, 1), new ItemStack(Items.OAK_LOG, 8), 8, 1, 0.05F)); }
    public void setTradingPlayer(@Nullable Player player) { this.tradingPlayer = player; }

    public void openTradingScreen(Player player, Component title, int level) {
        if (player instanceof ServerPlayer serverPlayer) serverPlayer.openMerchantScreen(title, level, getOffers());
    }

    /**
     * Opens the screen even while another player is already trading, which Minecraft's trader
     * refuses.
     */
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!getOffers().isEmpty() && !level().isClientSide) {
            setTradingPlayer(player);
            openTradingScreen(player, getDisplayName(), 1);
        }
        return InteractionResult.sidedSuccess(level().isClientSide);
    }
}
