/*
 * Gson target for a game list reply: GameCategory groups under "list_game" and a "header_log"
 * string, both read-only once parsed.
 */
package com.braratra.data.model;

import com.google.gson.annotations.SerializedName;
import com.braratra.ui.widget.model.GameCategory;

import java.util.List;

public class GameListResponse {
    @SerializedName("list_game")
    private List<GameCategory> games;

    @SerializedName("header_log")
    private String headerLog;

    public List<GameCategory> getGames() {
        return games;
    }

    public String getHeaderLog() {
        return headerLog;
    }
}
