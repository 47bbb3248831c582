/*
 * Adds per-player listener registries to the target trigger class and fires them after each of its
 * trigger calls. Badge and point listeners sit in two separate maps, each keyed by a
 * PlayerProgressManager and holding a set of listeners. The add and remove methods edit these
 * maps. The injected trigger hook looks up the calling player's progress manager, keeps the
 * listeners whose trigger instance passes the given test and its optional condition, and runs
 * them. Listeners must be registered under the same manager object that getBadgesProgress returns
 * for that player, since the maps compare keys by reference.
 */
package fr.lorravex.cobblebadges.mixin;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager;
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriterionTrigger;
import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2048;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_47;
import net.minecraft.class_5258;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4558.class)
public class SimpleCriterionTriggerMixin<T extends class_4558.class_8788> implements CobbleBadgesCriterionTrigger<T> {
	@Unique
	private final Map<PlayerProgressManager, Set<BadgeListener<T>>> cobbleBadges$playersBadges = new IdentityHashMap<>();
	@Unique
	private final Map<PlayerProgressManager, Set<PointListener<T>>> cobbleBadges$playersPoints = new IdentityHashMap<>();

	@Override
	@Unique
	public final void cobbleBadges$addBadgeListener(@NotNull PlayerProgressManager playerBadges, @NotNull BadgeListener<T> listener) {
		// A listener equal to one already in the set is not added a second time.
		this.cobbleBadges$playersBadges.computeIfAbsent(playerBadges, key -> Sets.newHashSet())
									   .add(listener);
	}

	@Override
	@Unique
	public final void cobbleBadges$removeBadgeListener(@NotNull PlayerProgressManager playerBadges, @NotNull BadgeListener<T> listener) {
		Set<BadgeListener<T>> listeners = this.cobbleBadges$playersBadges.get(playerBadges);
		if (listeners != null) {
			listeners.remove(listener);
			// Empty sets are dropped, so a manager with no listeners leaves no entry behind.
			if (listeners.isEmpty()) {
				this.cobbleBadges$playersBadges.remove(playerBadges);
			}
		}
	}

	@Override
	@Unique
	public final void cobbleBadges$removeBadgeListeners(@NotNull PlayerProgressManager playerBadges) {
        this.cobbleBadges$playersBadges.remove(playerBadges);
	}

	@Override
	@Unique
	public final void cobbleBadges$addPointListener(@NotNull PlayerProgressManager playerBadges, @NotNull PointListener<T> listener) {
		this.cobbleBadges$playersPoints.computeIfAbsent(playerBadges, key -> Sets.newHashSet())
									   .add(listener);
	}

	@Override
	@Unique
	public final void cobbleBadges$removePointListener(@NotNull PlayerProgressManager playerBadges, @NotNull PointListener<T> listener) {
		Set<PointListener<T>> listeners = this.cobbleBadges$playersPoints.get(playerBadges);
		if (listeners != null) {
			listeners.remove(listener);
			if (listeners.isEmpty()) {
				this.cobbleBadges$playersPoints.remove(playerBadges);
			}
		}
	}

	@Override
	@Unique
	public final void cobbleBadges$removePointListeners(@NotNull PlayerProgressManager playerBadges) {
        this.cobbleBadges$playersPoints.remove(playerBadges);
	}

	/**
	 * Runs after the target trigger method returns, with the same player and test. Badge listeners
	 * always run before point listeners.
	 */
	@Inject(method = "trigger", at = @At("RETURN"))
	private void trigger(class_3222 player, Predicate<T> testTrigger, CallbackInfo ci) {
		PlayerProgressManager playerBadges = PlayerExtensionKt.getBadgesProgress(player);
		Set<BadgeListener<T>> badgeListeners = this.cobbleBadges$playersBadges.get(playerBadges);
		Set<PointListener<T>> pointListeners = this.cobbleBadges$playersPoints.get(playerBadges);

		if (badgeListeners != null && !badgeListeners.isEmpty()) {
			// Built only when badge listeners exist, and shared by every listener tested in this
			// loop.
			class_47 lootContext = class_2048.method_27802(player, player);
			List<BadgeListener<T>> list = null;
			for (BadgeListener<T> listener : badgeListeners) {
				T triggerInstance = listener.getTrigger();
				if (testTrigger.test(triggerInstance)) {
					Optional<class_5258> predicateOptional = triggerInstance.comp_2029();
					// An empty condition means no extra check, so a listener that passes the test
					// alone matches.
					if (predicateOptional.isEmpty() || predicateOptional.get().method_27806(lootContext)) {
						// The list is created on the first match only, so a call with no matches
						// allocates nothing.
						if (list == null) {
							list = Lists.newArrayList();
						}
						list.add(listener);
					}
				}
			}
			// Listeners run only after the loop, so a listener that adds or removes listeners for
			// this manager does not change the set being iterated.
			if (list != null) {
				for (BadgeListener<T> listener : list) {
					listener.run(playerBadges);
				}
			}
		}

		if (pointListeners != null && !pointListeners.isEmpty()) {
			// Point listeners get their own context, built only when some are registered, and
			// follow the same match rules as badge listeners.
			class_47 lootContext = class_2048.method_27802(player, player);
			List<PointListener<T>> list = null;
			for (PointListener<T> listener : pointListeners) {
				T triggerInstance = listener.getTrigger();
				if (testTrigger.test(triggerInstance)) {
					Optional<class_5258> predicateOptional = triggerInstance.comp_2029();
					if (predicateOptional.isEmpty() || predicateOptional.get().method_27806(lootContext)) {
						if (list == null) {
							list = Lists.newArrayList();
						}
						list.add(listener);
					}
				}
			}
			if (list != null) {
				for (PointListener<T> listener : list) {
					listener.run(playerBadges);
				}
			}
		}
	}
}
