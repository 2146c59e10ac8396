package unnamed;

import kotlin.jvm.functions.Function1;

/** How far the player is into the media, in percent; 0 while the duration is unknown. */
public final class PositionPercentMapper implements Function1<Player, Float> {
    public static final PositionPercentMapper INSTANCE = new PositionPercentMapper();

    @Override
    public Float invoke(Player player) {
        long duration = player.getDuration();
        if (duration <= 0) {
            return 0.0F;
        }
        return player.getCurrentPosition() * 100.0F / duration;
    }
}
