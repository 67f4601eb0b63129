/*
 * Holds each player's idle state: the last activity time and, when set, the last position and
 * look, which isPlayerMoved compares against newly received values.
 */
package com.fenvenix.autoafk.util.datamanagers;

public class DataTypes {
    public static class PlayerData {
        public long lastActivityTime;
        /**
         * Left null by the one-argument constructor, so code that reads coords must allow for
         * that.
         */
        public PlayerCoords coords;

        public PlayerData(long lastActivityTime) {
            this.lastActivityTime = lastActivityTime;
        }

        public PlayerData(long lastActivityTime, PlayerCoords coords) {
            this.lastActivityTime = lastActivityTime;
            this.coords = coords;
        }
    }

    public record PlayerCoords(double x, double y, double z, float yaw, float pitch) {
        /**
         * True when any of the given values differs from the stored ones.
         */
        public boolean isPlayerMoved(double x, double y, double z, float yaw, float pitch) {
            // Exact comparison with no tolerance, so a change of even one float step in yaw or
            // pitch counts as movement.
            return this.x != x || this.y != y || this.z != z || this.yaw != yaw || this.pitch != pitch;
        }
    }
}
