/*
 * Groups four AppIntro entries, each holding three lists of Contents, and each Contents carries
 * two strings. There are no setters, so nothing in this code assigns the four Splash fields, and
 * they start null.
 */
package com.qualetra.app.model;

import java.util.ArrayList;

public class Splash {
    private AppIntro beanpole;
    private AppIntro brooks;
    private AppIntro eightseconds;
    private AppIntro qualetra;

    public AppIntro getBeanpole() {
        return beanpole;
    }

    public AppIntro getBrooks() {
        return brooks;
    }

    public AppIntro getEightSeconds() {
        return eightseconds;
    }

    public AppIntro getQualetra() {
        return qualetra;
    }

    public class AppIntro {
        /**
         * Each list starts empty rather than null, so callers can iterate CHI, ENG or KOR without
         * a null check while the field holds its initial list.
         */
        private ArrayList<Contents> CHI = new ArrayList<>();
        private ArrayList<Contents> ENG = new ArrayList<>();
        private ArrayList<Contents> KOR = new ArrayList<>();

        public ArrayList<Contents> getCHI() {
            return CHI;
        }

        public ArrayList<Contents> getENG() {
            return ENG;
        }

        public ArrayList<Contents> getKOR() {
            return KOR;
        }
    }

    public class Contents {
        /**
         * Both strings default to "", so the getters return "" rather than null when the field was
         * never assigned.
         */
        private String imgFileUrl = "";
        private String dspEndDt = "";

        public String getDspEndDt() {
            return dspEndDt;
        }

        public String getImgFileUrl() {
            return imgFileUrl;
        }
    }
}
