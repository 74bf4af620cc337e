/*
 * Chains Intro to IntroData to Splash as plain holders with getters and setters. Each level stays
 * null until it is set, and IntroData is a non-static inner class, so each instance belongs to an
 * enclosing Intro.
 */
package com.qualetra.app.model;

public class Intro {
    private IntroData data;

    public IntroData getData() {
        return data;
    }

    public void setData(IntroData data) {
        this.data = data;
    }

    public class IntroData {
        private Splash splash;

        public Splash getSplash() {
            return splash;
        }

        public void setSplash(Splash splash) {
            this.splash = splash;
        }
    }
}
