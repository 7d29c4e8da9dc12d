// Stand-in for Minecraft 1.20.1's Player, which can't be had here: name, inventory, abilities, the host
// mod's player variables, the messages shown to the player, and the host-side attack and interact.
// Each tick posts PlayerTickEvent START and END around the living entity's tick.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public JujutsucraftModVariables.PlayerVariables variables = new JujutsucraftModVariables.PlayerVariables();
    public final List<String> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String m_6302_() { return name; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public void m_5661_(Component message, boolean overlay) { messages.add(message.getString()); }

    public void displayClientMessage(Component message, boolean overlay) { m_5661_(message, overlay); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY) return LazyOptional.of((T) variables);
        return super.getCapability(capability, side);
    }

    /** A melee hit with the attack damage attribute, as the game's attack does. */
    public void attack(Entity target) {
        swing();
        if (target instanceof LivingEntity living) {
            // Only living targets are hurt, and only by the bare attack damage value, unlike the
            // game's attack, which also posts Forge's attack event and applies crits,
            // enchantments, cooldown and knockback.
            living.m_6469_(new DamageSource("player", this, this), (float) m_21051_(Attributes.f_22281_).getValue());
        }
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        // When no listener cancels, this returns PASS without running the target's or the held
        // item's interaction, which the game's interactOn goes on to do.
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
