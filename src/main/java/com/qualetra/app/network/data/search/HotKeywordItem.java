/*
 * One ranked popular keyword with its previous rank, rank change and a flag. Gson fills it from
 * the hot keyword list, and the setters let code build or adjust items by hand.
 */
package com.qualetra.app.network.data.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotKeywordItem {
    @Expose
    @SerializedName("rank")
    int rank = 0;

    @Expose
    @SerializedName("prevRank")
    int prevRank = 0;

    /**
     * The JSON key is rankChng, so only the SerializedName ties this field to the wire name.
     */
    @Expose
    @SerializedName("rankChng")
    int rankChange = 0;

    @Expose
    @SerializedName("keyword")
    String keyword = "";

    @Expose
    @SerializedName("flag")
    String flag = "";


    /**
     * Only flag is null-guarded; getKeyword can still return null after setKeyword(null) or a JSON
     * null.
     */
    public String getFlag() {
        if (flag == null) return "";
        return flag;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPrevRank() {
        return prevRank;
    }

    public int getRank() {
        return rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPrevRank(int prevRank) {
        this.prevRank = prevRank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }
}
