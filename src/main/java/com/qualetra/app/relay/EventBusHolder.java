/*
 * One process-wide holder of two String relays, reached through the static Companion. The getters
 * and the remake methods all return whatever the fields hold at call time. After a setter swaps in
 * a new relay, later callers get the new one, while existing subscribers stay on the old one.
 */
package com.qualetra.app.relay;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.Relay;

/**
 * Rx relays shared by MainActivity and the web fragments: the intro has closed, the start-up popups
 * are done. MainActivity installs fresh relays when it is destroyed. The "remake" relays are the
 * same relays, fed again after a popup round so the next round does not wait for them.
 */
public class EventBusHolder {

    public static final EventBusHolderCompanion Companion = new EventBusHolderCompanion();

    public static final class EventBusHolderCompanion {
        /**
         * A BehaviorRelay replays its latest value to each new subscriber, so a subscriber that
         * arrives after the value was pushed still receives it.
         */
        private Relay<String> introCloseRelay = BehaviorRelay.create();
        private Relay<String> popupRelay = BehaviorRelay.create();

        private EventBusHolderCompanion() {
        }

        public Relay<String> getIntroCloseRelay() {
            return introCloseRelay;
        }

        public void setIntroCloseRelay(Relay<String> relay) {
            this.introCloseRelay = relay;
        }

        public Relay<String> getPopupRelay() {
            return popupRelay;
        }

        public void setPopupRelay(Relay<String> relay) {
            this.popupRelay = relay;
        }

        public Relay<String> introRemakeRelay() {
            return introCloseRelay;
        }

        public Relay<String> popupRemakeRelay() {
            return popupRelay;
        }
    }
}
